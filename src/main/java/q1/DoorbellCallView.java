package q1;

import com.zendevo.zendevo.entity.Camera;

/**
 * The doorbell call screen as its presenter drives it: device login, the call's state, live video,
 * audio, talk and recording.
 */
public interface DoorbellCallView {

    void onLoginDeviceFaild(Camera camera, int statusCallback);

    void onCaptureSuccess(String path);

    void onCallStatus(int camCallInoutputAudioChannelsType);

    void showCallEnded();

    void onCallAnswered();

    void startDrawVideoData(Camera camera);

    void stopLiveVideoView(Camera camera);

    void forwardConfirmUserOrPassword(String result);

    void showConnectingView(String tips);

    void getCurrNetFlowSpeed();

    void onOpenVideoSucc(int errno);

    void onListerTalkDecibel(int decibel);

    void audioOpenStatus();

    void audioCloseStatus();

    void talkOpenStatus();

    void talkCloseStatus();

    void recordingStatus();

    void recordOpenStatus(String path);

    void recordCloseSatus();

    void recordOpenFail();
}
