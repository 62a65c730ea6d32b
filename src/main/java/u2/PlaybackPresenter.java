package u2;

import android.os.Handler;
import android.os.Looper;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.FosVideo;
import com.ivyio.sdk.GetPlaybackListArgsType1;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyio.sdk.OpenPlaybackArgsType1;
import com.ivyio.sdk.PlaybackRecordListArgsType1;
import com.ivyio.sdk.PlaybackVideoInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import callback.PlaybackCallback;
import log.Logger2;

/**
 * SD card playback by time for IvyIO cameras: lists a day's records as a per-minute mark, opens
 * playback at a given minute and closes it. SDK calls run on the background executor and their
 * outcome reaches the screen on the main thread.
 */
public class PlaybackPresenter {
    private static final String TAG = "PlaybackPresenter";
    private static final int TIMEOUT_MS = 5000;
    private static final int CHANNEL = 0;

    private final PlaybackCallback view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlaybackPresenter(PlaybackCallback view) {
        this.view = view;
    }

    /** Asks the card for the day's record marks; the screen gets onRecordListLoaded or onRecordListFailed. */
    public void getPlaybackList(final int handle, final GetPlaybackListArgsType1 args) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final PlaybackRecordListArgsType1 list = new PlaybackRecordListArgsType1();
                final int ret = IvyIoSdkJni.getPlaybackRecordList(handle, args, list, TIMEOUT_MS, CHANNEL);
                Logger2.debug(TAG, "getPlaybackRecordList result=" + ret);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ret == 0) {
                            view.onRecordListLoaded(list);
                        } else {
                            view.onRecordListFailed();
                        }
                    }
                });
            }
        });
    }

    /** The open arguments for a start time in seconds, in local time to the minute. */
    public OpenPlaybackArgsType1 buildPlaybackArgs(long startSeconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startSeconds * 1000L);
        OpenPlaybackArgsType1 args = new OpenPlaybackArgsType1();
        args.year = c.get(Calendar.YEAR);
        args.month = c.get(Calendar.MONTH) + 1;
        args.day = c.get(Calendar.DAY_OF_MONTH);
        args.hour = c.get(Calendar.HOUR_OF_DAY);
        args.minute = c.get(Calendar.MINUTE);
        return args;
    }

    /** Opens playback at args; the screen gets onVideoInfoReceived, or onPlayFail with the SDK code. */
    public void openPlayback(Camera camera, final OpenPlaybackArgsType1 args) {
        if (camera == null) {
            return;
        }
        final int handle = camera.getHandlerNO();
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final int ret = IvyIoSdkJni.openPlayback(handle, args, TIMEOUT_MS, CHANNEL);
                Logger2.debug(TAG, "openPlayback result=" + ret);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ret == 0) {
                            view.onVideoInfoReceived(new PlaybackVideoInfo(), "");
                        } else {
                            view.onPlayFail(ret);
                        }
                    }
                });
            }
        });
    }

    /** Closes the open playback without telling the screen. */
    public void closePlayback(Camera camera) {
        if (camera == null) {
            return;
        }
        final int handle = camera.getHandlerNO();
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                IvyIoSdkJni.closePlayback(handle, null, TIMEOUT_MS, CHANNEL);
            }
        });
    }

    /** Closes the open playback; the screen gets onPlaybackStopped. */
    public void stopPlayback(Camera camera) {
        if (camera == null) {
            return;
        }
        final int handle = camera.getHandlerNO();
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                IvyIoSdkJni.closePlayback(handle, null, TIMEOUT_MS, CHANNEL);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onPlaybackStopped();
                    }
                });
            }
        });
    }

    /**
     * Turns the per-minute marks of a day (index = minute of the day, non-zero = recorded, the
     * value being the record type) into one FosVideo per run of recorded minutes, with times in
     * seconds from dayStart (seconds). The segments are added to videos in order and grouped in
     * byTime under the local "HH:mm" of their start.
     */
    public void parseRecordList(int[] minuteMark, long dayStart, List<FosVideo> videos, HashMap<String, List<FosVideo>> byTime) {
        if (minuteMark == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        int minutes = Math.min(minuteMark.length, 24 * 60);
        int i = 0;
        while (i < minutes) {
            if (minuteMark[i] == 0) {
                i++;
                continue;
            }
            int type = minuteMark[i];
            int start = i;
            while (i < minutes && minuteMark[i] == type) {
                i++;
            }
            FosVideo video = new FosVideo();
            video.setStartTime(dayStart + start * 60L);
            video.setEndTime(dayStart + i * 60L - 1);
            video.setVideoType(type);
            videos.add(video);
            String key = format.format(new Date(video.getStartTime() * 1000L));
            List<FosVideo> bucket = byTime.get(key);
            if (bucket == null) {
                bucket = new ArrayList<>();
                byTime.put(key, bucket);
            }
            bucket.add(video);
        }
    }
}
