/*
 * Shows the smart-detection settings screen for the camera cached under "global_current_camera".
 * It has one row per alarm feature (motion or PIR, sound, temperature, humidity, IO, human, alarm
 * tone, push interval) plus cloud and custom-AI entries, and each row is hidden when the camera
 * lacks support. initControl fills the rows from the camera's cached detect configs when the
 * screen is created. onResume then refreshes them from the device: when face detection is
 * supported it first asks for the face-detect config, and it then starts a worker thread that
 * sends one SDK query per supported feature and blocks on per-feature semaphores until the
 * callbacks release them. The motion label combines two answers, the motion config and the
 * face-detect config, and the motionconfig and facedetection flags track when both have arrived.
 * Row clicks put the camera back in the application cache and open the matching detail screen, or
 * start a device login first when the camera is not ready.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.AlarmPushIntervalDurationActivity;
import com.zendevo.zendevo.module.setting.AlarmSoundSettingActivity;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.fossdk.sdk.ipc.AudioDetectConfig;
import com.fossdk.sdk.ipc.HumanDetectConfig;
import com.fossdk.sdk.ipc.HumidityAlarmConfig;
import com.fossdk.sdk.ipc.IOAlarmConfig;
import com.fossdk.sdk.ipc.MotionDetectConfig;
import com.fossdk.sdk.ipc.MotionPIRDetectConfig;
import com.fossdk.sdk.ipc.TempAlarmConfig;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.dialog.AlarmDetectionTipDialog;
import app.db.CameraPersistence;
import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import log.Logger2;

import prefs.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

import request.PushIntervalRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * Implements View.OnClickListener so that one switch on the view id handles every row, the back
 * button and the two help icons.
 */
public class AlarmDetectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Camera read from the application cache in create(). It is null when nothing was cached, so
     * most methods either return early or hide rows when it is null.
     */
    private Camera currCam;

    private final String TAG = "AlarmDetectionActivity";

    @BindView(R.id.ly_motion_detect_area)
    View ly_motion_detect_area;
    @BindView(R.id.ly_sound_detect_area)
    View ly_sound_detect_area;
    @BindView(R.id.ly_tempe_detect_area)
    View ly_tempe_detect_area;
    @BindView(R.id.ly_humility_detect_area)
    View ly_humility_detect_area;
    @BindView(R.id.ly_io_detect_area)
    View ly_io_detect_area;
    @BindView(R.id.ly_human_detect_area)
    View ly_human_detect_area;
    @BindView(R.id.ly_alarm_sound)
    View ly_alarm_sound;
    @BindView(R.id.ly_alarm_warning)
    View ly_alarm_warning;
    @BindView(R.id.ly_alarm_push_interval)
    View ly_alarm_push_interval;
    @BindView(R.id.ll_ai_custom_detection)
    View ll_ai_custom_detection;

    @BindView(R.id.tv_motion_detection_status)
    TextView tv_motion_detection_status;
    @BindView(R.id.tv_sound_detection_status)
    TextView tv_sound_detection_status;
    @BindView(R.id.tv_temper_detection_status)
    TextView tv_temper_detection_status;
    @BindView(R.id.tv_humility_detection_status)
    TextView tv_humility_detection_status;
    @BindView(R.id.tv_io_detection_status)
    TextView tv_io_detection_status;
    @BindView(R.id.tv_human_detection_status)
    TextView tv_human_detection_status;
    @BindView(R.id.tv_alarm_sound)
    TextView tv_alarm_sound;
    @BindView(R.id.tv_motion_detection_describe)
    TextView tv_motion_detection_describe;
    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;
    @BindView(R.id.tv_alarm_push_interval)
    TextView tv_alarm_push_interval;

    @BindView(R.id.tv_motion_detection)
    TextView tv_motion_detection;
    @BindView(R.id.rl_cloud_intelligent_detection)
    View rl_cloud_intelligent_detection;
    @BindView(R.id.item_cloud_intelligent_detection)
    View item_cloud_intelligent_detection;
    @BindView(R.id.ly_face_management)
    View ly_face_management;

    /**
     * Each semaphore starts with zero permits, so acquire() in getAllDetectionStatusResult blocks
     * until the matching query's callback calls release(). Each callback path releases its
     * semaphore once.
     */
    private final Semaphore motionSemaphore = new Semaphore(0);
    private final Semaphore soundSemaphore = new Semaphore(0);
    private final Semaphore temperSemaphore = new Semaphore(0);
    private final Semaphore humiditySemaphore = new Semaphore(0);
    private final Semaphore ioSemaphore = new Semaphore(0);
    private final Semaphore humanSemaphore = new Semaphore(0);
    private final Semaphore alarmToneSemaphore = new Semaphore(0);
    private final Semaphore pushIntervalSemaphore = new Semaphore(0);

    /**
     * Set true once the motion or motion-PIR query has answered, whether with success, failure or
     * error. Together with facedetection it gates setFacedetectionTip, which acts only when both
     * are true and then clears both.
     */
    private boolean motionconfig;
    /**
     * Set true once the getFaceDetectConfig CGI query has answered, whether with success, failure
     * or error.
     */
    private boolean facedetection;

    /**
     * ButterKnife.bind must run after setContentView and before initControl, because initControl
     * reads the bound views and currCam straight away.
     */
    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.alarm_detection_activity);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs on every resume, so a status changed on a detail screen shows when the user returns.
     * With face detection supported, the face query runs first and its callbacks start
     * loadAllDetection. Otherwise the status thread starts directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isFaceDetectSupported(currCam)) {
            getFaceDetectConfig();
        } else {
            loadAllDetection();
        }

        // The label reads "Beta" only when all three hold: custom AI is enabled on the camera, the
        // account's IP country is "US", and the sp_is_custom_ai_label flag is set (the custom-AI
        // row click sets it). Otherwise the label follows CommonUtils.isShowNewLabel().
        if (currCam != null && tv_new_label_bj != null) {
            if (currCam.isEnableCustomAI() && "US".equals(Account.getInstance().getIpCountry())
                    && new AppSettings(ZendevoApplication.getInstance()).isFlagSet("sp_is_custom_ai_label")) {
                tv_new_label_bj.setVisibility(View.VISIBLE);
                tv_new_label_bj.setText("Beta");
            } else {
                tv_new_label_bj.setVisibility(CommonUtils.isShowNewLabel() ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * Uses a new thread because getAllDetectionStatusResult blocks on semaphores, and on the UI
     * thread it would freeze the screen while waiting for the camera callbacks. The queries are
     * all started before any wait begins, so they run at the same time.
     */
    private void loadAllDetection() {
        if (currCam == null) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                getAllDetectionStatus();
                getAllDetectionStatusResult();
            }
        });
        thread.start();
    }

    /**
     * Sends the getFaceDetectConfig CGI command and reads the integer between <isEnable> and
     * </isEnable> in the reply text into mFaceDeteisEnable. Every callback path sets
     * facedetection, tries setFacedetectionTip and then calls loadAllDetection, so the motion
     * query starts only after this answer.
     */
    public void getFaceDetectConfig() {
        if (currCam == null) {
            return;
        }

        FosSDKMethodImpl impl = new FosSDKMethodImpl();
        impl.doCgi(currCam, "cmd=getFaceDetectConfig", new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                facedetection = true;
                AlarmDetectionActivity.this.hideProgress("");
                String returnString = obj.toString();
                Logger2.info("", "getFaceDetectConfig" + returnString);
                try {
                    // Plain substring parse. For a reply holding "<isEnable>1</isEnable>", the
                    // text between the tags is "1" and the field becomes 1. A non-numeric value
                    // throws, is caught below, and leaves the field at its previous value.
                    if (returnString.contains("<isEnable>") && returnString.contains("</isEnable>")) {
                        mFaceDeteisEnable = Integer
                                .parseInt(
                                        returnString.substring(returnString.indexOf("<isEnable>") + "<isEnable>".length(),
                                                returnString.indexOf("</isEnable>")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The motion query starts only in loadAllDetection on the next line. On this pass
                // motionconfig is therefore still false unless an earlier load left it true, and
                // the label is then written from the motion callback.
                setFacedetectionTip();
                loadAllDetection();
            }

            @Override
            public void onFailure() {
                facedetection = true;
                setFacedetectionTip();
                loadAllDetection();
            }

            @Override
            public void onError(Object obj, int errorCode) {
                facedetection = true;
                setFacedetectionTip();
                loadAllDetection();
            }
        });
    }

    /**
     * Face-detect enable value from the last getFaceDetectConfig reply. -1 means no value was
     * parsed, and setFacedetectionTip sets it back to -1 after using it.
     */
    int mFaceDeteisEnable = -1;

    /**
     * Writes the motion status label from both the cached motion config and mFaceDeteisEnable, but
     * only after both queries have answered, so whichever callback arrives second does the work.
     * The label reads on, and is hidden, when either source is 1: motion enable 0 with face 1
     * gives on, and both 0 gives off. With face -1 only the motion config counts. With no motion
     * config only the face value counts. When both are missing the label is left alone.
     */
    private void setFacedetectionTip() {

        if (motionconfig && facedetection) {
            MotionDetectConfig motionDetectConfig = currCam.getDetectConfig().getMotionDetectConfig();
            // 人脸侦测
            if (mFaceDeteisEnable != -1 && motionDetectConfig != null) {
                if ((1 == motionDetectConfig.enable) || (mFaceDeteisEnable == 1)) {
                    // 智能人体侦测（含智能人脸侦测）已开启，隐藏智能人脸侦测提示
                    tv_motion_detection_status.setText(R.string.settings_on);
                    tv_motion_detection_status.setVisibility(View.GONE);
                } else {
                    // 智能人体侦测和智能人脸侦测为关闭时，显示当前状态的提示语
                    tv_motion_detection_status.setText(R.string.settings_off);
                    tv_motion_detection_status.setVisibility(View.VISIBLE);
                }
            } else if (mFaceDeteisEnable == -1 && motionDetectConfig != null) {
                if (1 == motionDetectConfig.enable) {
                    tv_motion_detection_status.setText(R.string.settings_on);
                    tv_motion_detection_status.setVisibility(View.GONE);
                } else {
                    tv_motion_detection_status.setText(R.string.settings_off);
                    tv_motion_detection_status.setVisibility(View.VISIBLE);
                }
            } else if (mFaceDeteisEnable != -1 && motionDetectConfig == null) {
                if (mFaceDeteisEnable == 1) {
                    // 智能人体侦测（含智能人脸侦测）已开启，隐藏智能人脸侦测提示
                    tv_motion_detection_status.setText(R.string.settings_on);
                    tv_motion_detection_status.setVisibility(View.GONE);
                } else {
                    // 智能人体侦测和智能人脸侦测为关闭时，显示当前状态的提示语
                    tv_motion_detection_status.setText(R.string.settings_off);
                    tv_motion_detection_status.setVisibility(View.VISIBLE);
                }
            }

            // Clearing the value and both flags makes the next refresh wait for two fresh answers
            // before it writes the label again.
            mFaceDeteisEnable = -1;
            motionconfig = false;
            facedetection = false;
        }
    }

    /**
     * Fills row visibility and first statuses from the camera's cached configs, so the screen
     * shows values before any device query answers. A null camera skips the per-feature rows and
     * the face and cloud items.
     */
    private void initControl() {

        TextView title = (TextView) findViewById(R.id.navigate_title);
        title.setText(getResources().getString(R.string.s_smart_detection));

        if (currCam != null) {
            // The motion row title names activity detection when the camera supports it, and
            // motion detection otherwise.
            tv_motion_detection.setText(
                    CommonUtils.isActivityDetectSupported(currCam) ? R.string.live_video_detect_activity : R.string.live_video_detect_motion);

            // With face detection supported, the cached motion config is not shown here.
            // setFacedetectionTip writes that label later, once it can combine the config with the
            // face answer.
            if (currCam.getProductAllInfo() != null && !CommonUtils.isFaceDetectSupported(currCam)) {
                setMotionDetectStatus(currCam.getDetectConfig().getMotionDetectConfig());
            }
            if (CommonUtils.isSoundDetectSupported(currCam)) {
                ly_sound_detect_area.setVisibility(View.VISIBLE);
                setUIBySoundDetectionConfig(currCam.getDetectConfig().getAudioDetectConfig());
            } else {
                ly_sound_detect_area.setVisibility(View.GONE);
            }

            if (CommonUtils.isTemperatureDetectSupported(currCam)) {
                ly_tempe_detect_area.setVisibility(View.VISIBLE);
                setUIByTempeDetectionConfig(currCam.getDetectConfig().getTempDetectConfig());
            } else {
                ly_tempe_detect_area.setVisibility(View.GONE);
            }

            if (CommonUtils.isHumidityDetectSupported(currCam)) {
                ly_humility_detect_area.setVisibility(View.VISIBLE);
                setUIByHumilityDetectionConfig(currCam.getDetectConfig().getHumidityDetectConfig());
            } else {
                ly_humility_detect_area.setVisibility(View.GONE);
            }

            if (CommonUtils.isIODetectSupported(currCam)) {
                ly_io_detect_area.setVisibility(View.VISIBLE);
                setUIByIODetectionConfig(currCam.getDetectConfig().getIoAlarmConfig());
            } else {
                ly_io_detect_area.setVisibility(View.GONE);
            }

            if (CommonUtils.isHumanDetectSupported(currCam)) {
                ly_human_detect_area.setVisibility(View.VISIBLE);
                setUIByHumanDetectionConfig(currCam.getDetectConfig().getHumanDetectConfig());
            } else {
                ly_human_detect_area.setVisibility(View.GONE);
            }

            if (CommonUtils.isAlarmToneSupported(currCam)) {
                ly_alarm_sound.setVisibility(View.VISIBLE);
            } else {
                ly_alarm_sound.setVisibility(View.GONE);
            }

            // Hotspot devices never show the push-interval row. With product and device info
            // present, the row shows if the device reports the interval itself or the interval is
            // not hidden. Without that info only the device check counts.
            if (currCam.isHotSpotDevice()) {
                ly_alarm_push_interval.setVisibility(View.GONE);
            } else if (currCam.getProductAllInfo() != null && currCam.getDeviceInfo() != null) {
                ly_alarm_push_interval.setVisibility(
                        CommonUtils.isDevicePushInterval(currCam) || !CommonUtils.isPushIntervalHidden(currCam) ? View.VISIBLE : View.GONE);
            } else {
                ly_alarm_push_interval.setVisibility(CommonUtils.isDevicePushInterval(currCam) ? View.VISIBLE : View.GONE);
            }
        }

        // The cloud recognition item shows only for a non-null, non-hotspot camera whose
        // getSupportStore() is 1, and only when the cloud service is not hidden.
        if (currCam == null || currCam.isHotSpotDevice()) {
            item_cloud_intelligent_detection.setVisibility(View.GONE);
        } else {
            boolean isFromInternationalFacebook = CommonUtils.isCloudServiceHidden();
            if (isFromInternationalFacebook) {
                item_cloud_intelligent_detection.setVisibility(View.GONE);
            } else {
                item_cloud_intelligent_detection.setVisibility(1 == currCam.getSupportStore() ? View.VISIBLE : View.GONE);
            }
        }

        // Face management uses the same cloud-hidden check, keyed on getSupportFaceAi() being 1.
        if (currCam != null) {
            boolean isFromInternationalFacebook = CommonUtils.isCloudServiceHidden();
            if (isFromInternationalFacebook) {
                ly_face_management.setVisibility(View.GONE);
            } else {
                ly_face_management.setVisibility(1 == currCam.getSupportFaceAi() ? View.VISIBLE : View.GONE);
            }

        }

        // The custom AI row follows a process-wide flag on ActivityStack, not a camera capability.
        ll_ai_custom_detection.setVisibility(ActivityStack.customAiDetectionEnabled ? View.VISIBLE : View.GONE);

        // Must come after the three child visibilities above are set, because it reads them back.
        // The cloud section header stays visible while at least one of its three child rows is
        // visible.
        rl_cloud_intelligent_detection.setVisibility(ll_ai_custom_detection.getVisibility() == View.VISIBLE
                || item_cloud_intelligent_detection.getVisibility() == View.VISIBLE || ly_face_management.getVisibility() == View.VISIBLE
                ? View.VISIBLE
                : View.GONE);

        loadMotionDetectionDescribe();
    }

    /**
     * Shows the warning row only when all six status labels read exactly the settings_off string.
     * It compares label text, so a label no setter has written keeps whatever text the layout gave
     * it, and that text decides the result for that row.
     */
    private void enableStatusAllDetectin() {
        boolean isMtDetectStatusOff = tv_motion_detection_status.getText().equals(getResources().getString(R.string.settings_off));
        boolean isSundDetectStatusOff = tv_sound_detection_status.getText().equals(getResources().getString(R.string.settings_off));
        boolean isTempDetectStatusOff = tv_temper_detection_status.getText().equals(getResources().getString(R.string.settings_off));
        boolean isHumidDetectStatusOff = tv_humility_detection_status.getText().equals(getResources().getString(R.string.settings_off));
        boolean isIoDetectStatusOff = tv_io_detection_status.getText().equals(getResources().getString(R.string.settings_off));
        boolean isHumanDetectStatusOff = tv_human_detection_status.getText().equals(getResources().getString(R.string.settings_off));
        if (isMtDetectStatusOff && isSundDetectStatusOff && isTempDetectStatusOff && isHumidDetectStatusOff && isIoDetectStatusOff && isHumanDetectStatusOff) {
            ly_alarm_warning.setVisibility(View.VISIBLE);
        } else {
            ly_alarm_warning.setVisibility(View.GONE);
        }
    }

    /**
     * 调用线程查询所有的检测状态
     */
    private void getAllDetectionStatus() {
        // 移动/人形侦测
        if (CommonUtils.isMotionPIRSupported(currCam) && CommonUtils.isActivityDetectSupported(currCam)) {
            // The PIR query needs both motion-PIR and activity-detection support, and every other
            // camera takes the plain motion query. Each of the two releases motionSemaphore on its
            // early return and in all three callbacks, which is why the result thread acquires it
            // without any check.
            getMotionPIRAlarmStatus(motionSemaphore);
        } else {
            getMotionAlarmStatus(motionSemaphore);
        }
        // 音频检测
        if (CommonUtils.isSoundDetectSupported(currCam)) {
            getSoundAlarmStatus(soundSemaphore);
        }
        // 温度检测
        if (CommonUtils.isTemperatureDetectSupported(currCam)) {
            getTemperAlarmStatus(temperSemaphore);
        }
        // 湿度检测
        if (CommonUtils.isHumidityDetectSupported(currCam)) {
            getHumilityAlarmStatus(humiditySemaphore);
        }
        // IO
        if (CommonUtils.isIODetectSupported(currCam)) {
            getIOAlarmStatus(ioSemaphore);
        }
        // 人体侦测
        if (CommonUtils.isHumanDetectSupported(currCam)) {
            getHumanAlarmStatus(humanSemaphore);
        }
        // 警笛
        if (CommonUtils.isAlarmToneSupported(currCam)) {
            getAlarmTone(alarmToneSemaphore);
        }
        // 推送频率
        if (currCam.getProductAllInfo() != null && currCam.getDeviceInfo() != null) {
            if (CommonUtils.isDevicePushInterval(currCam) || !CommonUtils.isPushIntervalHidden(currCam)) {
                getPushInterval(pushIntervalSemaphore);
            }
        } else if (CommonUtils.isDevicePushInterval(currCam)) {
            getPushInterval(pushIntervalSemaphore);
        }

    }

    /**
     * sdk查询所有状态调用结果
     */
    private void getAllDetectionStatusResult() {

        // Each acquire below is guarded by a support check, so the thread waits only for queries
        // that getAllDetectionStatus started. The push-interval wait covers only the device-side
        // path, which is the path whose callbacks release that semaphore.
        try {
            motionSemaphore.acquire();
            // 音频检测
            if (CommonUtils.isSoundDetectSupported(currCam)) {
                soundSemaphore.acquire();
            }

            // 温度检测
            if (CommonUtils.isTemperatureDetectSupported(currCam)) {
                temperSemaphore.acquire();
            }

            // 湿度检测
            if (CommonUtils.isHumidityDetectSupported(currCam)) {
                humiditySemaphore.acquire();
            }

            // IO
            if (CommonUtils.isIODetectSupported(currCam)) {
                ioSemaphore.acquire();
            }

            // 人体侦测
            if (CommonUtils.isHumanDetectSupported(currCam)) {
                humanSemaphore.acquire();
            }

            // 警笛
            if (CommonUtils.isAlarmToneSupported(currCam)) {
                alarmToneSemaphore.acquire();
            }

            // 推送频率
            if (CommonUtils.isDevicePushInterval(currCam)) {
                pushIntervalSemaphore.acquire();
            }

            // This method runs on the worker thread from loadAllDetection, so hiding the progress
            // indicator and computing the warning row are posted to the UI thread after the last
            // wait.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                    enableStatusAllDetectin();
                }
            });

        } catch (Exception e) {
            // An InterruptedException from any acquire lands here, and the posted UI update is
            // then skipped.
            e.printStackTrace();
        }

    }

    /**
     * sdk查询动态侦测
     *
     * @param motionSemaphore
     */
    private void getMotionAlarmStatus(final Semaphore motionSemaphore) {
        // Without a camera or product info the query is skipped, but the permit is still released
        // so the waiting thread can move on.
        if (currCam == null || currCam.getProductAllInfo() == null) {
            motionSemaphore.release();
            return;
        }
        FosSDKMethodImpl impl = new FosSDKMethodImpl();
        impl.getMotionDetectConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                // On success the label comes from currCam.getDetectConfig(), not from obj. With
                // face support, the label is instead left to setFacedetectionTip so that the face
                // answer is combined in.
                motionconfig = true;
                if (CommonUtils.isFaceDetectSupported(currCam)) {
                    setFacedetectionTip();
                } else {
                    setMotionDetectStatus(currCam.getDetectConfig().getMotionDetectConfig());
                }
                if (motionSemaphore != null) {
                    motionSemaphore.release();
                }

            }

            @Override
            public void onFailure() {
                // A failure still counts as an answer. Setting motionconfig lets
                // setFacedetectionTip write the label from mFaceDeteisEnable and whatever motion
                // config the camera holds.
                motionconfig = true;
                if (CommonUtils.isFaceDetectSupported(currCam)) {
                    setFacedetectionTip();
                }
                if (motionSemaphore != null) {
                    motionSemaphore.release();
                }
            }

            @Override
            public void onError(Object obj, int errorCode) {
                motionconfig = true;
                if (CommonUtils.isFaceDetectSupported(currCam)) {
                    setFacedetectionTip();
                }
                if (motionSemaphore != null) {
                    motionSemaphore.release();
                }
            }
        });
    }

    /**
     * sdk查询人体侦测
     */
    private void getMotionPIRAlarmStatus(final Semaphore motionSemaphore) {

        // Same rule as getMotionAlarmStatus: a skipped query still releases the permit so that the
        // unconditional acquire does not block.
        if (currCam == null || currCam.getProductAllInfo() == null) {
            motionSemaphore.release();
            return;
        }
        FosSDKMethodImpl impl = new FosSDKMethodImpl();
        impl.getMotionPirDetectConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                motionconfig = true;
                // When face detection is supported, the PIR result is not written to the label,
                // and setFacedetectionTip() writes the combined label instead.
                if (!CommonUtils.isFaceDetectSupported(currCam)) {
                    // Reads isPirEnable from the camera's cached motion-PIR config. The callback's
                    // obj is not used.
                    setMotionPIRDetectStatus(currCam.getDetectConfig().getMotionPIRDetectConfig());
                } else {
                    setFacedetectionTip();
                }
                if (motionSemaphore != null) {
                    motionSemaphore.release();
                }

            }

            @Override
            public void onFailure() {
                motionconfig = true;
                if (CommonUtils.isFaceDetectSupported(currCam)) {
                    setFacedetectionTip();
                }
                if (motionSemaphore != null) {
                    motionSemaphore.release();
                }
            }

            @Override
            public void onError(Object obj, int errorCode) {
                motionconfig = true;
                if (CommonUtils.isFaceDetectSupported(currCam)) {
                    setFacedetectionTip();
                }
                if (motionSemaphore != null) {
                    motionSemaphore.release();
                }
            }
        });
    }

    /**
     * sdk查询声音侦测
     *
     * @param soundSemaphore
     */
    private void getSoundAlarmStatus(final Semaphore soundSemaphore) {
        // A null camera releases the permit at once. Only success updates the label, from the
        // camera's cached audio config. Failure and error just release, leaving the label as
        // initControl set it.
        if (currCam == null) {
            soundSemaphore.release();
            return;
        }
        FosSDKMethodImpl impl = new FosSDKMethodImpl();
        impl.getAudioAlarmConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                setUIBySoundDetectionConfig(currCam.getDetectConfig().getAudioDetectConfig());
                if (soundSemaphore != null) {
                    soundSemaphore.release();
                }
            }

            @Override
            public void onFailure() {
                if (soundSemaphore != null) {
                    soundSemaphore.release();
                }
            }

            @Override
            public void onError(Object obj, int errorCode) {
                if (soundSemaphore != null) {
                    soundSemaphore.release();
                }
            }
        });
    }

    /**
     * sdk查询温度侦测
     *
     * @param temperSemaphore
     */
    private void getTemperAlarmStatus(final Semaphore temperSemaphore) {
        // Success reads the temperature config from currCam, not from obj. Failure and error only
        // release the permit, so the label keeps the value initControl gave it.
        FosSDKMethodImpl impl = new FosSDKMethodImpl();
        impl.getTemperatureAlarmConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                setUIByTempeDetectionConfig(currCam.getDetectConfig().getTempDetectConfig());
                if (temperSemaphore != null) {
                    temperSemaphore.release();
                }
            }

            @Override
            public void onFailure() {
                if (temperSemaphore != null) {
                    temperSemaphore.release();
                }
            }

            @Override
            public void onError(Object obj, int errorCode) {
                if (temperSemaphore != null) {
                    temperSemaphore.release();
                }
            }
        });
    }

    /**
     * sdk查询湿度侦测
     *
     * @param humiditySemaphore
     */
    private void getHumilityAlarmStatus(final Semaphore humiditySemaphore) {
        // Same pattern as the temperature query: success refreshes the humidity label from the
        // camera's cached config, and every callback releases once.
        FosSDKMethodImpl impl = new FosSDKMethodImpl();
        impl.getHumidityAlarmConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                setUIByHumilityDetectionConfig(currCam.getDetectConfig().getHumidityDetectConfig());
                if (humiditySemaphore != null) {
                    humiditySemaphore.release();
                }
            }

            @Override
            public void onFailure() {
                if (humiditySemaphore != null) {
                    humiditySemaphore.release();
                }
            }

            @Override
            public void onError(Object obj, int errorCode) {
                if (humiditySemaphore != null) {
                    humiditySemaphore.release();
                }
            }
        });
    }

    /**
     * sdk查询IO检测
     *
     * @param ioSemaphore
     */
    private void getIOAlarmStatus(final Semaphore ioSemaphore) {
        FosSDKMethodImpl impl = new FosSDKMethodImpl();
        impl.getIODetectConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                setUIByIODetectionConfig(currCam.getDetectConfig().getIoAlarmConfig());
                if (ioSemaphore != null) {
                    ioSemaphore.release();
                }
            }

            // Failure and error also hide the progress indicator here, ahead of the final
            // hideProgress that getAllDetectionStatusResult posts.
            @Override
            public void onFailure() {
                hideProgress();
                if (ioSemaphore != null) {
                    ioSemaphore.release();
                }
            }

            @Override
            public void onError(Object obj, int errorCode) {
                hideProgress();
                if (ioSemaphore != null) {
                    ioSemaphore.release();
                }
            }
        });
    }

    /**
     * Unlike the other queries, success takes the config from obj, cast to HumanDetectConfig, so a
     * null result leaves the human label as it was.
     */
    private void getHumanAlarmStatus(final Semaphore humanSemaphore) {
        if (currCam == null) {
            return;
        }

        FosSDKMethodImpl impl = new FosSDKMethodImpl();
        impl.getHumanDetectConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                HumanDetectConfig config = (HumanDetectConfig) obj;
                if (config != null) {
                    setUIByHumanDetectionConfig(config);
                }
                if (humanSemaphore != null) {
                    humanSemaphore.release();
                }
            }

            @Override
            public void onFailure() {
                if (humanSemaphore != null) {
                    humanSemaphore.release();
                }
            }

            @Override
            public void onError(Object humanDetectConfig, int errorCode) {
                if (humanSemaphore != null) {
                    humanSemaphore.release();
                }
            }
        });
    }

    /**
     * Sends the getAlarmTone CGI command and reads the integer between the <AlarmToneType> tags. A
     * value of 1 selects the custom-sound label and any other value the default one. The permit is
     * released before parsing, so the waiting thread may post its UI update before the tone label
     * is set.
     */
    private void getAlarmTone(Semaphore alarmToneSemaphore) {
        if (currCam == null) {
            return;
        }

        FosSDKMethodImpl impl = new FosSDKMethodImpl();
        impl.doCgi(currCam, "cmd=getAlarmTone", new CameraCallback() {
            @Override
            public void onSuccess(Object alarmToneConfig) {
                if (alarmToneSemaphore != null) {
                    alarmToneSemaphore.release();
                }

                String returnString = alarmToneConfig.toString();
                String alarmTone
                        = "<AlarmToneType>";
                String alarmToneOlese = "</AlarmToneType>";
                Logger2.info("", "getAlarmTone" + returnString);
                try {
                    // For a reply containing "<AlarmToneType>1</AlarmToneType>", the substring "1"
                    // parses to 1. A missing tag skips the update, and a non-numeric value is
                    // caught and printed.
                    if (returnString.contains(alarmTone) && returnString.contains(alarmToneOlese)) {
                        int alarmToneVal = Integer.parseInt(returnString
                                .substring(returnString.indexOf(alarmTone) + alarmTone.length(),
                                        returnString.indexOf(alarmToneOlese)));
                        setUIByAlarmToneConfig(alarmToneVal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                if (alarmToneSemaphore != null) {
                    alarmToneSemaphore.release();
                }
            }

            @Override
            public void onError(Object alarmToneConfig, int errorCode) {
                if (alarmToneSemaphore != null) {
                    alarmToneSemaphore.release();
                }
            }

        });
    }

    /**
     * The device-side interval comes from the camera SDK by handle and is shown as a number of
     * minutes. Otherwise the interval is fetched from the server by MAC address, converted from
     * seconds to minutes, and saved on the camera.
     */
    public void getPushInterval(Semaphore pushIntervalSemaphore) {
        if (currCam == null) {
            return;
        }
        if (CommonUtils.isDevicePushInterval(currCam)) {
            FosSDKMethodImpl impl = new FosSDKMethodImpl();
            impl.getAlarmPushInterval(currCam.getHandlerNO(), new CameraCallback() {
                @Override
                public void onSuccess(Object data) {
                    if (pushIntervalSemaphore != null) {
                        pushIntervalSemaphore.release();
                    }
                    JSONObject deviceSettings = null;
                    deviceSettings = (JSONObject) data;
                    try {
                        // org.json's isNull is true for a missing key as well as for a JSON null,
                        // so a reply without "interval" leaves the label unchanged.
                        if (!deviceSettings.isNull("interval")) {
                            int _nInterval = deviceSettings.getInt("interval");
                            // A value of 1 takes the singular minute string and any other value
                            // the plural one, so 5 gives "5 " followed by the s_minutes text.
                            String strInterval = _nInterval == 1 ? _nInterval + " " + getString(R.string.activity_reboot_time_minute) : _nInterval + " " + getString(R.string.s_minutes);

                            if (tv_alarm_push_interval != null) {
                                tv_alarm_push_interval.setText(strInterval);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                @Override
                public void onFailure() {
                    if (pushIntervalSemaphore != null) {
                        pushIntervalSemaphore.release();
                    }
                }

                @Override
                public void onError(Object o, int i) {
                    if (pushIntervalSemaphore != null) {
                        pushIntervalSemaphore.release();
                    }
                }
            });
        } else {
            PushIntervalRequest request = new PushIntervalRequest(currCam.getMacAddr());
            // Failures are ignored, so the label keeps its earlier text. Success updates it only
            // for a non-null, non-zero interval.
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int httpCode, String errorContent) {
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                    if (data != null) {
                        int nInterval = (int) data;
                        if (nInterval != 0) {
                            if (tv_alarm_push_interval != null) {
                                // 服务器返回秒，显示为分钟
                                int minutes = nInterval / 60;
                                // Integer division: 300 seconds shows as 5 minutes, 90 seconds as
                                // 1 with the singular string, and anything under 60 as 0 minutes.
                                String strInterval = minutes == 1 ? minutes + " " + getString(R.string.activity_reboot_time_minute) : minutes + " " + getString(R.string.s_minutes);
                                tv_alarm_push_interval.setText(strInterval);
                            }
                            // The raw seconds, not the minutes, are stored on the camera and then
                            // persisted through CameraPersistence.
                            currCam.setInterval(nInterval);
                            CameraPersistence.saveCamera(currCam);
                        }
                    }
                }
            }, request).build());
        }
    }

    /**
     * Only the value 1 maps to the custom label. 0, 2, negatives or any other value all show the
     * default warning sound.
     */
    private void setUIByAlarmToneConfig(int alarmToneVal) {
        if (alarmToneVal == 1) {
            tv_alarm_sound.setText(R.string.alarm_sound_custom_alarm_sound);
        } else {
            tv_alarm_sound.setText(R.string.alarm_sound_default_warning_sound);
        }
    }

    /**
     * For cameras whose product info has isEnablePIRDetect set to 1, on requires three things:
     * enable is 1, the schedule text is not the schedule_close string, and the bitwise OR of
     * moveAlarmEnable and pirAlarmEnable is 1. So move 0 with PIR 1 gives on, and both 0 gives
     * off. Other cameras use enable alone and ignore the schedule. In every case the label is
     * hidden when on and shown when off.
     */
    private void setMotionDetectStatus(MotionDetectConfig hisiDetect) {
        if (hisiDetect == null) {
            return;
        }
        Logger2.debug(TAG, "hisiDetect=" + new Gson().toJson(hisiDetect));
        if (currCam.getProductAllInfo().isEnablePIRDetect == 1) {
            if (hisiDetect.enable == 1 && !CommonUtils.getScheduleText(AlarmDetectionActivity.this, hisiDetect.schedule).equals(getResources().getString(R.string.schedule_close))) {
                Logger2.debug(TAG, "hisiDetect status=" + ((hisiDetect.moveAlarmEnable | hisiDetect.pirAlarmEnable) == 1));
                if ((hisiDetect.moveAlarmEnable | hisiDetect.pirAlarmEnable) == 1) {
                    tv_motion_detection_status.setText(R.string.settings_on);
                    tv_motion_detection_status.setVisibility(View.GONE);
                } else {
                    tv_motion_detection_status.setText(R.string.settings_off);
                    tv_motion_detection_status.setVisibility(View.VISIBLE);
                }
            } else {
                tv_motion_detection_status.setText(R.string.settings_off);
                tv_motion_detection_status.setVisibility(View.VISIBLE);
            }
        } else {
            if (hisiDetect.enable == 1) {
                tv_motion_detection_status.setText(R.string.settings_on);
                tv_motion_detection_status.setVisibility(View.GONE);
            } else {
                tv_motion_detection_status.setText(R.string.settings_off);
                tv_motion_detection_status.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Reads only isPirEnable. The schedule is not considered for the motion-PIR config.
     */
    private void setMotionPIRDetectStatus(MotionPIRDetectConfig motionPIRDetectConfig) {
        if (motionPIRDetectConfig == null) {
            return;
        }

        if (motionPIRDetectConfig.isPirEnable == 1) {
            tv_motion_detection_status.setText(R.string.settings_on);
            tv_motion_detection_status.setVisibility(View.GONE);
        } else {
            tv_motion_detection_status.setText(R.string.settings_off);
            tv_motion_detection_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On needs enable 1 and schedule text from CommonUtils.getScheduleText that differs from the
     * schedule_close string. An enabled feature whose schedule text equals that string therefore
     * reads off.
     */
    private void setUIBySoundDetectionConfig(AudioDetectConfig AudioDetectConfig) {
        if (AudioDetectConfig == null) {
            return;
        }

        if ((AudioDetectConfig.enable == 1) && !CommonUtils.getScheduleText(AlarmDetectionActivity.this, AudioDetectConfig.schedule)
                .equals(getResources().getString(R.string.schedule_close))) {
            tv_sound_detection_status.setText(R.string.settings_on);
            tv_sound_detection_status.setVisibility(View.GONE);
        } else {
            tv_sound_detection_status.setText(R.string.settings_off);
            tv_sound_detection_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same enable-and-schedule rule as the sound row, applied to the temperature label.
     */
    private void setUIByTempeDetectionConfig(TempAlarmConfig TempAlarmConfig) {
        if (TempAlarmConfig == null) {
            return;
        }

        if ((TempAlarmConfig.enable == 1) && !CommonUtils.getScheduleText(AlarmDetectionActivity.this, TempAlarmConfig.schedule)
                .equals(getResources().getString(R.string.schedule_close))) {
            tv_temper_detection_status.setText(R.string.settings_on);
            tv_temper_detection_status.setVisibility(View.GONE);
        } else {
            tv_temper_detection_status.setVisibility(View.VISIBLE);
            tv_temper_detection_status.setText(R.string.settings_off);
        }
    }

    /**
     * Same enable-and-schedule rule, applied to the humidity label.
     */
    private void setUIByHumilityDetectionConfig(HumidityAlarmConfig HumidityAlarmConfig) {
        if (HumidityAlarmConfig == null) {
            return;
        }

        if ((HumidityAlarmConfig.enable == 1) && !CommonUtils.getScheduleText(AlarmDetectionActivity.this, HumidityAlarmConfig.schedule)
                .equals(getResources().getString(R.string.schedule_close))) {
            tv_humility_detection_status.setText(R.string.settings_on);
            tv_humility_detection_status.setVisibility(View.GONE);
        } else {
            tv_humility_detection_status.setText(R.string.settings_off);
            tv_humility_detection_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same enable-and-schedule rule, applied to the IO alarm label.
     */
    private void setUIByIODetectionConfig(IOAlarmConfig IOAlarmConfig) {
        if (IOAlarmConfig == null) {
            return;
        }
        if ((IOAlarmConfig.enable == 1) && !CommonUtils.getScheduleText(AlarmDetectionActivity.this, IOAlarmConfig.schedule)
                .equals(getResources().getString(R.string.schedule_close))) {
            tv_io_detection_status.setText(R.string.settings_on);
            tv_io_detection_status.setVisibility(View.GONE);
        } else {
            tv_io_detection_status.setText(R.string.settings_off);
            tv_io_detection_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes on first and switches to off when enable is not 1 or the schedule text equals
     * schedule_close. The end state matches the rule used by the other setters.
     */
    private void setUIByHumanDetectionConfig(HumanDetectConfig humanDetectionConfig) {
        if (humanDetectionConfig == null) {
            return;
        }

        tv_human_detection_status.setText(R.string.settings_on);
        tv_human_detection_status.setVisibility(View.GONE);
        if (humanDetectionConfig.enable != 1 || CommonUtils.getScheduleText(AlarmDetectionActivity.this, humanDetectionConfig.schedule)
                .equals(getResources().getString(R.string.schedule_close))) {
            tv_human_detection_status.setText(R.string.settings_off);
            tv_human_detection_status.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    @Override
    public void onClick(View view) {
        Intent intent = null;

        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_motion_detect_area:
                if (reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, IntelligentDetectionActivity.class, false, true);
                break;
            case R.id.ly_sound_detect_area:
                if (reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("al_sou", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, SoundDetectionActivity.class, false, true);
                break;
            case R.id.ly_tempe_detect_area:
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, TemperatueDetectionActivity.class, false, true);
                break;
            case R.id.ly_humility_detect_area:
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, HumidityDetectionActivity.class, false, true);
                break;

            case R.id.ly_io_detect_area:
                if (reloginCamera()) {
                    return;
                }

                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, IODetectionActivity.class, false, true);
                break;
            case R.id.ly_human_detect_area:
                // The null check comes before reloginCamera because reloginCamera returns false
                // for a null camera, which would let the screen open.
                if (currCam == null) {
                    Logger2.debug(TAG, "人体侦测 camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, HumanDetectionActivity.class, false, true);
                break;
            case R.id.ly_alarm_sound:
                if (currCam == null) {
                    Logger2.debug(TAG, " AlarmSoundSetting camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, AlarmSoundSettingActivity.class, false, true);
                break;
            case R.id.item_cloud_intelligent_detection:
                // Opens without caching the camera or checking its login state.
                ActivityNavigator.startActivity(this, IntelligentRecognitionActivity.class, false, true);
                break;
            case R.id.alarm_settings_help_local:
                // The third argument differs by icon: 1 for the local help icon, 2 for the cloud
                // help icon.
                new AlarmDetectionTipDialog(this, R.style.myDialog, 1).show();
                break;
            case R.id.alarm_settings_help_cloud:
                new AlarmDetectionTipDialog(this, R.style.myDialog, 2).show();
                break;

            case R.id.ly_alarm_push_interval:
                if (currCam == null) {
                    Logger2.debug(TAG, " ly_alarm_push_interval camera is null");
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, AlarmPushIntervalDurationActivity.class, false, true);
                break;
            case R.id.ll_ai_custom_detection:
                if (currCam == null) {
                    Logger2.debug(TAG, " ll_ai_custom_detection camera is null");
                    return;
                }
                // The flag is set before branching, so on the next resume the Beta label condition
                // in onResume can hold.
                new AppSettings(ZendevoApplication.getInstance()).setFlagByKey("sp_is_custom_ai_label", true);
                if (currCam.isEnableCustomAI()) {
                    AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det", null, currCam);
                    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                    appSettings.setFirstClickNewLabelAlarmSetting(currCam.getMacAddr(), true);
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    ActivityNavigator.startActivity(this, CustomAIDetectionActivity.class, false);
                } else {
                    // Cameras without custom AI enabled go to a web page whose redirect URL
                    // CommonUtils builds from the MAC address.
                    String redirectUrlKey = CommonUtils.getCustomAIUrl(currCam.getMacAddr());
                    Intent toThirdWeb = new Intent();
                    toThirdWeb.setClass(AlarmDetectionActivity.this, ThirdWebActivity.class);
                    toThirdWeb.putExtra("redirectUrl", redirectUrlKey);
                    startActivity(toThirdWeb);
                }

                break;
            case R.id.ly_face_management:
                // Opens FaceManageActivity only when some rich-media service on the camera's
                // active grant reports intelligent recognition. Otherwise FaceIntroduceActivity
                // opens. Either way the result is stored on the camera before it is cached.
                boolean contains = false;
                List<CloudRecordService> listService = currCam.getActiveGrant().getRichMediaServiceList();
                for (CloudRecordService cloudRecordService : listService) {
                    if (cloudRecordService.isIntelligentRecognition()) {
                        contains = true;
                        break;
                    }
                }
                currCam.setIntelligentCloudService(contains);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                if (contains) {
                    Intent intent2 = new Intent(this, FaceManageActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                } else {
                    intent = new Intent();
                    intent.setClass(this, FaceIntroduceActivity.class);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Treats the camera as ready only when getcheckHandle() returns 2 and product info is loaded.
     * Otherwise it shows a logging-in message, submits currCam.login() to the shared background
     * executor and returns true so the caller stops. A null camera returns false.
     */
    private boolean reloginCamera() {
        if (currCam != null) {
            if (2 != currCam.getcheckHandle() || currCam.getProductAllInfo() == null) {
                popwindow.showMessage(ly_include, R.string.setting_logining_device);
                ActivityStack.backgroundExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the task runs later on an executor thread.
                        if (currCam != null) {
                            currCam.login();
                        }
                    }
                });
                return true;
            }
        }

        return false;
    }

    private void hideProgress() {
        hideProgress("");
    }

    @Override
    public void destroy() {

    }

    /**
     * Builds the motion row subtitle from up to two texts. The intelligent-human-detection text is
     * added when human detection is supported, or when face recognition and activity detection are
     * both supported. The tracking text is added when human detection and tracking are both
     * supported. Both present gives the two strings joined by ", ", and neither hides the
     * subtitle.
     */
    private void loadMotionDetectionDescribe() {
        boolean isHumanDetection = CommonUtils.isIntelligentHumanDetectSupported(currCam);
        boolean isIntelligentFaceRecognition = CommonUtils.isFaceRecognitionSupported(currCam) && CommonUtils.isActivityDetectSupported(currCam);
        boolean isHumanTracking = isHumanDetection && CommonUtils.isHumanTrackingSupported(currCam);
        List<String> textList = new ArrayList<String>(2);
        if (isHumanDetection || isIntelligentFaceRecognition) {
            textList.add(getString(R.string.intelligent_human_detection));
        }

        if (isHumanTracking) {
            textList.add(getString(R.string.s_human_tracking));
        }

        tv_motion_detection_describe.setVisibility(textList.isEmpty() ? View.GONE : View.VISIBLE);

        if (!textList.isEmpty()) {
            String htmText = TextUtils.join(", ", textList);
            tv_motion_detection_describe.setText(htmText);
        }
    }

}
