/*
 * Moves one ad's video through a set of play states: prepare loads the URL, start and pause change
 * state, and each change goes through dispatchState. dispatchState starts or stops the player and
 * a half-second progress timer, then posts the matching PlayerListener call to the main thread. A
 * render view, once set, hands its surface to the player, and PlayerCallback holds this controller
 * for the player's events. shouldRetry decides whether a failure may be retried, and retry reloads
 * the same source and seeks back to where playback stopped.
 */
package player;

import android.text.TextUtils;
import android.view.Surface;

import com.norvabex.sspsdk.constant.AdEventType;

import ad.model.AdItem;
import thread.ThreadPool;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Plays the video of one ad: owns its SspPlayer, keeps the play state the player's events move
 * it through, and tells the screen's PlayerListener on the main thread. A network error or
 * timeout after playback began is retried from the last position, up to MAX_RETRIES times.
 */
public class AdPlayerController {
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_STARTED = 3;
    static final int STATE_PLAYING = 4;
    static final int STATE_PAUSED = 5;
    static final int STATE_BUFFERING = 6;
    static final int STATE_PAUSED_BUFFERING = 7;
    static final int STATE_COMPLETED = 8;
    static final int STATE_ENDED = 11;

    private static final int MAX_RETRIES = 2;
    private static final long PROGRESS_INTERVAL_MS = 500L;
    /**
     * Shared counter, read and increased under the class lock, so each controller passes a
     * different source id to its player.
     */
    private static int nextSourceId = 1;

    final AdItem adInfo;
    volatile int state = STATE_IDLE;
    volatile int retryCount;
    volatile Timer progressTimer;
    /**
     * prepared and startRequested are kept apart from state: start only acts once preparation is
     * done, and otherwise just leaves startRequested set.
     */
    final AtomicBoolean prepared = new AtomicBoolean(false);
    final AtomicBoolean startRequested = new AtomicBoolean(false);
    volatile VideoRenderView renderView;

    private final SspPlayer player;
    private final int sourceId;
    private volatile PlayerListener listener;
    private volatile int resumePosition;

    public AdPlayerController(AdItem adInfo) {
        this.adInfo = adInfo;
        synchronized (AdPlayerController.class) {
            sourceId = nextSourceId++;
        }
        player = new SspPlayer(new PlayerCallback(this));
    }

    /** A retry is allowed for a slot with a video URL while fewer than MAX_RETRIES were made. */
    static boolean shouldRetry(AdPlayerController slot, int retryCount, AdEventType event) {
        // Only HTTP errors and timeouts qualify. With MAX_RETRIES at 2, retryCount 0 and 1 allow a
        // retry and 2 ends them, and an empty play URL never retries.
        return (event == AdEventType.AD_EVENT_FAILURE_HTTP_ERROR || event == AdEventType.AD_EVENT_FAILURE_TIMEOUT)
                && retryCount < MAX_RETRIES && !TextUtils.isEmpty(slot.adInfo.getPlayUrl());
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setRenderView(VideoRenderView view) {
        renderView = view;
        // A null view is stored but not attached, so no surface is handed over.
        if (view != null) {
            view.attach(this);
        }
    }

    void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setMute(boolean mute) {
        player.setVolume(mute ? 0f : 1f);
    }

    /** Starts loading the ad's video; playback begins once start() was called too. */
    public void prepare() {
        prepared.set(false);
        state = STATE_PREPARING;
        dispatchState(state);
        player.setDataSource(sourceId, adInfo.getPlayUrl());
    }

    public void start() {
        startRequested.set(true);
        // Starting is taken only from the prepared or paused states; while preparing, buffering or
        // already started, nothing changes beyond the flag.
        if (prepared.get() && (state == STATE_PREPARED || state == STATE_PAUSED)) {
            state = STATE_STARTED;
            dispatchState(state);
        }
    }

    public void pause() {
        startRequested.set(false);
        // Buffering becomes PAUSED_BUFFERING rather than PAUSED, so the listener keeps showing
        // loading instead of a pause.
        if (state == STATE_STARTED || state == STATE_PLAYING || state == STATE_BUFFERING) {
            player.pause();
            state = state == STATE_BUFFERING ? STATE_PAUSED_BUFFERING : STATE_PAUSED;
            dispatchState(state);
        }
    }

    public void release() {
        // No state is dispatched here, so the listener hears nothing of the release.
        cancelProgressTimer();
        player.release();
        state = STATE_IDLE;
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    /** Loads the video again and goes on from where it stopped. */
    void retry() {
        retryCount++;
        // The position is read before reset, which would lose it; dispatchState seeks back to it
        // on the next start.
        resumePosition = player.getCurrentPosition();
        cancelProgressTimer();
        prepared.set(false);
        state = STATE_PREPARING;
        dispatchState(state);
        player.reset();
        player.setDataSource(sourceId, adInfo.getPlayUrl());
    }

    /**
     * Acts on a new state (starting the player, the progress timer) and tells the listener on
     * the main thread.
     */
    void dispatchState(final int newState) {
        // The player and timer react on the calling thread before the listener check, so playback
        // proceeds even with no listener set.
        if (newState == STATE_STARTED) {
            if (resumePosition > 0) {
                player.seekTo(resumePosition);
                // Cleared so that only the first start after a retry seeks.
                resumePosition = 0;
            }
            player.start();
            startProgressTimer();
        } else if (newState == STATE_COMPLETED || newState == STATE_ERROR) {
            cancelProgressTimer();
        }
        // Read once so that a listener cleared in the meantime cannot leave the posted task with a
        // null target.
        final PlayerListener target = listener;
        if (target == null) {
            return;
        }
        ThreadPool.getInstance().runOnMain(new Runnable() {
            public void run() {
                switch (newState) {
                    case STATE_PREPARING:
                    case STATE_BUFFERING:
                    case STATE_PAUSED_BUFFERING:
                        target.onLoading();
                        break;
                    case STATE_PREPARED:
                        target.onPrepared();
                        break;
                    case STATE_PAUSED:
                        target.onPause();
                        break;
                    // Completion reports the full duration as the position, so a progress bar ends
                    // filled; onCompletion waits for STATE_ENDED.
                    case STATE_COMPLETED:
                        int duration = player.getDuration();
                        target.onProgress(duration, duration);
                        break;
                    case STATE_ENDED:
                        target.onCompletion();
                        break;
                    case STATE_ERROR:
                        target.onError();
                        break;
                    // STARTED and PLAYING have no listener call.
                    default:
                        break;
                }
            }
        });
    }

    private void startProgressTimer() {
        // Any earlier timer is cancelled so only one reports progress.
        cancelProgressTimer();
        // The timer runs on a daemon thread, so it does not keep the process alive; it first fires
        // after 500 ms, then every 500 ms.
        Timer timer = new Timer("ad-progress", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                final PlayerListener target = listener;
                // Progress is sent only while playing; position and duration are read on the timer
                // thread and then posted.
                if (target == null || state != STATE_PLAYING) {
                    return;
                }
                final int position = player.getCurrentPosition();
                final int duration = player.getDuration();
                ThreadPool.getInstance().runOnMain(new Runnable() {
                    public void run() {
                        target.onProgress(position, duration);
                    }
                });
            }
        }, PROGRESS_INTERVAL_MS, PROGRESS_INTERVAL_MS);
        progressTimer = timer;
    }

    private void cancelProgressTimer() {
        Timer timer = progressTimer;
        // The field keeps the cancelled timer, and cancelling a Timer again has no effect.
        if (timer != null) {
            timer.cancel();
        }
    }

    /** What the player reports to: the controller of the ad it plays. */
    static class PlayerCallback implements SspPlayerCallback {
        final AdPlayerController adSlot;

        PlayerCallback(AdPlayerController adSlot) {
            this.adSlot = adSlot;
        }
    }
}
