/*
 * Shows the SD card recording settings for the cached current camera. create binds the views,
 * registers the activity in ActivityStack and shows or hides each row according to what the camera
 * supports. For each shown row it reads the current value from the camera. Clicks go through
 * onViewClicked, which either opens a sub-screen or writes a toggle change back through the
 * CameraSdkApi2 instance, reverting the toggle when the full-storage write fails. When the SD card
 * info screen returns SD_CARD_RESULT_INFO_CODE, isFormatDisk is set, and leaving this screen
 * passes that same code back to its own caller.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.ScheduleRecordConfig;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class SDCardSettingsActivity extends BaseActivity {
    /**
     * Its checked state mirrors spaceFullMode == 0 in the camera's ScheduleRecordConfig.
     */
    @BindView(R.id.tb_record_full_strategy)
    VariableToggleButton tb_record_full_strategy;
    @BindView(R.id.ly_sd_card_storage_stream_set)
    View ly_sd_card_storage_stream_set;
    @BindView(R.id.tb_voice_recording_alarm)
    VariableToggleButton tb_voice_recording_alarm;

    private final static String TAG = "SDCardSettingsActivity";
    /**
     * Taken from the application cache in create and may be null; the voice-alarm and detection
     * helpers return early in that case.
     */
    private Camera currCam;
    /**
     * Created in initControl, so nothing may use it before create has run initControl.
     */
    CameraSdkApi2 fosSDKMethod;

    /**
     * Request code for SDCardInfoActivity; onViewClicked passes the literal 1, which equals this
     * value, so onActivityResult can match it.
     */
    private final static int SD_CARD_REQUEST_INFO_CODE = 1;
    /**
     * Result code meaning the card was formatted; it is received from SDCardInfoActivity and sent
     * on to this screen's caller.
     */
    private final static int SD_CARD_RESULT_INFO_CODE = 2;
    /**
     * Set once the info screen reports SD_CARD_RESULT_INFO_CODE and never cleared while this
     * activity lives.
     */
    private boolean isFormatDisk = false;

    @Override
    public void create() {
        // Read before initControl runs, because the capability checks there need the camera.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        this.setContentView(R.layout.activity_sdcard_settings);
        ButterKnife.bind(this);
        // Added to the shared ActivityStack list here and removed in destroy, so the two calls
        // must stay paired.
        ActivityStack.activities.add(this);
        this.initControl();
        AnalyticsTracker.getInstance().logCameraEvent("SD_pb_set", null, currCam);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other request code, or a cancelled result, leaves
        // isFormatDisk unchanged.
        if (SD_CARD_REQUEST_INFO_CODE == requestCode && SD_CARD_RESULT_INFO_CODE == resultCode) {
            this.isFormatDisk = true;
        }
    }

    @Override
    public void onBackPressedCompat() {
        // The result is set before super closes the screen so the caller receives
        // SD_CARD_RESULT_INFO_CODE; without a format the default result is kept.
        if (isFormatDisk) {
            this.setResult(SD_CARD_RESULT_INFO_CODE, new Intent());
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        super.onBackPressedCompat();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left: {
                // This repeats what onBackPressedCompat does, and that method is called next and
                // sets the same result again.
                if (this.isFormatDisk) {
                    this.setResult(SD_CARD_RESULT_INFO_CODE, new Intent());
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
                onBackPressedCompat();
                break;
            }
            case R.id.ly_sd_card_info: {
                AnalyticsTracker.getInstance().logCameraEvent("SD_inf", null, currCam);
                Intent intent = new Intent(SDCardSettingsActivity.this, SDCardInfoActivity.class);
                // Started for a result so that onActivityResult can learn whether the card was
                // formatted.
                this.startActivityForResult(intent, 1);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
            case R.id.tb_record_full_strategy: {
                // isChecked is read as the state the user chose; if the write fails,
                // setRecordFullStrategy inverts the toggle back.
                AnalyticsTracker.getInstance().logCameraEvent(tb_record_full_strategy.isChecked() ? "SD_inf_pl_cy_on" : "SD_inf_pl_cy_off", null, currCam);
                this.setRecordFullStrategy(tb_record_full_strategy.isChecked());
                break;
            }
            case R.id.ly_sd_card_storage_stream_set: {
                ActivityNavigator.startActivity(this, SDCardStorageStreamSetActivity.class, false);
                break;
            }
            case R.id.ly_recording_schedule: {
                AnalyticsTracker.getInstance().logCameraEvent("SD_inf_pl", null, currCam);
                ActivityNavigator.startActivity(this, ScheduleRecordingActivity.class, false);
                break;
            }

            // No break is needed because this is the last case.
            case R.id.tb_voice_recording_alarm:
                this.setVoiceRecordingAlarm(tb_voice_recording_alarm.isChecked());
        }
    }

    /**
     * The SDK instance is created first because the getters below use it. Each optional row is
     * then shown only if CommonUtils reports support for it, and a shown row loads its current
     * value.
     */
    private void initControl() {
        fosSDKMethod = new FosSDKMethodImpl();
        TextView titleTextView = (TextView) this.findViewById(R.id.navigate_title);
        titleTextView.setText(this.getResources().getString(R.string.sdcard_record_setting_title));

        boolean isRecordScheduleSupported = CommonUtils.isRecordScheduleSupported(currCam);
        if (isRecordScheduleSupported) {
            this.findViewById(R.id.ly_recording_schedule).setVisibility(View.VISIBLE);
            this.getDetectionConfig();
        } else {
            // Without schedule support, the re_loop_coverage row is hidden together with the
            // schedule row, and no schedule config is read.
            this.findViewById(R.id.re_loop_coverage).setVisibility(View.GONE);
            this.findViewById(R.id.ly_recording_schedule).setVisibility(View.GONE);
        }
        if (CommonUtils.isVoiceRecordingAlarmSupported(currCam)) {
            this.findViewById(R.id.rl_voice_recording_alarm).setVisibility(View.VISIBLE);
            getVoiceRecordingAlarm();
        } else {
            this.findViewById(R.id.rl_voice_recording_alarm).setVisibility(View.GONE);
        }

        boolean isStorageStreamSetSupported = CommonUtils.isStorageStreamSetSupported(currCam);
        if (isStorageStreamSetSupported) {
            ly_sd_card_storage_stream_set.setVisibility(View.VISIBLE);
        } else {
            ly_sd_card_storage_stream_set.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the voice-recording alarm flag without showing progress. The toggle is set only when
     * the call succeeds and the enable key is present and readable; failures leave it as laid out.
     */
    private void getVoiceRecordingAlarm() {
        if (this.currCam == null) return;
        fosSDKMethod.getAlarmRecordAudio(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject jsonObject = (JSONObject) obj;
                Logger2.debug(TAG, "getAlarmRecordAudio succ:" + jsonObject.toString());
                // isNull is true for both a missing key and JSON null. A value that getInt cannot
                // read as an int throws JSONException, which is logged, and the toggle is left
                // unchanged.
                if (!jsonObject.isNull("enable")) {
                    int enable;
                    try {
                        enable = jsonObject.getInt("enable");
                        tb_voice_recording_alarm.setChecked(enable == 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Object obj, int errorCode) {

            }
        });
    }

    /**
     * Sends 1 for open and 0 otherwise, and sets the toggle to open only on success. On failure or
     * error it only hides progress, so the toggle keeps the state the click gave it.
     */
    private void setVoiceRecordingAlarm(final boolean open) {
        if (this.currCam == null) {
            return;
        }
        this.showProgress();
        int enable = open ? 1 : 0;
        fosSDKMethod.setAlarmRecordAudio(currCam, enable, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress("");
                tb_voice_recording_alarm.setChecked(open);
            }

            @Override
            public void onFailure() {
                hideProgress("");
            }

            @Override
            public void onError(Object obj, int errorCode) {
                hideProgress("");
            }
        });
    }

    /**
     * Fetches the schedule recording config; on success the toggle is set from
     * currCam.getScheduleRecordConfig() rather than from the response object.
     */
    private void getDetectionConfig() {
        if (this.currCam == null) return;
        this.showProgress();
        fosSDKMethod.getScheduleRecordingConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object response) {
                ScheduleRecordConfig mScheduleRecordConfig = currCam.getScheduleRecordConfig();
                // A spaceFullMode of 0 checks the toggle; any other value unchecks it.
                tb_record_full_strategy.setChecked(mScheduleRecordConfig.spaceFullMode == 0);
                hideProgress("");
            }

            @Override
            public void onFailure() {
                hideProgress("");
                // popwindow and ly_include are inherited; when popwindow is null, the message is
                // skipped and only the progress is hidden.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }

            }

            @Override
            public void onError(Object t, int errorCode) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }

            }
        });
    }

    /**
     * Edits the camera's ScheduleRecordConfig in place before sending it, then restores the old
     * mode on failure so the object matches the camera again. Example: previous mode 1, user
     * checks the toggle, mode becomes 0 and is sent; if the call fails, mode goes back to 1 and
     * the toggle flips back to unchecked.
     */
    private void setRecordFullStrategy(final boolean isChecked) {
        final ScheduleRecordConfig mScheduleRecordConfig = this.currCam.getScheduleRecordConfig();
        // With no config object there is nothing to edit, so the change is refused with set_fail
        // and the toggle keeps its clicked state.
        if (mScheduleRecordConfig == null) {
            if ((this.popwindow != null)) {
                this.popwindow.showMessage(ly_include, R.string.set_fail);
            }
            return;
        }
        this.showProgress();
        // Saved before the edit so both failure paths can restore it.
        final int previousSpaceFullMode = mScheduleRecordConfig.spaceFullMode;
        mScheduleRecordConfig.spaceFullMode = isChecked ? 0 : 1;
        fosSDKMethod.setScheduleRecordingConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgress("");
            }

            @Override
            public void onFailure() {
                mScheduleRecordConfig.spaceFullMode = previousSpaceFullMode;
                // Inverting the current state undoes the user's click.
                tb_record_full_strategy.setChecked(!tb_record_full_strategy.isChecked());
                hideProgress("");
            }

            @Override
            public void onError(Object t, int errorCode) {
                mScheduleRecordConfig.spaceFullMode = previousSpaceFullMode;
                tb_record_full_strategy.setChecked(!tb_record_full_strategy.isChecked());
                hideProgress("");
            }
        });
    }
}
