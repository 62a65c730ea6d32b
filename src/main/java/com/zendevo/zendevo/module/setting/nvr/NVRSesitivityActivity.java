/*
 * Lets the user pick the motion-detection sensitivity of the NVR held in the application cache as
 * low, middle or high, stored as 0, 1 and 2. create loads the NVR and binds the views, then
 * initControl reads the current level from the NVR's MotionDetectConfig and ticks it through
 * showMotion. A tap on a row moves the tick and calls setMotionDetectConfig, which writes the
 * level into that config and sends a request through FosNVRMethodImplToNVR. Success closes the
 * screen, while failure keeps it open with a message. mNVR and motionDetectConfig are set during
 * create and are the state every later step reads.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.nvr.MotionDetectConfig;
import com.ivyiot.IvySmart.R;

/**
 * View fields must not be private, since NVRSesitivityActivity_ViewBinding assigns them directly;
 * the activity is kept in ActivityStack.activities from create to destroy.
 */
public class NVRSesitivityActivity extends BaseActivity {
    @BindView(R.id.iv_sensitivity_high_check)
    ImageView iv_sensitivity_high_check;
    @BindView(R.id.iv_sensitivity_low_check)
    ImageView iv_sensitivity_low_check;
    @BindView(R.id.iv_sensitivity_middle_check)
    ImageView iv_sensitivity_middle_check;
    @BindView(R.id.rl_sensitivity_high)
    View rl_sensitivity_high;
    @BindView(R.id.rl_sensitivity_low)
    View rl_sensitivity_low;
    @BindView(R.id.rl_sensitivity_middle)
    View rl_sensitivity_middle;
    /**
     * Null when the cache holds no NVR; then neither the title nor any tick is set, and taps move
     * the ticks without sending anything.
     */
    private NVR mNVR;
    /**
     * Read once in initControl, and setMotionDetectConfig edits this object before sending; when
     * it is null, taps send nothing as well.
     */
    private MotionDetectConfig motionDetectConfig;

    @Override
    public void create() {
        // The cast throws ClassCastException if the cached value is anything other than an NVR or
        // null.
        this.mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_nvrsesitivity);
        // Binding must come after setContentView, because it looks up views in that content, and
        // before initControl, which uses the bound fields.
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    /**
     * No ids are listed here; NVRSesitivityActivity_ViewBinding routes the three rows and
     * btn_navigate_left to this method.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                // Called right after finish so that closing slides out to the right.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                return;
            case R.id.rl_sensitivity_high:
                // The tick moves before the request is
                // sent, so it stays on the chosen level even when saving fails.
                this.iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
                this.iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
                this.iv_sensitivity_high_check.setVisibility(View.VISIBLE);
                setMotionDetectConfig(2);
                return;
            case R.id.rl_sensitivity_low:
                this.iv_sensitivity_low_check.setVisibility(View.VISIBLE);
                this.iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
                this.iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
                // Each case sets all three ticks, so exactly one of them stays visible.
                setMotionDetectConfig(0);
                return;
            case R.id.rl_sensitivity_middle:
                this.iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
                this.iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
                this.iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
                setMotionDetectConfig(1);
                return;
            default:
                return;
        }
    }

    private void initControl() {
        if (this.mNVR != null) {
            ((TextView) findViewById(R.id.navigate_title)).setText(R.string.detection_sensitivity);
            this.motionDetectConfig = this.mNVR.getMotionDetectConfig();
            if (this.motionDetectConfig != null) {
                MotionDetectConfig.AreaInfo[] areaInfos = this.motionDetectConfig.area_object;
                // Stays 0, which ticks low, when area_object and area_array are both null.
                int position = 0;
                if (areaInfos != null) {
                    // The sensitivity of the first enabled area, or of the first area if none is enabled
                    for (int i = 0; i < areaInfos.length; i++) {
                        if (areaInfos[i].enable == 1) {
                            position = i;
                            break;
                        }
                    }
                    // position changes meaning here, from an area index to that area's level:
                    // enable flags 0, 1, 1 give index 1, and if area 1 has sensitivity 2 the high
                    // row is ticked.
                    position = areaInfos[position].sensitivity;
                } else if (this.motionDetectConfig.area_array != null) {
                    position = this.motionDetectConfig.sensitivity;
                }
                showMotion(position);
            }
        }
    }

    /**
     * Any value other than 0, 1 or 2 changes no tick and leaves the visibility the layout started
     * with.
     */
    private void showMotion(int position) {
        if (position == 0) {
            this.iv_sensitivity_low_check.setVisibility(View.VISIBLE);
            this.iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
            this.iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            this.iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
            this.iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
            this.iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            this.iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
            this.iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
            this.iv_sensitivity_high_check.setVisibility(View.VISIBLE);
        }
    }

    private void setMotionDetectConfig(int position) {
        if (this.mNVR != null && this.motionDetectConfig != null) {
            // Progress is hidden only by the error callbacks; on success the activity finishes
            // instead.
            showProgress();
            // When area_array is present, only the top-level sensitivity is written; otherwise
            // every entry of area_object gets the same level, replacing any per-area levels.
            if (this.motionDetectConfig.area_array != null) {
                this.motionDetectConfig.sensitivity = position;
            } else if (this.motionDetectConfig.area_object != null) {
                int i = 0;
                while (i < this.motionDetectConfig.area_object.length) {
                    this.motionDetectConfig.area_object[i].sensitivity = position;
                    i++;
                }
            }
            // The model of the NVR's config picks the call: above 0 uses setMotionDetectConfigNew,
            // and 0 or less uses setNVRMotionDetectConfig. Both calls receive mNVR rather than the
            // edited config.
            if (this.mNVR.getMotionDetectConfig().model > 0) {
                new FosNVRMethodImplToNVR().setMotionDetectConfigNew(this.mNVR, new SdkCallback() {
                    @Override
                    public void onResult(Object object) {
                        NVRSesitivityActivity.this.finish();
                    }

                    @Override
                    public void onError(Object object, int error) {
                        // Errors and login errors are handled alike: progress is removed, and
                        // set_fail is shown on ly_include if popwindow exists, leaving the screen
                        // open to try again.
                        NVRSesitivityActivity.this.hideProgress("");
                        if (NVRSesitivityActivity.this.popwindow != null) {
                            NVRSesitivityActivity.this.popwindow.showMessage(NVRSesitivityActivity.this.ly_include, R.string.set_fail);
                        }
                    }

                    @Override
                    public void onLoginError(Object object, int error) {
                        NVRSesitivityActivity.this.hideProgress("");
                        if (NVRSesitivityActivity.this.popwindow != null) {
                            NVRSesitivityActivity.this.popwindow.showMessage(NVRSesitivityActivity.this.ly_include, R.string.set_fail);
                        }
                    }
                });
            } else {
                new FosNVRMethodImplToNVR().setNVRMotionDetectConfig(this.mNVR, 0, new SdkCallback() {
                    @Override
                    public void onResult(Object object) {
                        NVRSesitivityActivity.this.finish();
                    }

                    @Override
                    public void onError(Object object, int error) {
                        NVRSesitivityActivity.this.hideProgress("");
                        if (NVRSesitivityActivity.this.popwindow != null) {
                            NVRSesitivityActivity.this.popwindow.showMessage(NVRSesitivityActivity.this.ly_include, R.string.set_fail);
                        }
                    }

                    @Override
                    public void onLoginError(Object object, int error) {
                        NVRSesitivityActivity.this.hideProgress("");
                        if (NVRSesitivityActivity.this.popwindow != null) {
                            NVRSesitivityActivity.this.popwindow.showMessage(NVRSesitivityActivity.this.ly_include, R.string.set_fail);
                        }
                    }
                });
            }
        }
    }
}
