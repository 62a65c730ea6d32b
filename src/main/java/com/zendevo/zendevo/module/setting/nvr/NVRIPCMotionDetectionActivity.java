/*
 * Shows and edits the motion/PIR detection settings of one camera channel on an NVR. create takes
 * the NVR from the application cache and the channel number from the intent, then shows or hides
 * rows according to that channel's capabilities. Each onResume starts a load chain: product info
 * when it is not yet cached, then the record duration and the motion/PIR config together, then,
 * only when detection is enabled, the siren linkage state. The toggles write changes back through
 * the same SDK object and undo the on-screen change when the write fails. The schedule,
 * record-duration, cloud and face rows open other screens and pass the NVR or camera through the
 * application cache.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.fossdk.sdk.ipc.MotionPIRDetectConfig;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

public class NVRIPCMotionDetectionActivity extends BaseActivity {

    public static int RESULT_OK = 1;
    private NVR mNVR;
    private NVRIPCInfo nvripcInfo;
    /**
     * Replaced in create by the "current_channel" intent extra, which is -1 when the extra is
     * missing.
     */
    private int mChannel = 1;
    /**
     * Every device read and write on this screen goes through this object, which create builds.
     */
    private CameraSdkApi _fosNvrMethod;
    @BindView(R.id.tb_detection) ToggleButton tb_detection;
    @BindView(R.id.ll_alert_setting) View ll_alert_setting;
    @BindView(R.id.rl_cloud_intelligent_detection) View rl_cloud_intelligent_detection;
    @BindView(R.id.item_cloud_intelligent_detection) View item_cloud_intelligent_detection;
    @BindView(R.id.rl_intelligent_human_detect) View rl_intelligent_human_detect;
    @BindView(R.id.tb_detection_human) ToggleButton tb_detection_human;
    @BindView(R.id.tv_schedule_time) TextView tv_schedule_time;
    @BindView(R.id.tb_alarm_linkage) ToggleButton tb_alarm_linkage;
    @BindView(R.id.tv_recording_duration) TextView tv_recording_duration;
    @BindView(R.id.rl_schedule) View rl_schedule;
    @BindView(R.id.ly_alarm_linkage) View ly_alarm_linkage;
    @BindView(R.id.ly_face_management) View ly_face_management;
    @BindView(R.id.navigate_title) TextView navigateTitle;
    @BindView(R.id.rl_alarm_settings_help_local) RelativeLayout rl_alarm_settings_help_local;
    @BindView(R.id.item_alarm_recording_duration) View item_alarm_recording_duration;
    /**
     * The last detection config the device returned; setUIByPIRDetectionConfig renders the screen
     * from it.
     */
    private MotionPIRDetectConfig mMotionPIRDetectConfig;

    /**
     * Fetches the siren linkage state and shows it on tb_alarm_linkage. It is only called once
     * detection is known to be enabled.
     */
    private void getAlarmLinkageConfig() {
        if (mNVR != null && nvripcInfo != null) {
            _fosNvrMethod.getSirenLinkAgeConfig(mNVR.getSDKHandler(), mChannel, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object data) {
                    int state = 0;
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        // getInt throws when "isEnable" is missing, and the catch below then
                        // leaves the toggle as it was. Only the value 1 checks the toggle.
                        state = obj.getInt("isEnable");
                        if (tb_alarm_linkage != null) {
                            if (state == 1) {
                                tb_alarm_linkage.setChecked(true);
                            } else {
                                tb_alarm_linkage.setChecked(false);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object data, int errorType) {
                }
            });
        }
    }

    /**
     * Shows the progress indicator here; the end of the load chain hides it, in
     * setUIByPIRDetectionConfig or one of the failure handlers.
     */
    private void getProductAllInfo() {
        if (mNVR == null || nvripcInfo == null) {
            return;
        }
        showProgress();
        getNVRProductAllInfo(mNVR, mChannel);
    }

    /**
     * Sets which rows are visible from the channel's capability info. Values loaded from the
     * device are filled in later by the onResume chain.
     */
    private void initControl() {
        navigateTitle.setText(R.string.s_smart_detection);
        if (nvripcInfo != null) {
            TextView tv_detection =  findViewById(R.id.tv_detection);
            tv_detection.setText(R.string.live_video_detect_activity);
            // Alarm linkage support is decided from the NVR's uid. Schedule and record-duration
            // support are decided from the channel's info.
            ly_alarm_linkage.setVisibility(CommonUtils.supportsAlarmLinkage(mNVR.getUid()) ? View.VISIBLE : View.GONE);
            rl_schedule.setVisibility(CommonUtils.supportsSchedule(nvripcInfo)?View.VISIBLE:View.GONE);
            item_alarm_recording_duration.setVisibility(CommonUtils.supportsRecordDuration(nvripcInfo)?View.VISIBLE:View.GONE);
            if (CommonUtils.isCloudServiceHidden()) {
                rl_cloud_intelligent_detection.setVisibility(View.GONE);
                item_cloud_intelligent_detection.setVisibility(View.GONE);
                rl_alarm_settings_help_local.setVisibility(View.GONE);
            } else {
                // The three cloud-related rows appear only when getSupportStore is exactly 1, and
                // only when cloud services are not hidden app-wide.
                rl_cloud_intelligent_detection.setVisibility(1 == nvripcInfo.getSupportStore() ? View.VISIBLE : View.GONE);
                item_cloud_intelligent_detection.setVisibility(1 == nvripcInfo.getSupportStore() ? View.VISIBLE : View.GONE);
                rl_alarm_settings_help_local.setVisibility(1 == nvripcInfo.getSupportStore() ? View.VISIBLE : View.GONE);
            }
            if (CommonUtils.isCloudServiceHidden()) {
                ly_face_management.setVisibility(View.GONE);
            } else {
                // Face management appears only when getSupportFaceAi is exactly 1.
                ly_face_management.setVisibility(1 == nvripcInfo.getSupportFaceAi() ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void setAlarmLinkageConfig() {
        if (mNVR != null && nvripcInfo != null) {
            showProgress();
            // The click handler runs after the ToggleButton has already changed, so isChecked is
            // the state the user just chose, for example checked gives 1.
            int isEnable = tb_alarm_linkage.isChecked() ? 1 : 0;
            // Each outcome only hides the progress indicator.
            _fosNvrMethod.setSirenLinkAgeConfig(mNVR.getSDKHandler(), mChannel, isEnable, new CameraCallback() {
                @Override
                public void onFailure() {
                    hideProgress(0);
                }

                @Override
                public void onSuccess(Object data) {
                    hideProgress(0);
                }

                @Override
                public void onError(Object data, int errorType) {
                    hideProgress(0);
                }
            });
        }
    }

    /**
     * Ends the load or save chain, so it hides the progress indicator first. An isPirEnable of 1
     * shows the alert-setting and human-detection rows, fills in the human filter and schedule,
     * and then fetches the linkage state. Any other value hides those rows.
     */
    private void setUIByPIRDetectionConfig() {
        hideProgress("");
        int tb_detection_state = 0;
        if (mMotionPIRDetectConfig != null) {
            // When ll_alert_setting is null the views are not bound, so nothing is updated.
            if (ll_alert_setting != null) {
                tb_detection_state = mMotionPIRDetectConfig.isPirEnable;
                if (tb_detection_state == 1) {
                    tb_detection.setChecked(true);
                    ll_alert_setting.setVisibility(View.VISIBLE);
                    rl_intelligent_human_detect.setVisibility(View.VISIBLE);
                    // Only the value 1 checks the human-filter toggle.
                    if (mMotionPIRDetectConfig.isHumanFilter == 1) {
                        tb_detection_human.setChecked(true);
                    } else {
                        tb_detection_human.setChecked(false);
                    }
                    tv_schedule_time.setText(CommonUtils.getScheduleText(this, mMotionPIRDetectConfig.schedule));
                    rl_schedule.setVisibility(CommonUtils.supportsSchedule(nvripcInfo)?View.VISIBLE:View.GONE);
                    getAlarmLinkageConfig();
                } else {
                    tb_detection.setChecked(false);
                    ll_alert_setting.setVisibility(View.GONE);
                    rl_intelligent_human_detect.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void create() {
        // The NVR must already be cached under this key by the screen that opens this one; later
        // steps in create dereference it.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.nvr_ipc_motion_detection_view);
        // Must come after setContentView, because binding looks up views in the layout just set.
        ButterKnife.bind(NVRIPCMotionDetectionActivity.this);
        // Paired with the removal in destroy.
        ActivityStack.activities.add(this);
        _fosNvrMethod = new FosNVRMethodImplToNVR();
        mChannel = getIntent().getIntExtra("current_channel", -1);
        // Channel info may be null for an unknown channel. The loaders and setters then return
        // without doing anything.
        nvripcInfo = mNVR.getNVRIPCInfo(mChannel);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    /**
     * Shows the alarm recording length as seconds followed by a localized suffix.
     */
    public void getAlarmRecordConfig() {
        if (mNVR != null && nvripcInfo != null) {
            _fosNvrMethod.getAlarmRecordTimeConfig(mNVR.getSDKHandler(), mChannel, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object data) {
                    int recordSecs = 0;
                    Logger2.debug("", "getAlarmRecordConfig" + data.toString());
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        // A null "recordSecs" counts as 0. For example, 30 is shown as "30"
                        // followed by the secs_s string.
                        recordSecs = obj.isNull("recordSecs") ? 0 : obj.getInt("recordSecs");
                        if (tv_recording_duration != null) {
                            tv_recording_duration.setText(recordSecs + getString(R.string.secs_s));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object data, int errorType) {
                }
            });
        }
    }

    /**
     * Handles a failed product-info fetch. It shows an error message and displays detection as off
     * with its settings hidden.
     */
    public void getDetectionConfigFail() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.s_dev_info_mac_is_null);
        }

        if (tb_detection != null) {
            tb_detection.setChecked(false);
            ll_alert_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the record-duration fetch first and does not wait for it, so both requests run at the
     * same time.
     */
    public void getDetectionPIRConfig() {
        if (mNVR != null && nvripcInfo != null) {
            getAlarmRecordConfig();
            _fosNvrMethod.getMotionPIRDetectConfig(mNVR.getSDKHandler(), mChannel, nvripcInfo, new SdkCallback() {
                @Override
                public void onResult(Object deviceConfig) {
                    // The callback delivers a MotionPIRDetectConfig, which the cast relies on.
                    mMotionPIRDetectConfig = (MotionPIRDetectConfig) deviceConfig;
                    setUIByPIRDetectionConfig();
                }

                @Override
                public void onError(Object byteArray, int error) {
                    getMotionPIRDetectionFail();
                }

                @Override
                public void onLoginError(Object byteArray, int msg) {
                    getMotionPIRDetectionFail();
                }
            });
        }
    }

    /**
     * Hides the progress indicator and reports the failure. The toggles keep whatever they last
     * showed.
     */
    public void getMotionPIRDetectionFail() {
        hideProgress(0);
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
    }

    /**
     * Uses a local nvripcInfo that it looks up again for channelID instead of using the field.
     * When product info is already present, the fetch is skipped and the chain goes straight to
     * the detection config.
     */
    public void getNVRProductAllInfo(NVR nvr, int channelID) {
        NVRIPCInfo nvripcInfo;
        if (nvr == null) {
            return;
        } else {
            nvripcInfo = nvr.getNVRIPCInfo(channelID);
            if (nvripcInfo != null) {
                if (nvripcInfo.getProductAllInfo() == null) {
                    // On success the result is not read here; the chain simply continues to the
                    // detection config.
                    _fosNvrMethod.getNVRChannelProductAllInfo(nvr, channelID, new SdkCallback() {
                        @Override
                        public void onResult(Object productInfo) {
                            getDetectionPIRConfig();
                        }

                        @Override
                        public void onError(Object error, int msg) {
                            getDetectionConfigFail();
                        }

                        @Override
                        public void onLoginError(Object error, int msg) {
                            getDetectionConfigFail();
                        }
                    });
                } else {
                    getDetectionPIRConfig();
                }
            }
        }
    }

    /**
     * For the toggle ids, this runs after the button has changed state, so isChecked() is already
     * the new value.
     */
    @OnClick({R.id.btn_navigate_left, R.id.tb_detection, R.id.tb_alarm_linkage, R.id.rl_schedule, R.id.ly_face_management, R.id.item_cloud_intelligent_detection, R.id.item_alarm_recording_duration, R.id.tb_detection_human})
    public void onClick(View v) {
        boolean isIntelligentEnable = true;
        Intent intent;
        switch (v.getId()) {
        case R.id.item_cloud_intelligent_detection:
            // The camera is handed to the next screen through the application cache rather than
            // the intent.
            if (mNVR != null || nvripcInfo != null) {
                ZendevoApplication.getInstance().putCache("global_current_camera", nvripcInfo);
                ActivityNavigator.startActivity(this, IntelligentRecognitionActivity.class, false, true);
            }
            break;
        case R.id.btn_navigate_left:
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            break;
        case R.id.tb_detection:
            if (mNVR == null) {
                return;
            }
            // Sends the toggle's new state as the PIR enable flag.
            setMotionPIRDetectionHumanConfigEnable(tb_detection.isChecked());
            break;
        case R.id.tb_detection_human:
            setMotionPIRDetectionHumanConfig(tb_detection_human.isChecked());
            break;
        case R.id.tb_alarm_linkage:
            setAlarmLinkageConfig();
            break;
        case R.id.rl_schedule:
            if (mNVR == null && nvripcInfo == null) {
                return;
            }
            // The NVR goes to the application cache and the channel goes in an extra named
            // "current_channel", the same two sources this screen reads in create.
            ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
            Map<String, Integer> map = new HashMap<String, Integer>();
            map.put("current_channel", mChannel);
            ActivityNavigator.startActivity(this, com.zendevo.zendevo.module.setting.nvr.NVRIPCScheduleDetectionActivity.class, false, map, true);
            break;
        case R.id.item_alarm_recording_duration:
            // Checks the capability again, so a click on a row hidden by initControl does nothing.
            if (CommonUtils.supportsRecordDuration(nvripcInfo)) {
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                Map<String, Integer> map2 = new HashMap<String, Integer>();
                map2.put("current_channel", mChannel);
                ActivityNavigator.startActivity(this, NVRIPCRecordDurationActivity.class, false, map2, true);
            }
            break;
        case R.id.ly_face_management: {
            if (mNVR != null || nvripcInfo != null) {
                // Face management opens only when an intelligent-recognition service is active
                Iterator<CloudRecordService> iterator = nvripcInfo.getActiveGrant().getRichMediaServiceList().iterator();
                // Starts as false, so an empty service list leads to the introduction screen. The
                // loop stops at the first intelligent-recognition service.
                isIntelligentEnable = false;
                while (iterator.hasNext()) {
                    CloudRecordService cloudRecordService = iterator.next();
                    if (cloudRecordService.isIntelligentRecognition()) {
                        isIntelligentEnable = true;
                        break;
                    }
                }
                // Stores the result on the camera info before caching it for the next screen.
                nvripcInfo.setIntelligentCloudService(isIntelligentEnable);
                ZendevoApplication.getInstance().putCache("global_current_camera", nvripcInfo);
                if (isIntelligentEnable) {
                    intent = new Intent(this, FaceManageActivity.class);
                    // Only the face-management path starts its activity with
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    intent = new Intent();
                    intent.setClass(this, FaceIntroduceActivity.class);
                    startActivity(intent);
                }
            }
            break;
        }
        default:
            break;
        }
    }

    /**
     * Reloads on every resume, so values changed on the schedule or duration screens show up on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getProductAllInfo();
    }

    /**
     * The click had already changed the toggle, so it is flipped back to the state before the
     * failed write.
     */
    public void setMotionPIRDetectionFail() {
        if (tb_detection != null) {
            tb_detection.setChecked(!tb_detection.isChecked());
            hideProgress(0);
        }
    }

    /**
     * Writes the human-filter flag into the cached detection config and sends the whole channel
     * info to the device. If the config is not cached, nothing is sent.
     */
    public void setMotionPIRDetectionHumanConfig(boolean isCheck) {

        if (mNVR != null && nvripcInfo !=null) {
            if (nvripcInfo.getDetectConfig() != null && nvripcInfo.getDetectConfig().getMotionPIRDetectConfig() !=null) {
                showProgress();
                // Saved so a failed write can restore it. For example, checking the toggle changes
                // the flag from 0 to 1, and a failure puts back 0 and unchecks the toggle.
                final int oldHumanFilter = nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().isHumanFilter;
                nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().isHumanFilter = isCheck ? 1 : 0;
                _fosNvrMethod.setMotionPIRDetectConfig(mNVR.getSDKHandler(), mChannel, nvripcInfo, new SdkCallback() {
                    @Override
                    public void onResult(Object deviceConfig) {
                        // On success the screen is redrawn from the config the device returns, not
                        // from the value that was sent.
                        mMotionPIRDetectConfig = (MotionPIRDetectConfig) deviceConfig;
                        setUIByPIRDetectionConfig();
                    }

                    @Override
                    public void onError(Object byteArray, int error) {
                        setMotionPIRDetectionHumanFail(oldHumanFilter, isCheck);
                    }

                    @Override
                    public void onLoginError(Object byteArray, int msg) {
                        setMotionPIRDetectionHumanFail(oldHumanFilter, isCheck);
                    }
                });
            }
        }
    }

    /**
     * Restores the saved flag in the cached config and sets the toggle back to the opposite of the
     * requested state.
     */
    private void setMotionPIRDetectionHumanFail(int oldHumanFilter, boolean isCheck) {
        if (nvripcInfo != null && nvripcInfo.getDetectConfig() != null && nvripcInfo.getDetectConfig().getMotionPIRDetectConfig() != null) {
            nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().isHumanFilter = oldHumanFilter;
        }
        if (tb_detection_human != null) {
            tb_detection_human.setChecked(!isCheck);
        }
        hideProgress(0);
    }

    /**
     * Sets isPirEnable to 1 or 0 in the cached config and sends it. On success the screen is
     * redrawn, which shows or hides the alert settings and fetches linkage only when detection is
     * enabled.
     */
    public void setMotionPIRDetectionHumanConfigEnable(boolean isCheck) {
        if (mNVR != null && nvripcInfo != null) {
            if (nvripcInfo.getDetectConfig() != null && nvripcInfo.getDetectConfig().getMotionPIRDetectConfig() !=null) {
                showProgress();
                nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().isPirEnable = isCheck ? 1 : 0;
                _fosNvrMethod.setMotionPIRDetectConfig(mNVR.getSDKHandler(), mChannel,nvripcInfo, new SdkCallback() {
                    @Override
                    public void onResult(Object deviceConfig) {
                        mMotionPIRDetectConfig = (MotionPIRDetectConfig) deviceConfig;
                        setUIByPIRDetectionConfig();
                    }

                    @Override
                    public void onError(Object byteArray, int error) {
                        // Failure flips tb_detection back through setMotionPIRDetectionFail.
                        setMotionPIRDetectionFail();
                    }

                    @Override
                    public void onLoginError(Object byteArray, int msg) {
                        setMotionPIRDetectionFail();
                    }
                });
            }
        }
    }
}
