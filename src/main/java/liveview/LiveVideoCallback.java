package liveview;

import android.graphics.Bitmap;

import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyio.sdk.FrameData;

/**
 * What a channel live-video screen (an NVR or base-station channel) hears from its presenter and
 * video surface: stream, talk, audio and record states, first frames and snapshots. The calls
 * every such screen answers are abstract; the others have empty bodies, so a screen overrides
 * only those it shows.
 */
public interface LiveVideoCallback {

    void showConnectingView(String deviceName);

    void onOpenVideoSucc(int handle);

    void onOpenVideoFaild(int messageId);

    void getCurrNetFlowSpeed();

    void recordingStatus();

    void recordOpenStatus();

    void recordCloseSatus();

    void talkOpenStatus();

    void talkCloseStatus();

    void forwardConfirmUserOrPassword(String mac);

    void forwardChangeUserOrPassword(String mac);

    void snapBySoftdecodeCallBack(String path, Bitmap bitmap);

    default void startDrawVideoData(NVR nvr) {
    }

    default void stopLiveVideoView(NVR nvr) {
    }

    default void startDrawVideoData(BaseStation station) {
    }

    default void stopLiveVideoView(BaseStation station) {
    }

    default void getNVRChannelProductAllInfoSuccess(NVR nvr, int channel) {
    }

    default void setConnectState(int state) {
    }

    default void openAudioSuccess() {
    }

    default void openAudioFaild() {
    }

    default void closeAudioSuccess() {
    }

    default void closeAudioFaild() {
    }

    default void audioOpenStatus() {
    }

    default void audioCloseStatus() {
    }

    default void ResetVolume() {
    }

    default void onListerTalkDecibel(int decibel) {
    }

    default void loadMirroView(int mirror) {
    }

    default void loadFlipView(int flip) {
    }

    default void setSavePath(String path) {
    }

    default void forwardSettingWizard() {
    }

    default void liveVideoFirstFramePlay(Bitmap bitmap) {
    }

    default void liveVideoFirstFramePlay(FrameData frame) {
    }

    default void liveVideoFirstFramePlay_softdecode(Bitmap bitmap) {
    }

    default void liveVideoFirstFramePlay_harddecode(byte[] data, int length) {
    }

    default void snapByHarddecodeCallBack(String path, byte[] data, int width, int height) {
    }
}
