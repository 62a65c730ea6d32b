/*
 * Declares callbacks only and holds no state; the interface itself fixes no call order. Every
 * event method is a no-op by default, so a presenter may call any of them on any screen. The two
 * boolean queries, isIvyDevice and hasPlaybackSupport, answer false unless overridden, so a screen
 * that overrides nothing reports false to both. A method added here with a default body keeps
 * every existing implementer compiling.
 */
package callback;

import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.PlaybackRecordListArgsType1;
import com.ivyio.sdk.PlaybackVideoInfo;
import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.SDPlayBackInfo;

/**
 * What an SD-card or NVR playback screen hears from its playback presenter: record lists, open,
 * seek, pause and close results, download and card state. Every method has an empty body, so a
 * screen overrides only the events it shows.
 */
public interface PlaybackCallback {

    default void onPlayPause() {
    }

    default void onPlayResume() {
    }

    default void onSeekPosition(int newPostion) {
    }

    default void onSeekPlaybackSuccess(OpenPlaybackArgsType0 args) {
    }

    default void onPlayStop() {
    }

    default void onPlaybackFail(String s) {
    }

    default void onPlaybackEnded() {
    }

    /**
     * Default false; a screen whose device is an Ivy device has to override this to answer true.
     */
    default boolean isIvyDevice() {
        return false;
    }

    default void onOpenPlaybackFail(OpenPlaybackArgsType0 args) {
    }

    /**
     * Overloaded with the NVRSDPlayBackInfo version further down. The compile-time type of the
     * argument picks which one runs, so a bare null argument is ambiguous and needs a cast.
     */
    default void onGetPlayBackListSucc(SDPlayBackInfo sdPlayBackInfo) {
    }

    default void onGetPlayBackListFail() {
    }

    default void onDownloadFail() {
    }

    default void onDownloadStart() {
    }

    default void onSeekPlayBackVideoFail() {
    }

    default void onDeviceSdCardCheck() {
    }

    default void onStopPlayback() {
    }

    default void onRefresh() {
    }

    default void onPlaybackStopped() {
    }

    default void onPlaybackPaused() {
    }

    default void onOpenPlaybackResult(OpenPlaybackArgsType0 arg0) {
    }

    default void onOpenPlaybackSuccess(OpenPlaybackArgsType0 arg0) {
    }

    default void onErrorMessage(String arg0) {
    }

    default void onVideoInfoReceived(PlaybackVideoInfo info, String arg1) {
    }

    default void onRetry() {
    }

    default void onMuteChanged(boolean isMuted) {
    }

    default void onRecordListFailed() {
    }

    default void onRecordListLoaded(PlaybackRecordListArgsType1 playbackList) {
    }

    default void onPlayFail(int errirMsg) {
    }

    default void onPlayStart() {
    }

    default void onProgress(int progress) {
    }

    default void onPause2() {
    }

    default void onReset() {
    }

    default void onSegmentsUpdated(int[] j, int[] o) {
    }

    default void onBufferingEnd() {
    }

    default void onLoadingStart() {
    }

    default void onSeekTo(long l) {
    }

    default void onTimeScrollEnd(long l) {
    }

    /**
     * Default false; only a screen that overrides this reports playback support.
     */
    default boolean hasPlaybackSupport() {
        return false;
    }

    default void onFinished() {
    }

    default void onIndexesUpdated(int[] var1, int var2) {
    }

    default void onPlaybackInfo(SDPlayBackInfo sdPlayBackInfo) {
    }

    default void onOpenPlayBackVideoSucc() {
    }

    default void onOpenPlayBackVideoFail() {
    }

    default void onClosePlayBackVideoSucc() {
    }

    default void onClosePlayBackVideoFail() {
    }

    default void onTimeLineSeekPlayBackVideoSucc() {
    }

    default void onSeekPlayBackVideoSucc() {
    }

    default void onPlayBackPause() {
    }

    default void onPlayBackResume() {
    }

    /**
     * This is the NVR-card overload of onGetPlayBackListSucc. A screen that shows both card kinds
     * has to override both overloads, because overriding one leaves the other a no-op.
     */
    default void onGetPlayBackListSucc(NVRSDPlayBackInfo info) {
    }

    default void startDownloadSuccess() {
    }

    default void startDownloadFail() {
    }

    default void cancelDownloadSuccess() {
    }

    default void cancelDownloadFail() {
    }

    default void liveVideoFirstFramePlay() {
    }

    default void onDeviceInfoReceived(int[] localType, int[] sdType) {
    }

    default void onRecordListReceived(int[] recordDate, int channelCount) {
    }

    default void onPlaybackStart() {
    }

    default void onPlaybackReady() {
    }

    default void onPlaybackSuccess(PlaybackVideoInfo playbackVideoInfo, String filename) {
    }

    default void onPlaybackRecordListReceived(PlaybackRecordListArgsType1 playbackArg1) {
    }

    default void onResetSleepTimerSuccess() {
    }

    default void onResetSleepTimerFail(boolean isDownload) {
    }
}
