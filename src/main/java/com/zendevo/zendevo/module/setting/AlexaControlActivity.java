/*
 * Shows and changes voice-assistant control (Alexa and Google Home) for the camera held in the
 * application cache under "global_current_camera". create loads that camera and reveals each
 * switch row only when the camera reports support for it. Every onResume re-reads the
 * per-assistant config from the server by MAC address, which sets both switches and fills the
 * shared nickname and region fields. Tapping a switch takes one of three paths: it opens the name
 * editor when no nickname is known, sends the enable flag to the camera through the SDK when the
 * other assistant is off, or only records the status on the server when the other assistant is
 * already on. A successful SDK call then leads into the same server update, and each switch stays
 * disabled until a callback or onActivityResult enables it again.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartDeviceConfig;
import com.ivyiot.IvySmart.R;

import java.util.HashMap;

import request.SetVoiceDeviceStatusRequest;
import request.SmartDeviceConfigRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

public class AlexaControlActivity extends BaseActivity {
    private final String TAG = "AlexaControlActivity";
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tb_switch_alexa)
    ToggleButton tb_switch_alexa;
    @BindView(R.id.tb_switch_google_home)
    ToggleButton tb_switch_google_home;
    @BindView(R.id.tv_alexa_name)
    TextView tv_alexa_name;
    @BindView(R.id.ll_change_alexa_name)
    LinearLayout ll_change_alexa_name;
    @BindView(R.id.rl_alexa_switch)
    View rl_alexa_switch;
    @BindView(R.id.rl_google_switch)
    View rl_google_switch;
    @BindView(R.id.alexa_control_tip)
    TextView alexa_control_tip;

    private CameraSdkApi2 _fosSDKMethod;

    private Camera currCam;

    /**
     * Shared by both assistants: it is filled from the Alexa config and then overwritten by the
     * Google config when that one is read. An empty value makes an enable tap open the name editor
     * instead of changing the status.
     */
    private String temp_smart_nickname = "";
    private String temp_smart_area = "";
    /**
     * Each key does two jobs: it looks up an entry in the server's config map and it is the device
     * type sent with the status update.
     */
    private final static String KEY_ALEXA = "alexa";
    private final static String KEY_GOOGLE = "google";
    private final static int UNCHECKED_VALUE = 0;
    private final static int CHECKED_VALUE = 1;

    /**
     * Result code from the name editor meaning that new "smart_device_name" and
     * "smart_device_area" extras are in the returned Intent.
     */
    private final static int RESULT_CODE_UPDATE_SUCCESS = 4;
    private final static int UPDATE_ALEXA_NAME_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.alexa_control_activity);
        ButterKnife.bind(this);
        // The cache must already hold a Camera before this screen starts, because the lines below
        // call getAlexaSupport and getGoogleSupport on it with no null check.
        currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera",false);
        this.mNavigateTitle.setText(R.string.alexa_title);
        _fosSDKMethod = new FosSDKMethodImpl();

        // A row is revealed only when its support flag is exactly 1. Any other value leaves the
        // row with whatever visibility the layout gives it.
        if(currCam.getAlexaSupport() == 1){
            rl_alexa_switch.setVisibility(View.VISIBLE);
        }

        if(currCam.getGoogleSupport() == 1){
            rl_google_switch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the name editor also re-reads the server state
        // and resets both switches.
        getSmartDeviceEnable(currCam);
    }

    /**
     * The parameter is used only for the null check. The query itself always uses the field
     * currCam, and the progress shown here is hidden again by the response callbacks.
     */
    public void getSmartDeviceEnable(Camera currCam) {
        if (currCam == null) {
            return;
        }
        showProgress();
        // Always queries the activity's current camera
        getSmartDeviceConfig(this.currCam.getMacAddr());
    }

    private void getSmartDeviceConfig(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }

        SmartDeviceConfigRequest baseRequest = new SmartDeviceConfigRequest(mac);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo response, Object reserved) {
                if (reserved == null) {
                    return;
                }
                hideProgress("");
                // The listener receives a HashMap keyed by "alexa" and "google" whose values are
                // SmartDeviceConfig objects. A missing key means that assistant has no config, so
                // its switch is shown off.
                HashMap configMap = (HashMap) reserved;
                SmartDeviceConfig config = (SmartDeviceConfig) configMap.get(KEY_ALEXA);
                if(config != null) {
                    if (tb_switch_alexa != null) {
                        tb_switch_alexa.setChecked(config.getStatus() == 1);
                    }
                    temp_smart_nickname = config.getNickName();
                    temp_smart_area = config.getRegion();
                }else{
                    if(tb_switch_alexa != null) {
                        //刷新ui
                        tb_switch_alexa.setChecked(false);
                    }
                }
                // The Google entry is read only when ActivityStack.googleSwitchOn is set. Its
                // nickname replaces the Alexa one, but the region keeps the Alexa value.
                if(ActivityStack.googleSwitchOn) {
                    config = (SmartDeviceConfig) configMap.get(KEY_GOOGLE);
                    if (config != null) {
                        if (tb_switch_google_home != null) {
                            tb_switch_google_home.setChecked(config.getStatus() == 1);
                        }
                        temp_smart_nickname = config.getNickName();
                    } else {
                        if (tb_switch_google_home != null) {
                            tb_switch_google_home.setChecked(false);
                        }
                    }
                }
                // The name row is only ever made visible here and is never hidden again in this
                // class.
                if (!TextUtils.isEmpty(temp_smart_nickname)) {
                    if (ll_change_alexa_name != null) {
                        ll_change_alexa_name.setVisibility(View.VISIBLE);
                    }
                    if (tv_alexa_name != null) {
                        // Names longer than 10 characters are cut to their first 6 characters plus
                        // "...". For example, "FrontDoorCam01" (14 characters) shows as
                        // "FrontD...", while a 10-character name is shown whole.
                        if(temp_smart_nickname.length() > 10){
                            String name = temp_smart_nickname.substring(0,6) + "...";
                            tv_alexa_name.setText(name);
                        }else {
                            tv_alexa_name.setText(temp_smart_nickname);
                        }

                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo result, int code, String msg) {
                hideProgress(R.string.failed_to_obtain_info);
            }
        }, baseRequest).build());
    }

    /**
     * Sends the on/off flag to the camera through its SDK handler number. alexaType does not
     * change what is sent to the device; it only picks which switch to undo on failure and which
     * type the follow-up server update uses on success.
     */
    public void setAlexaEnable(Camera currCam, final boolean isEnable, final String alexaType) {
        if (currCam == null) {
            return;
        }

        showProgress();
        _fosSDKMethod.setAlexaEnabledAsync(currCam.getHandlerNO(), isEnable, new CameraCallback() {
            @Override
            public void onFailure() {
                Logger2.debug(TAG, "setAlexaEnableFail.");
                if (tv_alexa_name != null) {
                    tv_alexa_name.setText("");
                }
                // Clearing the nickname means the next enable tap goes through the name editor
                // again.
                temp_smart_nickname = "";
                // Undoes the user's tap: the switch is set back to the opposite of the requested
                // state.
                if (KEY_ALEXA.equals(alexaType)) {
                    tb_switch_alexa.setChecked(!isEnable);
                } else if (KEY_GOOGLE.equals(alexaType)) {
                    tb_switch_google_home.setChecked(!isEnable);
                }
                tb_switch_google_home.setEnabled(true);
                tb_switch_alexa.setEnabled(true);
                hideProgress("");
            }

            @Override
            public void onSuccess(Object reserved) {
                Logger2.debug(TAG, "setAlexaEnableSucc.");
                hideProgress("");
                tb_switch_google_home.setEnabled(true);
                tb_switch_alexa.setEnabled(true);
                // A device success is followed by the server status update for the same assistant.
                // true maps to 1 and false to 0, and the activity's camera is passed, not the
                // parameter.
                updateSmartDeviceStatus(AlexaControlActivity.this.currCam, isEnable ? 1 : 0, alexaType);
            }

            @Override
            public void onError(Object reserved, int code) {
                // An SDK error is handled exactly like a failure, so the switch is reverted and
                // the nickname cleared.
                onFailure();
            }
        });
    }

    /**
     * Records one assistant's status on the server (1 for on, 0 for off) without contacting the
     * camera. On success the switch is set to match status; on failure it is flipped back.
     */
    private void updateSmartDeviceStatus(Camera currCam, int status, String deviceType) {
        if (currCam == null) {
            return;
        }
        if (TextUtils.isEmpty(currCam.getMacAddr())) {
            return;
        }

        showProgress();
        SetVoiceDeviceStatusRequest baseRequest = new SetVoiceDeviceStatusRequest(currCam.getMacAddr(),status,deviceType);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo response, Object reserved) {
                if (KEY_ALEXA.equals(deviceType)) {
                    if (tb_switch_alexa != null) {
                        tb_switch_alexa.setChecked(CHECKED_VALUE == status);
                        tb_switch_alexa.setEnabled(true);
                    }
                }
                if (KEY_GOOGLE.equals(deviceType)) {
                    if (tb_switch_google_home != null) {
                        tb_switch_google_home.setChecked(CHECKED_VALUE == status);
                        tb_switch_google_home.setEnabled(true);
                    }
                }
                hideProgress("");

            }

            @Override
            public void onResponseFailed(ResponseInfo result, int code, String msg) {
                if (KEY_ALEXA.equals(deviceType)) {
                    if (tb_switch_alexa != null) {
                        // This revert assumes the switch still shows the user's tap. It inverts
                        // whatever the switch currently shows instead of restoring a stored value.
                        tb_switch_alexa.setChecked(!tb_switch_alexa.isChecked());
                        tb_switch_alexa.setEnabled(true);
                    }
                }
                if (KEY_GOOGLE.equals(deviceType)) {
                    if (tb_switch_google_home != null) {
                        tb_switch_google_home.setChecked(!tb_switch_google_home.isChecked());
                        tb_switch_google_home.setEnabled(true);
                    }
                }

                hideProgress("");
            }
        }, baseRequest).build());
    }

    @OnClick({R.id.btn_navigate_left,R.id.tb_switch_alexa,R.id.tb_switch_google_home,R.id.ll_change_alexa_name})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
                break;
            case R.id.tb_switch_alexa:
                //不能频繁设置.必须监听
                if (tb_switch_alexa.isEnabled()) {
                    tb_switch_alexa.setEnabled(false);
                    if (tb_switch_alexa.isChecked()) {
                        //判断 enable alexa 时,是否已经修改了名字
                        if (TextUtils.isEmpty(temp_smart_nickname)) {//未设置名字
                            Intent alexaUpdateIntent = new Intent(this, AlexaNameUpdateActivity.class);
                            alexaUpdateIntent.putExtra("smart_device_name", temp_smart_nickname);
                            alexaUpdateIntent.putExtra("system_devmac", currCam.getMacAddr());
                            alexaUpdateIntent.putExtra("smart_device_area", temp_smart_area);
                            alexaUpdateIntent.putExtra("smart_device_type","alexa");
                            ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                            startActivityForResult(alexaUpdateIntent,UPDATE_ALEXA_NAME_CODE);
                            overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);

                        } else {//判断其他的是否已设置
                            // The camera flag is sent only when Google is off. If Google is
                            // already on, the device is already enabled, so only the server record
                            // changes.
                            if (!tb_switch_google_home.isChecked()) {
                                setAlexaEnable(currCam, true, KEY_ALEXA);
                            } else {//都已设置直接调用
                                updateSmartDeviceStatus(currCam, 1, KEY_ALEXA);
                            }
                        }
                    } else {//alexa关闭
                        // Turning Alexa off disables the device only when Google is also off.
                        // Otherwise the device stays enabled for Google and only the server status
                        // is set to 0.
                        if (!tb_switch_google_home.isChecked()) {
                            setAlexaEnable(currCam, false, KEY_ALEXA);
                        } else {
                            //另一个已经enable alexa，就走update接口，不需要在发送给设备
                            updateSmartDeviceStatus(currCam, 0, KEY_ALEXA);
                        }

                    }
                }
                break;
            case R.id.tb_switch_google_home:
                if (tb_switch_google_home.isEnabled()) {
                    tb_switch_google_home.setEnabled(false);
                    if (tb_switch_google_home.isChecked()) {
                        //判断 enable google home 时,是否已经修改了名字
                        if (TextUtils.isEmpty(temp_smart_nickname)) {//未设置名字

                            // Same flow as the Alexa branch, but tagged "google" for the editor.
                            Intent googleUpdateIntent = new Intent(this, AlexaNameUpdateActivity.class);
                            googleUpdateIntent.putExtra("smart_device_name", temp_smart_nickname);
                            googleUpdateIntent.putExtra("system_devmac", currCam.getMacAddr());
                            googleUpdateIntent.putExtra("smart_device_area", temp_smart_area);
                            googleUpdateIntent.putExtra("smart_device_type","google");
                            ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                            startActivityForResult(googleUpdateIntent,UPDATE_ALEXA_NAME_CODE);
                            overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);

                        } else {
                            //判断另一个是否已设置
                            if (!tb_switch_alexa.isChecked()) {
                                // Alexa is off, so the camera needs the enable flag; the server
                                // update for "google" follows on SDK success.
                                setAlexaEnable(currCam, true, KEY_GOOGLE);
                            } else {
                                //都已设置直接调用ivy接口
                                updateSmartDeviceStatus(currCam, 1, KEY_GOOGLE);
                            }
                        }

                    } else {//google关闭
                        //判断另外一个是否关闭，都关闭时才发送给设备
                        if (!tb_switch_alexa.isChecked()) {
                            // Both switches are now off, so the device is told to disable.
                            setAlexaEnable(currCam, false, KEY_GOOGLE);
                        } else {
                            //另一个已经enable google，就走update接口，不需要在发送给设备
                            updateSmartDeviceStatus(currCam, 0, KEY_GOOGLE);
                        }
                    }
                }
                break;
            case R.id.ll_change_alexa_name:
                if (currCam == null) {
                    return;
                }
                if (TextUtils.isEmpty(currCam.getMacAddr())) {
                    return;
                }

                // Unlike the two switch paths, this launch puts no "smart_device_type" extra in
                // the Intent.
                Intent i = new Intent(this, AlexaNameUpdateActivity.class);
                i.putExtra("smart_device_name", temp_smart_nickname);
                i.putExtra("smart_device_area", temp_smart_area);
                i.putExtra("system_devmac", currCam.getMacAddr());
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                startActivityForResult(i, UPDATE_ALEXA_NAME_CODE);
                overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (UPDATE_ALEXA_NAME_CODE == requestCode) {
            if (RESULT_CODE_UPDATE_SUCCESS == resultCode) {
                temp_smart_nickname = data.getStringExtra("smart_device_name");
                temp_smart_area = data.getStringExtra("smart_device_area");
                //刷新界面
                if (tv_alexa_name != null) {
                    tv_alexa_name.setText(temp_smart_nickname);
                }

            }
        }
        tb_switch_alexa.setEnabled(true);
        tb_switch_google_home.setEnabled(true);
    }
}
