package playback;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.fossdk.sdk.ipc.DevState;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.PlaybackVideoInfo;

import callback.PlaybackCallback;

/**
 * Drives the SD-card playback of one camera for a playback screen: card check, record calendar
 * and list, open, seek and close of a record, downloads and the sleep timer. Each step runs
 * through the camera SDK wrapper and its outcome reaches the screen's PlaybackCallback on the main
 * thread. After release() no outcome is delivered.
 */
public class PlaybackController {
    /** Sleep-timer value sent to keep a low-power camera awake during playback or download. */
    private static final int SLEEP_TIMER_RESET = 1;
    /** The record type asked for when listing: every type. */
    private static final int ALL_RECORDS = 0;

    private final FosSDKMethodImpl sdk = new FosSDKMethodImpl();
    private PlaybackCallback callback;

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    /** Stops delivering outcomes to the screen. */
    public void release() {
        callback = null;
    }

    /** Base for the SDK callbacks here: an outcome is dropped once the screen has gone. */
    private abstract class Step implements CameraCallback {
        abstract void succeeded(PlaybackCallback view, Object result);

        abstract void failed(PlaybackCallback view);

        @Override
        public void onSuccess(Object result) {
            PlaybackCallback view = callback;
            if (view != null) {
                succeeded(view, result);
            }
        }

        @Override
        public void onFailure() {
            PlaybackCallback view = callback;
            if (view != null) {
                failed(view);
            }
        }

        @Override
        public void onError(Object device, int code) {
            onFailure();
        }
    }

    /** Reads the device state; the screen then reads the card state from the camera. */
    public void checkSdCard(final Camera camera) {
        sdk.getDeviceState(camera, new Step() {
            @Override
            void succeeded(PlaybackCallback view, Object result) {
                if (result instanceof DevState) {
                    camera.setDeviceState((DevState) result);
                }
                view.onDeviceSdCardCheck();
            }

            @Override
            void failed(PlaybackCallback view) {
                view.onDeviceSdCardCheck();
            }
        });
    }

    /**
     * Reads which days of the month have records and hands them over as one entry per day of the
     * month (1: the day has records, 0: none).
     */
    public void getRecordCalendar(Camera camera, int year, final int month) {
        final int[] days = new int[12];
        int[] years = new int[12];
        sdk.getRecordDaysForYear(camera, year, month, years, days, new Step() {
            @Override
            void succeeded(PlaybackCallback view, Object result) {
                int mask = month >= 1 && month <= 12 ? days[month - 1] : 0;
                int[] perDay = new int[31];
                for (int day = 0; day < perDay.length; day++) {
                    perDay[day] = (mask >> day) & 1;
                }
                view.onRecordListReceived(perDay, 1);
            }

            @Override
            void failed(PlaybackCallback view) {
                view.onRecordListReceived(new int[31], 1);
            }
        });
    }

    /** Lists the records of the card (date is the day asked for, as the screen's timestamp). */
    public void getPlaybackList(Camera camera, int date) {
        sdk.getSdPlaybackList(camera, ALL_RECORDS, new Step() {
            @Override
            void succeeded(PlaybackCallback view, Object result) {
                view.onGetPlayBackListSucc((SDPlayBackInfo) result);
            }

            @Override
            void failed(PlaybackCallback view) {
                view.onGetPlayBackListFail();
            }
        });
    }

    /**
     * Lists the records of one day of the given type, from the offset-th record on (pullOffset:
     * the offset the list is pulled back to).
     */
    public void loadRecordList(Camera camera, int day, int recordType, int offset, int pullOffset) {
        sdk.getIvyPlaybackList(camera, day, recordType, offset, pullOffset, new Step() {
            @Override
            void succeeded(PlaybackCallback view, Object result) {
                view.onGetPlayBackListSucc((SDPlayBackInfo) result);
            }

            @Override
            void failed(PlaybackCallback view) {
                view.onGetPlayBackListFail();
            }
        });
    }

    /** Opens a record by file name. */
    public void openPlayback(Camera camera, final String fileName, boolean firstLoad) {
        sdk.resetPlayBackVideo(camera, fileName, new Step() {
            @Override
            void succeeded(PlaybackCallback view, Object result) {
                view.onPlaybackSuccess(result instanceof PlaybackVideoInfo ? (PlaybackVideoInfo) result : null, fileName);
            }

            @Override
            void failed(PlaybackCallback view) {
                view.onPlaybackFail(fileName);
            }
        });
    }

    /** Opens a record of an IvyIO device by its time span. */
    public void openPlaybackIvy(Camera camera, IVYSDPlaybackParam param, boolean firstLoad) {
        final OpenPlaybackArgsType0 args = new OpenPlaybackArgsType0();
        args.argsType = 0;
        args.sTime = param.sTime;
        args.eTime = param.eTime;
        args.streamType = param.recordType;
        args.channel = param.channel;
        sdk.resetPlayBackVideoIvy(camera, args, new Step() {
            @Override
            void succeeded(PlaybackCallback view, Object result) {
                view.onSeekPlaybackSuccess(args);
            }

            @Override
            void failed(PlaybackCallback view) {
                view.onOpenPlaybackFail(args);
            }
        });
    }

    /** Seeks the open record to position (a frame or time index, as the device counts). */
    public void seekPlayback(Camera camera, long position, int index) {
        sdk.seekSDPlayBackVideo(camera, position, index, false, new Step() {
            @Override
            void succeeded(PlaybackCallback view, Object result) {
                view.onPlayResume();
            }

            @Override
            void failed(PlaybackCallback view) {
                view.onSeekPlayBackVideoFail();
            }
        });
    }

    /** Closes the open record. */
    public void closePlayback(Camera camera) {
        sdk.closePlaybackVideo(camera, true, new Step() {
            @Override
            void succeeded(PlaybackCallback view, Object result) {
                view.onPlayStop();
            }

            @Override
            void failed(PlaybackCallback view) {
                view.onPlayStop();
            }
        }, false);
    }

    /** Downloads a record by file name to dstPath. */
    public void downloadRecord(Camera camera, String fileName, String dstPath) {
        sdk.downloadRecord(camera, fileName, dstPath, downloadStep());
    }

    /** Downloads a record of an IvyIO device to dstPath. */
    public void downloadRecordIvy(Camera camera, DownloadRecord record, String dstPath) {
        sdk.downloadRecordIvy(camera, record, dstPath, downloadStep());
    }

    private Step downloadStep() {
        return new Step() {
            @Override
            void succeeded(PlaybackCallback view, Object result) {
                view.onDownloadStart();
            }

            @Override
            void failed(PlaybackCallback view) {
                view.onDownloadFail();
            }
        };
    }

    public void stopDownload(Camera camera) {
        sdk.downloadRecordIvyCancel(camera, null);
    }

    public void stopDownloadIvy(Camera camera) {
        sdk.downloadRecordIvyCancel(camera, null);
    }

    /** Resets the camera's sleep timer; forDownload tells the screen why it was asked. */
    public void resetSleepTimer(Camera camera, final boolean forDownload) {
        sdk.setSleepTimer(camera, SLEEP_TIMER_RESET, new Step() {
            @Override
            void succeeded(PlaybackCallback view, Object result) {
                view.onResetSleepTimerSuccess();
            }

            @Override
            void failed(PlaybackCallback view) {
                view.onResetSleepTimerFail(forDownload);
            }
        });
    }
}
