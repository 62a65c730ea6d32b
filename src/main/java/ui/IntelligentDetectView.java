/*
 * Receives the results of reading and writing a camera's detection settings. Each kind of
 * detection has a fail callback with no arguments and a success or show callback that carries the
 * config, so the screen redraws from what the device reported or accepted.
 */
package ui;

import com.fossdk.sdk.ipc.FaceDetectConfig;
import com.fossdk.sdk.ipc.MotionDetectConfig;
import com.fossdk.sdk.ipc.MotionPIRDetectConfig;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import com.zendevo.zendevo.entity.DeviceFaceSetting;

/**
 * The intelligent detection screen as DetectConfigPresenter reports to it.
 */
public interface IntelligentDetectView {
    void getPedestrianDetectConfigFail();

    /**
     * The status comes as a separate int next to the config, so the view gets both in one call.
     */
    void showPedestrianDetectConfigView(int active_status, PedestrianDetectConfig config);

    void setMotionDetectionFail();

    void setMotionDetectionSuccess(MotionDetectConfig mMotionDetectConfig);

    void setMotionPIRDetectionFail();

    void setMotionPIRDetectionSuccess(MotionPIRDetectConfig motionPIRDetectConfig);

    void setPedestrianDetectConfigFail();

    void setPedestrianDetectConfigSuccess(PedestrianDetectConfig config);

    void onSetSmartTrackingConfigFail();

    void onSetSmartTrackingConfigSucc();

    /**
     * The alarm recording duration arrives as a String, not as a number.
     */
    void showAlarmRecordView(String duration);

    void getMotionDetectionFail();

    void showMotionDetectView(MotionDetectConfig config);

    void getMotionPIRDetectionFail();

    void showMotionPIRDetectView(MotionPIRDetectConfig config);

    void getFaceDetectionConfigFail();

    void showFaceDetectionConfigView(FaceDetectConfig config);

    void setFaceDetectionConfigFail();

    void getIntelligentRecognitionFail();

    void getIntelligentRecognitionSucc(DeviceFaceSetting setting);

    void showMultiAreaView(int info);

    void onGetSmartTrackingConfigFail();

    /**
     * The tracking state comes as an int, not a boolean.
     */
    void onGetSmartTrackingConfigSucc(int enable);
}
