package callback;

import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.PlaybackVideoInfo;
import com.zendevo.zendevo.entity.SDPlayBackInfo;

/**
 * What an SD-card record screen hears from its playback presenter: the card state, record lists
 * and calendars, open, seek and close results, downloads and the sleep timer. Every method has an
 * empty body, so a screen overrides only the events it shows.
 */
public interface SDPlaybackFragmentCallback {

    default void onClosePlayBackVideoSucc() {
    }

    default void onGetPlayBackListSucc(SDPlayBackInfo sdPlayBackInfo) {
    }

    default void showMonthOfYearView(int[] monthBitsArray, int year) {
    }

    default void showRecordDatesOfYearView(int[] monthBitsArray, int[] years) {
    }

    default void startDownloadSuccess() {
    }

    default void startDownloadFail() {
    }

    default void onFirstLoadSDRecord() {
    }

    default void onGetPlayBackListFail() {
    }

    default void onOpenPlayBackVideoSucc(PlaybackVideoInfo info, String fileName) {
    }

    default void onOpenPlayBackVideoSuccIVY(OpenPlaybackArgsType0 info) {
    }

    default void onClosePlayBackVideoFail() {
    }

    default void onGetPlayBackListCountSucc(int count) {
    }

    default void onOpenPlayBackVideoFailIVY(OpenPlaybackArgsType0 info) {
    }

    default void onOpenPlayBackVideoFail(String fileName) {
    }

    default void onSeekPlayBackVideoSucc() {
    }

    default void onSeekPlayBackVideoFail() {
    }

    default void cancelDownloadSuccess() {
    }

    default void resetSleepTimerSuccess() {
    }

    default void resetSleepTimerFail(boolean isExit) {
    }

    default void cancelDownloadFail() {
    }

    default boolean isIvyIpc() {
        return false;
    }

    default void showSDCardAbnormalDialog() {
    }

    default void showSetSDcardFailDialog() {
    }

    default void showSetSDcardSuccDialog() {
    }
}
