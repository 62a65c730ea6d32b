package ui;

import com.zendevo.zendevo.entity.Camera;

/**
 * A live video screen as LiveVideoPresenter drives it: connecting, video opened or failed, the
 * Alexa sleep view, the sleep timer reset, and audio.
 */
public interface LiveView {

    void showConnectingView(String deviceName);

    /** The camera is asleep; shows the wake-up view. */
    void loadAlexaWakeupView(Camera camera);

    void startDrawVideoData(Camera camera);

    void onOpenVideoSucc(int handlerNO);

    /** The video could not be opened; messageId says why. */
    void onOpenVideoFaild(int messageId);

    void stopLiveVideoView(Camera camera);

    void resetSleepTimerSuccess();

    void resetSleepTimerFail();

    void audioOpenStatus();

    void audioCloseStatus();
}
