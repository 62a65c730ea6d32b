/*
 * Screen for choosing the night-vision light mode of one camera channel on an NVR. create inflates
 * and binds the layout, registers the activity in ActivityStack and calls initControl, which reads
 * the current NVR from the application cache and the channel from the intent, then loads the
 * current mode from the device. A tap on any row, radio button or label of a mode calls
 * setLightVisionSwitchModeConfig with that mode's value, which checks the matching radio button,
 * sends the value and redraws from the device's reply. If the send fails, the mode is read again
 * so the screen shows the device's state.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also a View.OnClickListener, but the listeners are attached by the ButterKnife binding, which
 * forwards every bound view's click to onClick.
 */
public class NVRLightModeSwitchSettingsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rb_night_switch_auto)
    RadioButton rb_night_switch_auto;

    @BindView(R.id.rl_night_switch_auto)
    View rl_night_switch_auto;

    @BindView(R.id.rg_night_vision_status)
    RadioGroup rg_night_vision_status;

    @BindView(R.id.rb_night_switch_fullColor)
    RadioButton rb_night_switch_fullColor;

    @BindView(R.id.rb_night_vision_off_all)
    RadioButton rb_night_vision_off_all;

    @BindView(R.id.rb_night_vision_on)
    RadioButton rb_night_vision_on;

    @BindView(R.id.rl_night_vision_off_all)
    RelativeLayout rl_night_vision_off_all;
    /**
     * Set from the application cache in initControl; if no NVR is cached it stays null, and both
     * the read and the send return early.
     */
    private NVR mNvr;
    private CameraSdkApi _fosNvrMethod;
    private int curr_night_vision_check_id;
    /**
     * Channel taken from the intent; -1 until initControl reads it, and also the value used when
     * the intent carries no channel.
     */
    private int mChannel= -1;
    private static final String TAG = "LightModeSwitchSettingsActivity";
    /**
     * Per-channel info; only tested for null here, as the gate for every mode tap.
     */
    private NVRIPCInfo nvripcInfo;
    @Override
    public void create() {
        setContentView(R.layout.activity_light_mode_switch_settings);
        ButterKnife.bind(this);
        if(!ActivityStack.activities.contains(this))
            ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    /**
     * 初始化控件
     */
    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.s_night_vision_mode));
        // If nothing is cached under this key the method stops here, leaving the SDK wrapper and
        // channel info unset; mode taps then do nothing, while the back button still works.
        mNvr = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        if (mNvr == null){
            return;
        }
        mChannel = getIntent().getIntExtra("current_channel",-1);
        // May be null for a channel without info; onClick and the setter both test it before
        // acting.
        nvripcInfo = mNvr.getNVRIPCInfo(mChannel);
        _fosNvrMethod = new FosNVRMethodImplToNVR();

        // The all-off and auto rows are hidden, so only full colour and on are offered, though
        // their ids stay wired in onClick.
        rl_night_vision_off_all.setVisibility(View.GONE);
        rl_night_switch_auto.setVisibility(View.GONE);

        // The initial read fills in the radio buttons from the device.
        getLightVisionSwitchModeConfig();
    }


    @Override
    @OnClick({R.id.rb_night_switch_auto, R.id.rb_night_switch_fullColor, R.id.rb_night_vision_off_all,
            R.id.rb_night_vision_on, R.id.rl_night_vision_off_all, R.id.rl_night_switch_auto,
            R.id.btn_navigate_left, R.id.tv_night_switch_auto, R.id.tv_night_switch_fullColor,
            R.id.tv_night_vision_on, R.id.tv_night_vision_off_all, R.id.rl_night_switch_fullColor,
            R.id.rl_night_vision_on})
    public void onClick(View v) {
        // Each mode can be chosen through its row, its radio button or its text label, and all
        // three ids share one case. The values sent are 0 for all off, 1 for auto, 2 for full
        // colour and 4 for on; 1, 2 and 4 are the powers of two for bit positions 0, 1 and 2,
        // which is how the reply is decoded.
        switch (v.getId()) {
            case R.id.rl_night_vision_off_all:
            case R.id.rb_night_vision_off_all:
            case R.id.tv_night_vision_off_all:
                if (nvripcInfo == null) return;
                setLightVisionSwitchModeConfig(0);
                break;

            case R.id.rl_night_switch_auto:
            case R.id.rb_night_switch_auto:
            case R.id.tv_night_switch_auto:
                if (nvripcInfo == null) return;
                setLightVisionSwitchModeConfig(1);
                break;

            case R.id.rl_night_switch_fullColor:
            case R.id.rb_night_switch_fullColor:
            case R.id.tv_night_switch_fullColor:
                if (nvripcInfo == null) return;
                setLightVisionSwitchModeConfig(2);
                break;

            case R.id.rl_night_vision_on:
            case R.id.rb_night_vision_on:
            case R.id.tv_night_vision_on:
                if (nvripcInfo == null) return;
                setLightVisionSwitchModeConfig(4);
                break;

            // Back closes the screen with a left-to-right slide.
            case R.id.btn_navigate_left:
                this.finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            default:
                break;
        }
    }

    /**
     * Updates the radios first so the tap shows at once, then sends which to the device; the
     * device's reply may change the checked buttons again.
     */
    public void setLightVisionSwitchModeConfig(final int which){
        if (nvripcInfo == null) {
            return;
        }
        // A value other than 0, 1, 2 or 4 changes no button but is still sent.
        switch (which) {
            case 0:
                rb_night_vision_off_all.setChecked(true);
                rb_night_switch_auto.setChecked(false);
                rb_night_switch_fullColor.setChecked(false);
                rb_night_vision_on.setChecked(false);
                break;
            case 1:
                rb_night_switch_auto.setChecked(true);
                rb_night_switch_fullColor.setChecked(false);
                rb_night_vision_on.setChecked(false);
                rb_night_vision_off_all.setChecked(false);
                break;
            case 2:
                rb_night_switch_fullColor.setChecked(true);
                rb_night_switch_auto.setChecked(false);
                rb_night_vision_on.setChecked(false);
                rb_night_vision_off_all.setChecked(false);
                break;
            case 4:
                    rb_night_vision_on.setChecked(true);
                    rb_night_switch_auto.setChecked(false);
                    rb_night_switch_fullColor.setChecked(false);
                    rb_night_vision_off_all.setChecked(false);
                    break;

            default:
                break;
        }
        // While the NVR is still logging in, a message is shown and nothing is sent; the radios
        // keep the state set above.
        if (CommonUtils.isLoggingIn(mNvr)) {
            popwindow.showMessage(ly_include, R.string.setting_logining_device);
            return;
        }

        // The reply carries lightVisionMode and is decoded the same way as in
        // getLightVisionSwitchModeConfig.
        _fosNvrMethod.setIVYLightVisionSwitchModeConfig(mNvr, mChannel, which, new SdkCallback() {
            @Override
            public void onResult(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // A zero mode checks only the all-off button and leaves the other three as
                    // they were; otherwise bits 0, 1 and 2 from CommonUtils.getBit set the auto,
                    // full-colour and on buttons, and the all-off button is left untouched.
                    if (!jsonObject.isNull("lightVisionMode")) {
                        if(jsonObject.getInt("lightVisionMode")==0){
                            rb_night_vision_off_all.setChecked(true);
                        }else {
                            int isAutoOpen = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 0);
                            int isKeepColorOpen = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 1);
                            int isNightVisionOpen = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 2);
                            // 命令返回的顺序是按照自动 全彩 开
                            rb_night_switch_auto.setChecked(isAutoOpen == 1);
                            rb_night_switch_fullColor.setChecked(isKeepColorOpen == 1);
                            rb_night_vision_on.setChecked(isNightVisionOpen == 1);
                        }
                    }
                } catch (JSONException e) {
                }
            }

            // On failure the current mode is read back so the radios match the device again; that
            // read shows the progress indicator, which the send itself does not.
            @Override
            public void onError(Object error, int errorCode) {
                getLightVisionSwitchModeConfig();
            }

            // A login failure takes the same recovery path.
            @Override
            public void onLoginError(Object error, int errorCode) {
                getLightVisionSwitchModeConfig();
            }
        });
    }

    /**
     * Asks the device for the channel's current mode and sets the radios from it; called at start
     * and after a failed send.
     */
    public void getLightVisionSwitchModeConfig(){
        if (mNvr == null){
            return;
        }

        // The progress indicator covers the read. onResult hides it before parsing; the error
        // callbacks also hide it.
        showProgress();
        _fosNvrMethod.getIVYLightVisionSwitchModeConfig(mNvr, mChannel, new SdkCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // A missing or null lightVisionMode leaves the radios unchanged.
                    if (!jsonObject.isNull("lightVisionMode")) {
                        if(jsonObject.getInt("lightVisionMode")==0){
                            rb_night_vision_off_all.setChecked(true);
                        }else {
                            // For example, a mode of 4 has bits 0 and 1 clear and bit 2 set, so
                            // auto and full colour are unchecked and on is checked.
                            int isAutoOpen = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 0);
                            int isKeepColorOpen = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 1);
                            int isNightVisionOpen = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 2);
                            // 命令返回的顺序是按照自动 全彩 开
                            rb_night_switch_auto.setChecked(isAutoOpen == 1);
                            rb_night_switch_fullColor.setChecked(isKeepColorOpen == 1);
                            rb_night_vision_on.setChecked(isNightVisionOpen == 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors only hide the indicator; the radios keep whatever they showed before.
            @Override
            public void onError(Object error, int errorCode) {
                hideProgress("");
            }

            @Override
            public void onLoginError(Object error, int errorCode) {
                hideProgress("");
            }
        });
    }
}
