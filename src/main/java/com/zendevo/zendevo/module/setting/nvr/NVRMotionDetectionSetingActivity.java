/*
 * Loads and edits the motion detection settings of one channel of the NVR taken from the
 * application cache. Each onResume clears the cached config and the support flags. For LT or HH
 * recorders whose current channel holds a devType 1 camera, it then fetches the device ability
 * words and the channel ability words and decodes feature flags from their bits before fetching
 * the motion config; every other case goes straight to the config fetch. Every successful fetch
 * ends in setUI, which derives row visibility and the selected detection mode (checkedId) from the
 * flags and the config. User edits change mNVR's MotionDetectConfig or pedestrianDetectConfig in
 * place and push them to the device, and a failed push re-reads the config. Each call takes either
 * the model-based path (config model above 0) or the older SDK path.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.fossdk.sdk.nvr.MotionDetectConfig;
import com.fossdk.sdk.nvr.NVRPedestrianDetectConfig;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NVRMotionDetectionSetingActivity extends BaseActivity {

    /**
     * Serves both as the request code for the channel picker and as the only result code
     * onActivityResult accepts; inside this class the name refers to this field, value 1, not the
     * inherited Activity.RESULT_OK.
     */
    public static int RESULT_OK = 1;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;//导航标题

    @BindView(R.id.ll_alert_setting)
    View ll_alert_setting;//报警设置
    @BindView(R.id.ly_human_recognition)
    View ly_human_recognition;//人体识别
    @BindView(R.id.ly_vehicle_recognition)
    View ly_vehicle_recognition;//车辆识别
    @BindView(R.id.ly_device_animal_recognition)
    View ly_device_animal_recognition;//宠物识别
    @BindView(R.id.ly_white_light_linkage)
    View ly_white_light_linkage;//白光联动
    @BindView(R.id.ly_alarm_linkage)
    View ly_alarm_linkage;//报警联动

    @BindView(R.id.tv_sensitivity)
    TextView tv_sensitivity;
    @BindView(R.id.tb_detection)
    ToggleButton tb_detection;
    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;
    @BindView(R.id.tv_detect_area)
    TextView tv_detect_area;//检测区域
    @BindView(R.id.tb_human_recognition)
    ToggleButton tb_human_recognition;
    @BindView(R.id.tb_vehicle_recognition)
    ToggleButton tb_vehicle_recognition;
    @BindView(R.id.tb_device_animal_recognition)
    ToggleButton tb_device_animal_recognition;
    @BindView(R.id.tb_white_light_linkage)
    ToggleButton tb_white_light_linkage;
    @BindView(R.id.tb_alarm_linkage)
    ToggleButton tb_alarm_linkage;
    @BindView(R.id.rb_intelligent_motion_detect)
    RadioButton rb_intelligent_motion_detect;
    @BindView(R.id.rb_intelligent_human_detect)
    RadioButton rb_intelligent_human_detect;
    @BindView(R.id.tv_white_light_linkage)
    TextView tv_white_light_linkage;
    @BindView(R.id.rb_device_end_object_detection)
    RadioButton rb_device_end_object_detection;
    @BindView(R.id.rg_motion_detection)
    RadioGroup rg_motion_detection;


    /**
     * The support flags are reset to false on every onResume and then set from channel ability
     * bits or recorder type; setUI reads them to show or hide rows and to choose the detection
     * mode.
     */
    private boolean isSupportDeviceAnimalRecognition;//是否支持宠物识别
    private boolean isSupportHumanRecognition;//是否支持人体识别
    private boolean isSupportVehicleRecognition;//是否支持车辆识别
    private boolean isSupportWhiteLightLinkage;//是否支持白光联动
    private boolean isSupportAlarmLinkage;//是否支持报警联动
    private boolean isSupportPedestrianDetect;//是否支持人员检测

    /**
     * Last pedestrian detection config read from the device; it stays null until
     * getPedestrianDetectConfig succeeds, and while it is null setPedestrianDetectConfig sends
     * nothing. It is not cleared on onResume, so it can still hold a value read for an earlier
     * channel.
     */
    private NVRPedestrianDetectConfig pedestrianDetectConfig;//人员检测配置
    /**
     * Device-level ability words, fetched once and kept for the life of the activity, so later
     * onResume calls skip the device query and reuse them; the bit test reads index 4, so at least
     * five words are needed.
     */
    long[] mNVRaAbility;//NVR能力集
    @BindView(R.id.tv_channel)
    TextView tv_channel;

    @BindView(R.id.ly_channel)
    View ly_channel;
    private NVR mNVR;
    /**
     * 1-based channel number shown to the user; every SDK call passes mChannel - 1 because the
     * device counts channels from 0.
     */
    private int mChannel=1;//选择的通道

    @Override
    public void create() {
        // The NVR arrives through the application cache under "global_current_nvr"; onClick puts
        // it back under the same key before opening each sub-screen.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_nvrmotion_detection_seting);
        ButterKnife.bind(this);
        // Registered in the shared ActivityStack list; destroy removes the entry, so the two calls
        // must stay paired.
        ActivityStack.activities.add(this);
        // Must exist before onResume starts the loading chain, since every config read and write
        // goes through this instance.
        fosNVRMethodImplToNVR = new FosNVRMethodImplToNVR();
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    private FosNVRMethodImplToNVR fosNVRMethodImplToNVR;

    /**
     * Adds a second, smaller line under a radio button's label: a newline followed by the given
     * string resource, drawn at 12dp in semi-transparent black for theme style 0 and
     * semi-transparent white otherwise. Both spans cover only the appended text, so the original
     * label keeps its style. Calling it twice on one button appends two descriptions, which is why
     * initControl, run only from create, is the single caller.
     */
    private void appendRadioTextDesc(RadioButton rb,int id){
        rb.append("\n");
        int bigDescColor;
        int bigDescSize;

        String string=getString(id);
        SpannableString spannableString=new SpannableString(string);
        if (ActivityStack.themeConfig.themeStyle==0){
            bigDescColor = Color.parseColor("#66000000");
        }else {
            bigDescColor = Color.parseColor("#66FFFFFF");
        }
        spannableString.setSpan(new ForegroundColorSpan(bigDescColor), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bigDescSize = DisplayUtils.dpToPx(this,12f);
        spannableString.setSpan(new AbsoluteSizeSpan(bigDescSize), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        rb.append(spannableString);
    }

    private void initControl() {
        navigateTitle.setText(R.string.enable_motion_detection);
        showTvChannel();

        appendRadioTextDesc(rb_intelligent_human_detect,R.string.intelligent_human_detection_desc);
        appendRadioTextDesc(rb_intelligent_motion_detect,R.string.setting_motion_detection_option_des);
        appendRadioTextDesc(rb_device_end_object_detection,R.string.device_end_object_detection_desc);

        setDetectSwitchListener();
    }

    /**
     * Id of the radio button for the mode currently in force; setUI derives it from the loaded
     * config, and the listener reads it as the previous mode before overwriting it. 0 means no
     * mode has been set yet.
     */
    private int checkedId=0;
    private void setDetectSwitchListener(){
        // setUI calls rg_motion_detection.check, which also fires this listener; in that case the
        // button is not pressed, so the isPressed test stops a redraw from writing config back to
        // the device.
        rg_motion_detection.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i==0){
                return;
            }

            RadioButton radioButton=findViewById(i);
            if (!radioButton.isPressed()){
                return;
            }

            switch (i){
                case R.id.rb_device_end_object_detection:
                     //从app端->设备端
                     int previousCheckedId=checkedId;
                     checkedId=i;
                     // Turns on each object recognition the channel supports; fields for
                     // unsupported kinds are left untouched.
                     if (isSupportHumanRecognition) {
                         mNVR.getMotionDetectConfig().humanAlarmEnable=1;
                     }
                     if (isSupportVehicleRecognition){
                         mNVR.getMotionDetectConfig().carAlarmEnable=1;
                     }
                     if (isSupportDeviceAnimalRecognition){
                         mNVR.getMotionDetectConfig().petAlarmEnable=1;
                     }
                     setMotionDetectConfig();
                     // When leaving human detection, the pedestrian config is disabled after the
                     // motion config write has been started; both calls show progress.
                     if (previousCheckedId==R.id.rb_intelligent_human_detect){
                         setPedestrianDetectConfig(false);
                     }
                     break;
                //智能人体侦测
                case R.id.rb_intelligent_human_detect:
                    // The new mode is enabled first, and then changeSwitchHandle turns off the old
                    // one. changeSwitchHandle reads checkedId, so checkedId must still hold the
                    // previous mode here and is updated only afterwards.
                    setPedestrianDetectConfig(true);
                    changeSwitchHandle();
                    checkedId=i;
                    break;
                //智能移动侦测
                case R.id.rb_intelligent_motion_detect:
                    // Plain motion detection has nothing of its own to enable; only the previous
                    // mode has to be turned off.
                    changeSwitchHandle();
                    checkedId=i;
                    break;
                default:
                    break;
            }

            // Also records ids that fall into the default case.
            checkedId=i;
        });
    }

    /**
     * Undoes the mode stored in checkedId when the user leaves it. From device-end detection it
     * clears each supported recognition flag and writes the motion config. From human detection it
     * disables pedestrian detection. From plain motion detection there is nothing to undo. It must
     * run before checkedId is updated.
     */
    private void changeSwitchHandle(){
        //从设备端->app端,需要关闭
        switch (checkedId){
            case R.id.rb_device_end_object_detection:
                if (isSupportHumanRecognition) {
                    mNVR.getMotionDetectConfig().humanAlarmEnable=0;
                }
                if (isSupportVehicleRecognition){
                    mNVR.getMotionDetectConfig().carAlarmEnable=0;
                }
                if (isSupportDeviceAnimalRecognition){
                    mNVR.getMotionDetectConfig().petAlarmEnable=0;
                }
                setMotionDetectConfig();
                break;
            //智能人体侦测->app/设备端
            case R.id.rb_intelligent_human_detect:
                setPedestrianDetectConfig(false);
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the current channel's motion config and then calls setUI. When pedestrian detection
     * is supported and motion detection is enabled, it also requests the pedestrian config, whose
     * callback redraws again; the screen is therefore drawn first with the previous pedestrian
     * state and then with the new one. Any SDK or login error goes to getDetectionConfigFail.
     */
    private void getMotionDetectConfig() {
        if (mNVR == null) {
            return;
        }
        // Because getProductAllInfo cleared the config just before, a model above 0 exists here
        // only when the channel ability reply carried a "model" field. This path keeps the
        // pedestrian flag decoded from the channel ability bits.
        if (mNVR.getMotionDetectConfig()!=null&&mNVR.getMotionDetectConfig().model>0){
            fosNVRMethodImplToNVR.getMotionDetectConfig(mNVR, mChannel-1, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    if (mNVR==null||mNVR.getMotionDetectConfig()==null){
                        return;
                    }
                    if (isSupportPedestrianDetect && mNVR.getMotionDetectConfig().enable == 1) {
                        getPedestrianDetectConfig();
                    }
                    setUI();
                }

                @Override
                public void onLoginError(Object o, int i) {
                    getDetectionConfigFail();
                }

                @Override
                public void onError(Object o, int i) {
                    getDetectionConfigFail();
                }
            });
        }else {
            // Without a model, pedestrian detection support is set for every HH or LT recorder and
            // to false for any other, replacing whatever value channel ability decoding left.
            isSupportPedestrianDetect=(mNVR.isHHNVR()||mNVR.isLTNVR());
            fosNVRMethodImplToNVR.getMotionDetectConfig(mNVR, mChannel-1, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    if (mNVR==null||mNVR.getMotionDetectConfig()==null){
                        return;
                    }
                    if (isSupportPedestrianDetect && mNVR.getMotionDetectConfig().enable == 1) {
                        getPedestrianDetectConfig();
                    }
                    setUI();
                }

                @Override
                public void onLoginError(Object o, int i) {
                    getDetectionConfigFail();
                }

                @Override
                public void onError(Object o, int i) {
                    getDetectionConfigFail();
                }
            });
        }
    }

    /**
     * 获取NVR的能力集
     */
    private void getNVRProductAllInfo() {
        if (mNVR == null) {
            return;
        }
        // Reuses the cached ability words when present. The channel query runs only if the
        // character at index 4 of CommonUtils.toBinaryString of word 4 is '1'; otherwise the page
        // is treated as failed to load.
        if(mNVRaAbility != null){
            if(CommonUtils.toBinaryString(mNVRaAbility[4]).charAt(4) == '1'){
                getNVRChannelProductAllInfo(26187);
            }else{
                getDetectionConfigFail();
            }

        }else{
            // On the first visit, asks the device for its ability array, caches it in
            // mNVRaAbility, and then applies the same bit test as the cached branch.
            new FosNVRMethodImplToNVR().getDeviceAbility(mNVR.getSDKHandler(), new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    try {
                        JSONObject jsonObj = new JSONObject(o.toString());
                        int ret = jsonObj.getInt("ret");
                        // A ret of 0 is the only reply accepted as success; any other value ends
                        // in getDetectionConfigFail.
                        if (ret == 0) {
                            if (!jsonObj.isNull("ability")) {
                                JSONArray jsonArray = jsonObj.getJSONArray("ability");
                                mNVRaAbility = new long[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    mNVRaAbility[i] = jsonArray.getLong(i);
                                }

                                if(CommonUtils.toBinaryString(mNVRaAbility[4]).charAt(4) == '1'){
                                    getNVRChannelProductAllInfo(26187);

                                }else{
                                    getDetectionConfigFail();
                                }

                            }
                        } else {
                            getDetectionConfigFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object o, int i) {
                    getDetectionConfigFail();
                }

                @Override
                public void onLoginError(Object o, int i) {
                    getDetectionConfigFail();
                }
            });
        }
    }



    /**
     * 获取指定通道的能力集
     */
    private void getNVRChannelProductAllInfo(int cmd){
        // Sends the given channel command and decodes the reply's ability words into the support
        // flags; each flag is true when a fixed index of CommonUtils.toBinaryString of one word
        // holds '1'. On a non-zero ret, an SDK error or a login error it still continues to
        // getMotionDetectConfig with the flags left false, so the page loads with those features
        // hidden.
        if(mNVR == null){
            return;
        }
        new FosNVRMethodImplToNVR().sendChannelCommand(mNVR.getSDKHandler(), mChannel-1, cmd, new SdkCallback() {
            @Override
            public void onResult(Object o) {
                try {
                    JSONObject jsonObj = new JSONObject(o.toString());
                    int ret = jsonObj.getInt("ret");
                    if (ret == 0) {
                        if (!jsonObj.isNull("ability")) {
                            JSONArray jsonArray = jsonObj.getJSONArray("ability");
                            long[] ability = new long[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ability[i] = jsonArray.getLong(i);
                            }
                            isSupportDeviceAnimalRecognition = CommonUtils.toBinaryString(ability[4]).charAt(13)=='1';//判断是否支持宠物识别
                            isSupportHumanRecognition = CommonUtils.toBinaryString(ability[4]).charAt(0)=='1';//判断是否支持人体识别
                            isSupportVehicleRecognition = CommonUtils.toBinaryString(ability[3]).charAt(23)=='1';//判断是否支持车辆识别
                            // White light linkage needs two bits: one in word 1 and one in word 4.
                            isSupportWhiteLightLinkage = CommonUtils.toBinaryString(ability[1]).charAt(28)=='1' && CommonUtils.toBinaryString(ability[4]).charAt(2)=='1';//判断是否支持白光联动
                            isSupportAlarmLinkage = CommonUtils.toBinaryString(ability[2]).charAt(27)=='1';//判断是否支持报警联动
                            isSupportPedestrianDetect = CommonUtils.toBinaryString(ability[1]).charAt(21)=='1'; //判断是否支持人员移动侦测

                            // A "model" field creates a fresh config that holds only that model.
                            // With model above 0, getMotionDetectConfig and the pedestrian and
                            // motion config calls all take their model-based path.
                            if (!jsonObj.isNull("model")){
                                int serModel = jsonObj.getInt("model");
                                MotionDetectConfig config = new MotionDetectConfig();
                                config.model = serModel;
                                mNVR.setMotionDetectConfig(config);
                            }

                            getMotionDetectConfig();
                        }
                    }else{
                        getMotionDetectConfig();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object o, int i) {
                getMotionDetectConfig();
            }

            @Override
            public void onLoginError(Object o, int i) {
                getMotionDetectConfig();
            }
        });
    }


    /**
     * Reads the pedestrian config into pedestrianDetectConfig and redraws. Model-based recorders
     * use CGI command 3 with no parameters and parse the JSON reply with Gson; a null or
     * unparsable reply keeps the previous config and skips the redraw. Other recorders use the SDK
     * call, whose result is cast to the config type. SDK and login errors still redraw with the
     * old value.
     */
    private void getPedestrianDetectConfig() {

        if (mNVR == null) {
            return;
        }
        if (mNVR.getMotionDetectConfig().model>0){
            HashMap<String,Object> params=new HashMap<>();

            fosNVRMethodImplToNVR.sendNvrCgi(this.mNVR.getSDKHandler(), 3,mChannel-1,params, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    try {
                        Gson gson = new Gson();
                        NVRPedestrianDetectConfig config=gson.fromJson(o.toString(), NVRPedestrianDetectConfig.class);
                        if (config != null) {
                            pedestrianDetectConfig = config;
                            setUI();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object o, int i) {
                    setUI();
                }

                @Override
                public void onLoginError(Object o, int i) {
                    setUI();
                }
            });
        }else{
            fosNVRMethodImplToNVR.getPedestrianDetectConfig(mNVR, mChannel-1, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    NVRPedestrianDetectConfig config = (NVRPedestrianDetectConfig) o;
                    if (config != null) {
                        pedestrianDetectConfig = config;
                    }
                    setUI();
                }

                @Override
                public void onLoginError(Object o, int i) {
                    setUI();
                }

                @Override
                public void onError(Object o, int i) {
                    setUI();
                }
            });
        }

    }

    /**
     * Switches pedestrian detection on or off. Without a loaded config nothing is sent and only
     * the failure message is shown. The flag is set on the cached object before sending, so after
     * a failure the object and the device can differ until the re-read that each error path
     * starts.
     */
    private void setPedestrianDetectConfig(boolean isEnable) {
        if (mNVR == null || pedestrianDetectConfig == null) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
            return;
        }
        showProgress();
        pedestrianDetectConfig.isEnable = isEnable ? 1 : 0;

        if (mNVR.getMotionDetectConfig().model>0){
            // CGI command 4 takes the whole config as flat fields, so every field is sent again,
            // not just isEnable; on success it only hides progress and does not re-read the
            // config.
            HashMap<String,Object> params=new HashMap<>();
            params.put("isEnable", pedestrianDetectConfig.isEnable);
            params.put("schedule", pedestrianDetectConfig.schedule);
            params.put("isTrackEnable", pedestrianDetectConfig.isTrackEnable);
            params.put("sensitivity", pedestrianDetectConfig.sensitivity);
            params.put("snapInterval", pedestrianDetectConfig.snapInterval);
            params.put("triggerInterval", pedestrianDetectConfig.triggerInterval);
            params.put("linkage", pedestrianDetectConfig.linkage);
            params.put("isDrawBox", pedestrianDetectConfig.isDrawBox);

            fosNVRMethodImplToNVR.sendNvrCgi(mNVR.getSDKHandler(), 4, mChannel-1, params, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    hideProgress("");
                }

                @Override
                public void onLoginError(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                    getMotionDetectConfig();
                }

                @Override
                public void onError(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                    getMotionDetectConfig();
                }
            });
        }else{
            // The SDK path re-reads the motion config after success as well, which redraws the
            // screen.
            fosNVRMethodImplToNVR.setPedestrianDetectConfig(mNVR, pedestrianDetectConfig, mChannel-1, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    hideProgress("");
                    getMotionDetectConfig();
                }

                @Override
                public void onLoginError(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                    getMotionDetectConfig();
                }

                @Override
                public void onError(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                    getMotionDetectConfig();
                }
            });
        }
    }

    /**
     * Marks loading as failed. It clears the cached config so the click handlers that need it
     * return early, turns the main switch off, and hides the alert settings and the mode group;
     * the tb_detection null test skips the view work when views are not bound.
     */
    public void getDetectionConfigFail() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.s_dev_info_mac_is_null);//MAC地址为空
        }
        mNVR.setMotionDetectConfig(null);
        if (tb_detection != null) {
            tb_detection.setChecked(false);
            ll_alert_setting.setVisibility(View.GONE);
            rg_motion_detection.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes mNVR's motion config, already edited in place by the caller, to the device.
     * Model-based recorders use setMotionDetectConfigNew and redraw from the local object on
     * success. Other recorders use setNVRMotionDetectConfig with 255, redraw, and then also
     * re-read from the device. On an error or login error the failure message is shown and the
     * config is re-read, so the display follows what the device reports.
     */
    private void setMotionDetectConfig() {
        if (mNVR == null || mNVR.getMotionDetectConfig() == null) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
            return;
        }
        showProgress();

        if (mNVR.getMotionDetectConfig().model>0){
            fosNVRMethodImplToNVR.setMotionDetectConfigNew(mNVR, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    // No hideProgress on this branch; setUI calls it first.
                    if (mNVR == null || mNVR.getMotionDetectConfig() == null)
                        return;
                    mNVR.getMotionDetectConfig();
                    setUI();
                }

                @Override
                public void onError(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    getMotionDetectConfig();
                }

                @Override
                public void onLoginError(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                    getMotionDetectConfig();
                }
            });
        }
        else{
            fosNVRMethodImplToNVR.setNVRMotionDetectConfig(mNVR, 255, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    if (mNVR != null && mNVR.getMotionDetectConfig() != null) {
                        mNVR.getMotionDetectConfig();
                        setUI();
                    }
                    getMotionDetectConfig();
                }

                @Override
                public void onError(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    getMotionDetectConfig();
                }

                @Override
                public void onLoginError(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                    getMotionDetectConfig();
                }
            });
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns a 1-based "channel" extra that defaults to 1. onResume, which runs
        // after this callback, reloads abilities and config for the new channel.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            mChannel=data.getIntExtra("channel",1);
            showTvChannel();
        }
    }

    @Override
    protected void onResume() {
        // Every return to this screen, including from the sub-screens and the channel picker,
        // reloads abilities and config, so changes made there are shown.
        super.onResume();
        getProductAllInfo();
    }

    /**
     * 获取能力集并加载移动侦测配置
     */
    private void getProductAllInfo(){
        // Starts the loading chain behind a progress indicator. It clears the config and the flags
        // first, so a failed or partial load cannot show the previous channel's state. Only LT or
        // HH recorders whose current channel holds a devType 1 camera go through the ability
        // queries; when that camera's uid is non-empty, the light linkage label is first set to
        // floodlight or spotlight wording.
        if (mNVR == null) {
            return;
        }
        showProgress();
        mNVR.setMotionDetectConfig(null);

        isSupportDeviceAnimalRecognition = false;//是否支持宠物识别
        isSupportHumanRecognition = false;//是否支持人体识别
        isSupportVehicleRecognition = false;//是否支持车辆识别
        isSupportWhiteLightLinkage = false;//是否支持白光联动
        isSupportAlarmLinkage = false;//是否支持报警联动
        isSupportPedestrianDetect = false; //是否支持人员移动侦测

        if(mNVR.isLTNVR() || mNVR.isHHNVR()){
            NVRIPCInfo nvripcInfo = null;
            for (int index = 0; index < mNVR.getNvripcInfos().size(); index++) {
                NVRIPCInfo model = mNVR.getNvripcInfos().get(index);
                if (model.channel == mChannel - 1) {  // 通道从0开始，所以要减1
                    nvripcInfo = model;
                    break;
                }
            }
            if(nvripcInfo != null && nvripcInfo.devType == 1){

                if(!TextUtils.isEmpty(nvripcInfo.uid)){
                    if(CommonUtils.isFloodlightDevice(nvripcInfo.uid)){
                        tv_white_light_linkage.setText(getText(R.string.device_light_floodlight_linkage));//泛光联动
                    }else{
                        tv_white_light_linkage.setText(getText(R.string.device_light_spotlight_linkage));//聚光联动
                    }
                }
                getNVRProductAllInfo();

            }else{
                getMotionDetectConfig();
            }
        }else{
            getMotionDetectConfig();
        }
    }

    /**
     * Builds the channel label from the string resource, the channel padded to two digits and, if
     * a camera is found on that channel, its name. For mChannel 3 with a camera named Gate the
     * text ends in " 03(Gate)"; with no name it ends in " 03".
     */
    private void showTvChannel() {
        String ip_name = "";
        if (mNVR != null) {
            for (int index = 0; index < mNVR.getNvripcInfos().size(); index++) {
                NVRIPCInfo nvripcInfo = mNVR.getNvripcInfos().get(index);
                if (nvripcInfo.channel + 1 == mChannel) {
                    ip_name = nvripcInfo.getDeviceName();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(ip_name)) {
            tv_channel.setText(getString(R.string.sd_playback_nvr_channel)+" "+String.format("%02d", mChannel));
        } else {
            tv_channel.setText(getString(R.string.sd_playback_nvr_channel)+" "+String.format("%02d", mChannel) + "(" + ip_name + ")");
        }

    }

    /**
     * Redraws the whole screen from mNVR's config and the support flags, hiding progress first so
     * every fetch callback can end here. It returns early when views are not bound (ly_channel
     * null) or no config is loaded.
     */
    private void setUI() {
        hideProgress("");
        if (mNVR == null || mNVR.getMotionDetectConfig() == null || ly_channel == null) {
            return;
        }

        showTvChannel();

        MotionDetectConfig motionDetectConfig = mNVR.getMotionDetectConfig();
        ly_alarm_linkage.setVisibility(isSupportAlarmLinkage ? View.VISIBLE : View.GONE);
        ly_white_light_linkage.setVisibility(isSupportWhiteLightLinkage ? View.VISIBLE : View.GONE);
        rb_intelligent_human_detect.setVisibility(isSupportPedestrianDetect?View.VISIBLE:View.GONE);//人员移动侦测
        // When no object recognition is supported, device-end mode and its rows are hidden and
        // plain motion detection is selected.
        if (!isSupportHumanRecognition && !isSupportVehicleRecognition && !isSupportDeviceAnimalRecognition) {
            ly_vehicle_recognition.setVisibility(View.GONE);
            ly_human_recognition.setVisibility(View.GONE);
            ly_device_animal_recognition.setVisibility(View.GONE);
            rb_device_end_object_detection.setVisibility(View.GONE);
            checkedId=R.id.rb_intelligent_motion_detect;
        }else {
            rb_device_end_object_detection.setVisibility(View.VISIBLE);
            ly_human_recognition.setVisibility(isSupportHumanRecognition?View.VISIBLE:View.GONE);//人体识别
            tb_human_recognition.setChecked(motionDetectConfig.humanAlarmEnable==1);
            ly_vehicle_recognition.setVisibility(isSupportVehicleRecognition?View.VISIBLE:View.GONE);//车辆识别
            tb_vehicle_recognition.setChecked(motionDetectConfig.carAlarmEnable==1);
            ly_device_animal_recognition.setVisibility(isSupportDeviceAnimalRecognition?View.VISIBLE:View.GONE);//宠物识别
            tb_device_animal_recognition.setChecked(motionDetectConfig.petAlarmEnable==1);

            // Device-end mode counts as active only when a supported recognition is enabled; for
            // example, carAlarmEnable 1 on a channel without vehicle support does not count.
            // Otherwise the recognition rows are hidden and plain motion detection is selected.
            if ((motionDetectConfig.carAlarmEnable==1&&isSupportVehicleRecognition)
                    ||(isSupportHumanRecognition&&motionDetectConfig.humanAlarmEnable==1)
                    ||(isSupportDeviceAnimalRecognition&&motionDetectConfig.petAlarmEnable==1)) {
                checkedId=R.id.rb_device_end_object_detection;
            }else{
                ly_vehicle_recognition.setVisibility(View.GONE);
                ly_human_recognition.setVisibility(View.GONE);
                ly_device_animal_recognition.setVisibility(View.GONE);
                checkedId=R.id.rb_intelligent_motion_detect;
            }
        }

        //调度时间
        tv_schedule_time.setText(CommonUtils.getScheduleText(this, motionDetectConfig.schedule));
        ui_sensitivity(motionDetectConfig);
        //开关
        tb_detection.setChecked(motionDetectConfig.enable == 1);
        ll_alert_setting.setVisibility(motionDetectConfig.enable == 1 ? View.VISIBLE : View.GONE);

        // When pedestrian detection is supported, this replaces the choice made above: human
        // detection if the loaded pedestrian config is enabled, plain motion detection otherwise.
        if (isSupportPedestrianDetect){
            if (pedestrianDetectConfig!=null&&pedestrianDetectConfig.isEnable == 1) {
                checkedId=R.id.rb_intelligent_human_detect;
            }else{
                checkedId=R.id.rb_intelligent_motion_detect;
            }
        }

        // This programmatic check fires the listener, which ignores it because the button is not
        // pressed.
        rg_motion_detection.check(checkedId);
        // The mode group is hidden when detection is off or when no mode other than plain motion
        // detection is supported.
        if (motionDetectConfig.enable==0||(!isSupportPedestrianDetect&&!isSupportHumanRecognition&&!isSupportVehicleRecognition&&!isSupportDeviceAnimalRecognition)){
            rg_motion_detection.setVisibility(View.GONE);
        }else{
            rg_motion_detection.setVisibility(View.VISIBLE);
        }

        // linkage is a bit mask: bit 0 drives alarm linkage and bit 8 white light linkage; onClick
        // toggles the same bits.
        tb_alarm_linkage.setChecked(CommonUtils.getBit(motionDetectConfig.linkage, 0) == 1);
        tb_white_light_linkage.setChecked(CommonUtils.getBit(motionDetectConfig.linkage, 8) == 1);
        //检测区域
        if(mNVR.isLTNVR() || mNVR.isHHNVR()){
            if(motionDetectConfig.area_object != null){
                tv_detect_area.setText(CommonUtils.isAreaObjectFull(motionDetectConfig) ?
                        getResources().getString(R.string.detect_area_fullscreen) :
                        getResources().getString(R.string.detect_area_somescreen));

            }else{
                if(motionDetectConfig.area_array != null){
                    int rowNumber = motionDetectConfig.rowNumber;
                    int colNumber =  motionDetectConfig.colNumber;
                    if(rowNumber == 0 || colNumber == 0){
                        rowNumber = 10;
                        colNumber = 10;
                    }
                    tv_detect_area.setText(CommonUtils.isAreaArrayFull(motionDetectConfig.area_array, rowNumber, colNumber) ?
                            getResources().getString(R.string.detect_area_fullscreen) :
                            getResources().getString(R.string.detect_area_somescreen));
                }
            }
        }else{
            tv_detect_area.setText(CommonUtils.isAreaArrayFull(motionDetectConfig.area_array, motionDetectConfig.rowNumber, motionDetectConfig.colNumber) ?
                    getResources().getString(R.string.detect_area_fullscreen) :
                    getResources().getString(R.string.detect_area_somescreen));
        }

    }

    /**
     * Shows the sensitivity level. With a grid area it uses the config's own sensitivity; with
     * area objects it uses the first enabled area, or area 0 if none is enabled. A value of -1 is
     * stored back as 0 and shows as low. Values 0 to 4 map to low, medium, high, lower and lowest,
     * and any other value leaves the text unchanged, as does a config with both area fields null.
     */
    private void ui_sensitivity(MotionDetectConfig config){
        if (tv_sensitivity!=null){
            if (config.area_array != null){
                if ( config.sensitivity == -1)
                    config.sensitivity = 0;
                switch (config.sensitivity) {
                    case 0:
                        tv_sensitivity.setText(R.string.low);
                        break;
                    case 1:
                        tv_sensitivity.setText(R.string.medium);
                        break;
                    case 2:
                        tv_sensitivity.setText(R.string.high);
                        break;
                    case 3:
                        tv_sensitivity.setText(R.string.lower);
                        break;
                    case 4:
                        tv_sensitivity.setText(R.string.lowest);
                        break;
                }
            }
            else{
                if (config.area_object!=null){
                    MotionDetectConfig.AreaInfo[] area_object = config.area_object;
                    if(area_object != null){
                        int index = 0;
                        // For example, enable flags {0, 1, 1} give index 1.
                        for(int i = 0; i < area_object.length; i++){
                            if(area_object[i].enable == 1){
                                index = i;
                                break;
                            }
                        }
                        if ( area_object[index].sensitivity == -1)
                            area_object[index].sensitivity = 0;
                        switch (area_object[index].sensitivity) {
                            case 0:
                                tv_sensitivity.setText(R.string.low);
                                break;
                            case 1:
                                tv_sensitivity.setText(R.string.medium);
                                break;
                            case 2:
                                tv_sensitivity.setText(R.string.high);
                                break;
                            case 3:
                                tv_sensitivity.setText(R.string.lower);
                                break;
                            case 4:
                                tv_sensitivity.setText(R.string.lowest);
                                break;
                        }
                    }
                    else{
                        tv_sensitivity.setText(R.string.low);
                    }
                }
            }
        }
    }

    /**
     * Single click handler for the bound views. Before any sub-screen is opened, the NVR is put
     * back in the application cache under the key that create reads.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:

                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_channel://选择通道
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                Intent intent = new Intent(this, NVRChannelActivity.class);
                intent.putExtra("channel",mChannel);
                // The picker is started with request code 1 and receives the current channel as
                // the "channel" extra.
                startActivityForResult(intent, RESULT_OK);
                break;
            case R.id.ly_specify_detect_area://监控区域
                if(mNVR ==  null || mNVR.getMotionDetectConfig() == null){
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);

                Map<String,Object> params=new HashMap<>();
                // The area screen gets the 1-based channel under "currChannel".
                params.put("currChannel",mChannel);
                ActivityNavigator.startActivity(this, NVRAlarmAreaSettingActivity.class, false,params, true);
                break;
            case R.id.rl_schedule://计划
                if(mNVR ==  null || mNVR.getMotionDetectConfig() == null){
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityNavigator.startActivity(this, NVRScheduleDetectionActivity.class, false, true);
                break;
            case R.id.item_sensitivity://敏感度
                if(mNVR == null || mNVR.getMotionDetectConfig() == null){
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityNavigator.startActivity(this, NVRSesitivityActivity.class, false, true);
                break;
            // A ToggleButton has already changed state when the click arrives, so isChecked gives
            // the new value written into enable.
            case R.id.tb_detection:
                if(mNVR == null){
                    return;
                }
                if (mNVR.getMotionDetectConfig() == null) {
                    return;
                }
                if(mNVR != null){
                    mNVR.getMotionDetectConfig().enable = tb_detection.isChecked() ? 1 : 0;
                }
                setMotionDetectConfig();
                break;
            case R.id.tb_human_recognition://人体识别
                if(mNVR != null && mNVR.getMotionDetectConfig() != null){
                    mNVR.getMotionDetectConfig().humanAlarmEnable =  tb_human_recognition.isChecked() ? 1 : 0;
                    setMotionDetectConfig();
                }else{
                    return;
                }
                break;
            case R.id.tb_vehicle_recognition://车辆识别
                if(mNVR != null && mNVR.getMotionDetectConfig() != null){
                    mNVR.getMotionDetectConfig().carAlarmEnable =  tb_vehicle_recognition.isChecked() ? 1 : 0;
                    setMotionDetectConfig();
                }else{
                    return;
                }
                break;
            case R.id.tb_device_animal_recognition://宠物识别
                if(mNVR != null && mNVR.getMotionDetectConfig() != null){
                    mNVR.getMotionDetectConfig().petAlarmEnable =  tb_device_animal_recognition.isChecked() ? 1 : 0;
                    setMotionDetectConfig();
                }else{
                    return;
                }
                break;
            case R.id.tb_white_light_linkage://白光联动
                if(mNVR != null&&mNVR.getMotionDetectConfig()!=null){
                    // Toggles bit 8 of the linkage mask by subtracting or adding 256; for example,
                    // linkage 257 (bits 0 and 8 set) becomes 1, and 1 becomes 257. The switch's
                    // own checked state is not read.
                    if(CommonUtils.getBit(mNVR.getMotionDetectConfig().linkage,8) == 1){
                        mNVR.getMotionDetectConfig().linkage = mNVR.getMotionDetectConfig().linkage - 256;
                    }else{
                        mNVR.getMotionDetectConfig().linkage = mNVR.getMotionDetectConfig().linkage + 256;
                    }
                    setMotionDetectConfig();
                }else{
                    return;
                }
                break;
            case R.id.tb_alarm_linkage://报警联动
                if(mNVR != null && mNVR.getMotionDetectConfig() != null){
                    // The same toggle for bit 0 with a step of 1: linkage 256 becomes 257, and 257
                    // becomes 256.
                    if(CommonUtils.getBit(mNVR.getMotionDetectConfig().linkage,0) == 1){
                        mNVR.getMotionDetectConfig().linkage  = mNVR.getMotionDetectConfig().linkage - 1;
                    }else{
                        mNVR.getMotionDetectConfig().linkage  = mNVR.getMotionDetectConfig().linkage + 1;
                    }
                    setMotionDetectConfig();
                }else{
                    return;
                }
                break;
        }
    }
}
