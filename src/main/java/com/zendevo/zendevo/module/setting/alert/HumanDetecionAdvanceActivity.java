/*
 * Screen for the human-detection advanced settings of the current camera: a 0 to 100 sensitivity
 * bar with one-step buttons, and a choice of tilt or horizontal install angle. On resume it fills
 * the controls from the camera's cached HumanDetectConfig. Each user change records its kind in
 * currState and calls setDetectConfig, which edits that cached config in place, saves the old
 * values and sends the config through HumanDetectPresenter. The presenter answers with
 * onSetHumanConfigSucc, which commits the new value to lastSensitivity or lastAngle, or with
 * onSetHumanConfigFail, which restores the saved fields and the controls. The bar stays disabled
 * while a sensitivity write is pending.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.fossdk.sdk.ipc.HumanDetectConfig;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import presenter2.HumanDetectPresenter;

import view.HumanDetectView;

public class HumanDetecionAdvanceActivity extends BaseActivity implements View.OnClickListener, HumanDetectView {

    private final String TAG = HumanDetecionAdvanceActivity.class.getSimpleName();
    private final int PROGRESS_TAP = 1;
    @BindView(R.id.iv_plus)
    ImageView iv_plus;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.sb_sensitivity)
    SeekBar sb_sensitivity;
    @BindView(R.id.tvlayout_seekbar_value)
    SeekbarTextView tvlayout_seekbar_value;
    @BindView(R.id.rb_install_tilt)
    RadioButton rb_install_tilt;
    @BindView(R.id.rb_install_horizontal)
    RadioButton rb_install_horizontal;

    private HumanDetectPresenter detectPresenter;
    /**
     * Value that onResume puts in currState; no case in the result handlers matches it, so a
     * result that arrives in this state commits or undoes nothing.
     */
    private int STATE_INIT = 0;
    private final int STATE_SENSI_ADD = 3;
    private final int STATE_SENSI_PLUS = 4;
    private final int STATE_SENSI_STOP = 5;
    private final int STATE_INSTALL_ANGLE_TILT = 6;
    private final int STATE_INSTALL_ANGLE_HORI = 7;
    /**
     * Set by each change before setDetectConfig runs, and read by onSetHumanConfigSucc and
     * showSetFailUI to choose what to commit or undo.
     */
    private int currState = 0;
    /**
     * Sensitivity last loaded from or confirmed by the camera; a failed drag returns the bar to
     * this value.
     */
    private int lastSensitivity;
    /**
     * Last install angle loaded from or confirmed by the camera, 0 = tilt, 1 = horizontal. A
     * failed angle change restores the radio buttons to this value.
     */
    private int lastAngle;
    /**
     * The config last sent. showSetFailUI writes the three prev values back into it, which matters
     * because it is usually the camera's cached instance.
     */
    private HumanDetectConfig pendingConfig;
    private int prevLinkage;
    private int prevSensitivity;
    private int prevAngle;
    private Camera currCam;

    private void initControl() {
        // currCam may be null; showSettingUI then does nothing and setDetectConfig only re-enables the seek bar.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Uses the layout's default radio button until showSettingUI loads the camera's angle.
        lastAngle = rb_install_tilt.isChecked() ? 0 : 1;
        detectPresenter = new HumanDetectPresenter(this);
        TextView txtNavTitle = (TextView) findViewById(R.id.navigate_title);
        txtNavTitle.setText(getResources().getString(R.string.hd_advance_setting));
        // The label starts at 100 and hidden; it only shows while the bar's progress changes.
        tvlayout_seekbar_value.setProgressText(100, "100");
        tvlayout_seekbar_value.setVisibility(View.INVISIBLE);
        sb_sensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every progress change, including changes made in code by the step
                // buttons and showSettingUI, which hide the label again right after.
                tvlayout_seekbar_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_value.setProgressText(progress, progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag sends a single write when the finger lifts, not one per step; the bar
                // stays disabled until a result arrives, or is re-enabled at once if there is no
                // camera.
                tvlayout_seekbar_value.setVisibility(View.GONE);
                sb_sensitivity.setEnabled(false);
                currState = STATE_SENSI_STOP;
                setDetectConfig();
            }
        });
    }

    /**
     * Reads the sensitivity from the bar and the angle from the checked radio button, so callers
     * must update those controls before calling.
     */
    private void setDetectConfig() {
        if (currCam != null) {
            showProgress();
            HumanDetectConfig config;
            // When the camera has no human config cached, a fresh config is sent instead, and the
            // cache is not updated by this call.
            if (currCam.getDetectConfig().getHumanDetectConfig() != null) {
                config = currCam.getDetectConfig().getHumanDetectConfig();
            } else {
                config = new HumanDetectConfig();
            }
            pendingConfig = config;
            // The old values are saved before anything changes, so showSetFailUI can put them back
            // on failure.
            prevLinkage = config.linkage;
            prevSensitivity = config.sensitivity;
            prevAngle = config.cameraAngle;

            // make sure bits 3 and 7 of the linkage are set
            if (CommonUtils.getBit(config.linkage, 3) == 0 || CommonUtils.getBit(config.linkage, 7) == 0) {
                // Each add runs only when that bit is 0, so it sets the bit without a carry; for
                // example linkage 0x01 becomes 0x89, and 0x88 stays as it is.
                int target = config.linkage;
                if (CommonUtils.getBit(target, 3) == 0) {
                    target += 0x08;
                }
                if (CommonUtils.getBit(target, 7) == 0) {
                    target += 0x80;
                }
                config.linkage = target;
            }
            config.sensitivity = sb_sensitivity.getProgress();
            config.cameraAngle = rb_install_tilt.isChecked() ? 0 : 1;
            detectPresenter.setHumanConfig(currCam, config);
        } else {
            // Without a camera nothing is sent and no callback will come, so the bar is re-enabled
            // here.
            sb_sensitivity.setEnabled(true);
        }
    }

    /**
     * Undoes the local change after a failed write. iv_add raised the bar by one and iv_plus
     * lowered it by one, so each is stepped back the opposite way. A drag returns to
     * lastSensitivity, and an angle change re-checks the radio button of lastAngle.
     */
    private void showSetFailUI() {
        // pendingConfig is null until the first write with a camera has been sent.
        if (pendingConfig != null) {
            pendingConfig.linkage = prevLinkage;
            pendingConfig.sensitivity = prevSensitivity;
            pendingConfig.cameraAngle = prevAngle;
        }
        switch (currState) {
            case STATE_SENSI_ADD:
                sb_sensitivity.setEnabled(true);
                // For example, iv_add moved the bar from 50 to 51; on failure this sets it back to
                // 50.
                sb_sensitivity.setProgress(sb_sensitivity.getProgress() - 1);
                tvlayout_seekbar_value.setProgressText(sb_sensitivity.getProgress(), sb_sensitivity.getProgress() + "");
                break;
            case STATE_SENSI_PLUS:
                sb_sensitivity.setEnabled(true);
                sb_sensitivity.setProgress(sb_sensitivity.getProgress() + 1);
                tvlayout_seekbar_value.setProgressText(sb_sensitivity.getProgress(), sb_sensitivity.getProgress() + "");
                break;
            case STATE_SENSI_STOP:
                sb_sensitivity.setEnabled(true);
                sb_sensitivity.setProgress(lastSensitivity);
                tvlayout_seekbar_value.setProgressText(lastSensitivity, lastSensitivity + "");
                break;
            case STATE_INSTALL_ANGLE_TILT:
            case STATE_INSTALL_ANGLE_HORI:
                if (lastAngle == 0) {
                    rb_install_tilt.setChecked(true);
                } else {
                    rb_install_horizontal.setChecked(true);
                }
                break;
        }
    }

    /**
     * An out-of-range sensitivity leaves the bar unchanged, and an angle other than 0 or 1 leaves
     * the radio buttons and lastAngle unchanged.
     */
    private void showSettingUI() {
        if (currCam == null) {
            return;
        }
        HumanDetectConfig config = currCam.getDetectConfig().getHumanDetectConfig();
        if (config != null) {
            if (config.sensitivity >= 0 && config.sensitivity <= 100) {
                tvlayout_seekbar_value.setProgressText(config.sensitivity, config.sensitivity + "");
                lastSensitivity = config.sensitivity;
                sb_sensitivity.setProgress(lastSensitivity);
                // setProgress above fired onProgressChanged, which showed the label, so it is
                // hidden again here.
                tvlayout_seekbar_value.setVisibility(View.INVISIBLE);
            }
            // 0 = tilt, 1 = horizontal
            if (config.cameraAngle == 0) {
                rb_install_tilt.setChecked(true);
                lastAngle = 0;
            } else if (config.cameraAngle == 1) {
                rb_install_horizontal.setChecked(true);
                lastAngle = 1;
            }
        }
    }

    @Override
    public void create() {
        // The layout and the binding must come before initControl, which reads the bound radio
        // button and seek bar.
        setContentView(R.layout.human_detect_advance);
        ButterKnife.bind(this);
        // Adds this activity to the shared ActivityStack list; destroy removes it.
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    private void hideProgress() {
        hideProgress("");
    }

    @OnClick({R.id.btn_navigate_left,
            R.id.iv_add,
            R.id.iv_plus,
            R.id.rb_install_horizontal,
            R.id.rb_install_tilt})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                this.finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.iv_plus:
                // Steps down by one and stops at 0; at 0 nothing is sent.
                if (sb_sensitivity.getProgress() > 0) {
                    sb_sensitivity.setProgress(sb_sensitivity.getProgress() - 1);
                    tvlayout_seekbar_value.setVisibility(View.INVISIBLE);
                    currState = STATE_SENSI_PLUS;
                    sb_sensitivity.setEnabled(false);
                    setDetectConfig();
                }
                break;
            case R.id.iv_add:
                // Steps up by one and stops at 100; at 100 nothing is sent.
                if (sb_sensitivity.getProgress() < 100) {
                    sb_sensitivity.setProgress(sb_sensitivity.getProgress() + 1);
                    tvlayout_seekbar_value.setVisibility(View.INVISIBLE);
                    currState = STATE_SENSI_ADD;
                    sb_sensitivity.setEnabled(false);
                    setDetectConfig();

                }
                break;
            case R.id.rb_install_tilt:
                // The click has already checked this button, so setDetectConfig sends the new
                // angle; on failure showSetFailUI re-checks the button for lastAngle.
                currState = STATE_INSTALL_ANGLE_TILT;
                setDetectConfig();
                break;
            case R.id.rb_install_horizontal:
                currState = STATE_INSTALL_ANGLE_HORI;
                setDetectConfig();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the state, so a result for a change made before the pause commits nothing, then
        // reloads the controls from the cache.
        currState = STATE_INIT;
        showSettingUI();
    }

    @Override
    public void onGetHumanConfigSucc(HumanDetectConfig config) {

    }

    @Override
    public void onGetHumanConfigFail() {

    }

    @Override
    public void onSetHumanConfigSucc() {
        // Progress is hidden before the null check, so it is dismissed even when there is no
        // camera.
        hideProgress();
        if (currCam == null) {
            return;
        }
        switch (currState) {
            case STATE_SENSI_ADD:
            case STATE_SENSI_PLUS:
            case STATE_SENSI_STOP:
                sb_sensitivity.setEnabled(true);
                // Writes the confirmed value into the cached config, which already holds it when
                // the cached instance was the one sent.
                currCam.getDetectConfig().getHumanDetectConfig().sensitivity = sb_sensitivity.getProgress();
                lastSensitivity = sb_sensitivity.getProgress();
                break;
            case STATE_INSTALL_ANGLE_TILT:
                currCam.getDetectConfig().getHumanDetectConfig().cameraAngle = 0;
                lastAngle = 0;
                break;
            case STATE_INSTALL_ANGLE_HORI:
                currCam.getDetectConfig().getHumanDetectConfig().cameraAngle = 1;
                lastAngle = 1;
                break;
        }
    }

    @Override
    public void onSetHumanConfigFail() {
        hideProgress();
        // Progress is hidden first, then the saved config fields and the control for currState are
        // restored.
        showSetFailUI();
    }
}
