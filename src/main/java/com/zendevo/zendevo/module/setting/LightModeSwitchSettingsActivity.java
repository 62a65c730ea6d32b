/*
 * Shows and changes the night light mode of the camera held in the application cache, as a set of
 * radio buttons. create() sets the layout, binds the views, registers the activity in
 * ActivityStack and calls initControl. initControl loads the camera, creates the SDK wrapper,
 * shows or hides the off-all row and reads the current mode from the camera. A tap on any button,
 * row or label of a choice goes through onClick to setLightVisionSwitchModeConfig with 0, 1, 2 or
 * 4. That method checks the matching button and sends the value to the camera. The read and write
 * callbacks decode the camera's reply in the same way to set the buttons.
 */
package com.zendevo.zendevo.module.setting;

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
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LightModeSwitchSettingsActivity extends BaseActivity implements
        View.OnClickListener {
    private static final String TAG = "LightModeSwitchSettingsActivity";
    @BindView(R.id.rb_night_switch_auto)
    RadioButton rb_night_switch_auto;
    @BindView(R.id.rb_night_switch_fullColor)
    RadioButton rb_night_switch_fullColor;
    @BindView(R.id.rb_night_vision_off_all)
    RadioButton rb_night_vision_off_all;
    @BindView(R.id.rb_night_vision_on)
    RadioButton rb_night_vision_on;
    @BindView(R.id.rg_night_vision_status)
    RadioGroup rg_night_vision_status;
    @BindView(R.id.rl_night_vision_off_all)
    RelativeLayout rl_night_vision_off_all;
    /**
     * Null until initControl runs, and it may stay null if the cache holds no camera; every path
     * that talks to the camera returns early when it is null.
     */
    private Camera currCam;
    private int curr_night_vision_check_id;
    /**
     * Created in initControl before the first read; both the read and write requests go through
     * this one instance.
     */
    private FosSDKMethodImpl _fosSDKMethod;

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(this.getResources().getString(R.string.s_night_vision_mode));
        // The camera comes from the application-wide cache under the key "global_current_camera";
        // nothing here checks its type beyond the cast.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        // Only the row is hidden; its radio button and label are still bound and still routed to
        // onClick.
        if (CommonUtils.supportsOffAllMode(currCam)) {
            rl_night_vision_off_all.setVisibility(View.VISIBLE);
        } else {
            rl_night_vision_off_all.setVisibility(View.GONE);
        }
        // Must come after currCam and _fosSDKMethod are set, since the read uses both; with a null
        // camera it returns before any progress indicator is shown.
        getLightVisionSwitchModeConfig();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_light_mode_switch_settings);
        ButterKnife.bind(this);
        // The contains check keeps a second create() on the same instance from adding it to the
        // stack twice.
        if (!ActivityStack.activities.contains(this)) {
            ActivityStack.activities.add(this);
        }
        initControl();
    }

    @Override
    public void destroy() {

    }

    public void getLightVisionSwitchModeConfig() {
        if (currCam == null) {
            return;
        }
        // Each of the three callbacks calls hideProgress, so the indicator is cleared whether the
        // read succeeds, fails or errors.
        showProgress();
        _fosSDKMethod.getLightVisionSwitchModeConfig(currCam, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object data) {
                hideProgress("");
                try {
                    // The reply is parsed from data.toString(); if "lightVisionMode" is missing or
                    // null the buttons are left as they are, and a parse error is only printed.
                    JSONObject jDecode = new JSONObject(data.toString());
                    if (!jDecode.isNull("lightVisionMode")) {
                        // A value of 0 checks only the off-all button; the other three are not
                        // cleared in this branch.
                        if (jDecode.getInt("lightVisionMode") == 0) {
                            rb_night_vision_off_all.setChecked(true);
                        } else {
                            // bit 0: auto, bit 1: full colour, bit 2: on
                            int nIsAutoModeOpn = CommonUtils.getModeBit(jDecode.getInt("lightVisionMode"), 0);
                            int nIsFullColorModeOpn = CommonUtils.getModeBit(jDecode.getInt("lightVisionMode"), 1);
                            int nIsOnModeOpn = CommonUtils.getModeBit(jDecode.getInt("lightVisionMode"), 2);
                            // Each button follows its own bit, so a reply of 2 checks only full
                            // colour and clears auto and on, while a reply of 5 sets both auto and
                            // on; the off-all button is not touched here.
                            rb_night_switch_auto.setChecked(nIsAutoModeOpn == 1);
                            rb_night_switch_fullColor.setChecked(nIsFullColorModeOpn == 1);
                            rb_night_vision_on.setChecked(nIsOnModeOpn == 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object data, int errno) {
                hideProgress("");
            }
        });
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Every choice has three ids, for its radio button, its row and its label, and all three
        // fall through to the same code.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                //返回上一界面
                finish();
                // Called after finish() so the closing screen slides out to the right.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.rb_night_vision_off_all:
            case R.id.rl_night_vision_off_all:
            case R.id.tv_night_vision_off_all:
                //关灯
                if (currCam == null) {
                    return;
                }
                setLightVisionSwitchModeConfig(0);
                break;
            case R.id.rb_night_switch_auto:
            case R.id.rl_night_switch_auto:
            case R.id.tv_night_switch_auto:
                //自动
                if (currCam == null) {
                    return;
                }
                setLightVisionSwitchModeConfig(1);
                break;
            case R.id.rb_night_switch_fullColor:
            case R.id.rl_night_switch_fullColor:
            case R.id.tv_night_switch_fullColor:
                //全彩
                if (currCam == null) {
                    return;
                }
                setLightVisionSwitchModeConfig(2);
                break;
            case R.id.rb_night_vision_on:
            case R.id.rl_night_vision_on:
            case R.id.tv_night_vision_on:
                //开灯
                if (currCam == null) {
                    return;
                }
                // The value written for "on" is 4 rather than 3: 1, 2 and 4 are the single-bit
                // values of bits 0, 1 and 2 that the read path tests.
                setLightVisionSwitchModeConfig(4);
                break;
            default:
                break;
        }
    }


    /**
     * Accepts 0, 1, 2 or 4. Any other value checks no button but is still sent to the camera. No
     * progress indicator is shown while this request runs.
     */
    public void setLightVisionSwitchModeConfig(int night_vision_status) {
        if (currCam == null) {
            return;
        }
        // The buttons are updated before the request so the choice shows at once. They are not
        // reset if the request is skipped below; a failed request reloads the mode from the camera.
        switch (night_vision_status) {
            case 0:
                //关灯
                rb_night_vision_off_all.setChecked(true);
                rb_night_switch_auto.setChecked(false);
                rb_night_switch_fullColor.setChecked(false);
                rb_night_vision_on.setChecked(false);
                break;
            case 1:
                //自动
                rb_night_switch_auto.setChecked(true);
                rb_night_switch_fullColor.setChecked(false);
                rb_night_vision_on.setChecked(false);
                rb_night_vision_off_all.setChecked(false);
                break;
            case 2:
                //全彩
                rb_night_switch_fullColor.setChecked(true);
                rb_night_switch_auto.setChecked(false);
                rb_night_vision_on.setChecked(false);
                rb_night_vision_off_all.setChecked(false);
                break;
            case 4:
                //开灯
                rb_night_vision_on.setChecked(true);
                rb_night_switch_auto.setChecked(false);
                rb_night_switch_fullColor.setChecked(false);
                rb_night_vision_off_all.setChecked(false);
                break;
            default:
                break;
        }

        // While the camera is still logging in, a message is shown over ly_include and no request
        // is sent.
        if (CommonUtils.isLoggingIn(currCam)) {
            popwindow.showMessage(ly_include, R.string.setting_logining_device);
            return;
        }

        _fosSDKMethod.setLightVisionSwitchModeConfig(currCam, night_vision_status, new CameraCallback() {
            @Override
            public void onFailure() {
                // The re-read shows the progress indicator and sets the buttons from whatever mode
                // the camera reports.
                getLightVisionSwitchModeConfig();
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    // A successful reply is decoded exactly as in the read path, so the buttons
                    // end on the mode the camera reports, which may differ from the one tapped.
                    JSONObject jDecode = new JSONObject(data.toString());
                    if (!jDecode.isNull("lightVisionMode")) {
                        if (jDecode.getInt("lightVisionMode") == 0) {
                            rb_night_vision_off_all.setChecked(true);
                        } else {
                            int nIsAutoModeOpn = CommonUtils.getModeBit(jDecode.getInt("lightVisionMode"), 0);
                            int nIsFullColorModeOpn = CommonUtils.getModeBit(jDecode.getInt("lightVisionMode"), 1);
                            int nIsOnModeOpn = CommonUtils.getModeBit(jDecode.getInt("lightVisionMode"), 2);
                            rb_night_switch_auto.setChecked(nIsAutoModeOpn == 1);
                            rb_night_switch_fullColor.setChecked(nIsFullColorModeOpn == 1);
                            rb_night_vision_on.setChecked(nIsOnModeOpn == 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object data, int errno) {
                // An error reply is handled like a failure: the mode is read again from the
                // camera.
                getLightVisionSwitchModeConfig();
            }
        });
    }
}
