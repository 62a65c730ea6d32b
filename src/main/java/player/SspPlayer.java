/*
 * Wraps one Android MediaPlayer for an ad slot, so that every command (create, data source, seek,
 * start, pause, stop, reset, release) runs as a posted task on one player-thread Handler, in the
 * order it was called. MediaPlayer listener events are handed to the callback executor, which
 * casts the callback to AdPlayerController.PlayerCallback and moves adSlot.state through numbered
 * states with dispatchState. A second Handler on the timer looper holds message 110 as a watchdog:
 * it is armed by setDataSource and by buffering start, and cleared by onPrepared, buffering end,
 * stop, reset and release. When it fires, handleTimeout sets timedOut and reports error -110, and
 * the flag then makes a late onPrepared be ignored.
 */
package player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.norvabex.sspsdk.constant.AdEventType;
import config.SdkConfig;
import ad.tracking.AdEventReporter;
import thread.ThreadPool;
import ad.util.AppContext;
import log.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps the system media player and performs its operations asynchronously on the player thread:
 * 1. Uses MediaPlayer.prepareAsync() to prepare the player
 * 2. Runs the media player commands in order on the player handler's thread
 */
class SspPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Milliseconds before message 110 fires. It is static, so setPrepareTimeout on any instance
     * changes the value for every SspPlayer.
     */
    private static int prepareTimeout = 20 * 1000;
    /**
     * Set by setDataSource on the calling thread; it is read only to tag log lines.
     */
    int sourceId = 0;
    /**
     * Created, used and set to null inside tasks on the player thread; getCurrentPosition and
     * getDuration read it from the caller's thread.
     */
    MediaPlayer mediaPlayer = null;
    private SspPlayerCallback callback = null;
    /**
     * True once the watchdog has fired for the current prepare; setDataSource resets it to false
     * and onPrepared checks it.
     */
    private final AtomicBoolean timedOut = new AtomicBoolean(false);
    // Message 110 fires when preparing or buffering takes longer than prepareTimeout
    private final Handler timeoutHandler = new Handler(ThreadPool.getTimerLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 110) {
                handleTimeout(SspPlayer.this);
            }
        }
    };
    /**
     * Serial handler on the player looper: tasks run one at a time in posting order, so a command
     * issued right after construction still runs after createPlayer's task.
     */
    private final Handler playerHandler;

    SspPlayer(SspPlayerCallback sspCallback) {
        callback = sspCallback;
        playerHandler = new Handler(ThreadPool.getPlayerLooper());
        createPlayer();
    }

    /**
     * The flag is set before onError is queued so that an onPrepared that arrives afterwards finds
     * timedOut true and does not move the slot to a prepared state.
     */
    static void handleTimeout(SspPlayer sspMediaPlayer) {
        sspMediaPlayer.timedOut.set(true);
        sspMediaPlayer.onError(sspMediaPlayer.mediaPlayer, -110, 0);
    }

    /**
     * Create the player
     */
    private void createPlayer() {
        // Creation is posted rather than done inline, so mediaPlayer stays null until the player
        // thread runs this task; each later command checks for null.
        playerHandler.post(new Runnable() {
            public void run() {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setOnPreparedListener(SspPlayer.this);
                mediaPlayer.setOnCompletionListener(SspPlayer.this);
                mediaPlayer.setOnBufferingUpdateListener(SspPlayer.this);
                mediaPlayer.setOnErrorListener(SspPlayer.this);
                mediaPlayer.setOnInfoListener(SspPlayer.this);
                mediaPlayer.setOnVideoSizeChangedListener(SspPlayer.this);
            }
        });
    }

    /**
     * Runs on the caller's thread, not the player thread, so the watchdog is cleared at once,
     * before any command already waiting in playerHandler's queue.
     */
    private void cancelTimeout() {
        if (timeoutHandler.hasMessages(110)) {
            timeoutHandler.removeMessages(110);
        }
    }

    void setVolume(float volume) {
        playerHandler.post(new SetVolumeTask(this, volume));
    }

    /**
     * Zero or negative values are ignored and the previous timeout stays in force, for example
     * 20000 ms by default.
     */
    void setPrepareTimeout(int timeout) {
        if (timeout > 0) {
            prepareTimeout = timeout;
        }
    }

    void setDataSource(final int sourceId, final String adVideoUrl) {
        this.sourceId = sourceId;
        Logger2.error("ssp_player", sourceId + ", data: " + adVideoUrl, (Throwable) null);
        // Data source and prepareAsync run in one task, so no other command can slip in between
        // them.
        playerHandler.post(new Runnable() {
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        // The User-Agent is the SDK agent followed by ";SampleMedia/Android/" and
                        // the SDK version, and it is sent with the media request.
                        HashMap headers = new HashMap();
                        headers.put("User-Agent", SdkConfig.getInstance().getUserAgent() + ";SampleMedia/Android/" + SdkConfig.getInstance().getVersion());
                        mediaPlayer.setDataSource(AppContext.getContext(), Uri.parse(adVideoUrl), headers);
                        mediaPlayer.prepareAsync();
                        // Clearing the flag and any earlier message 110 before arming gives a
                        // fresh prepareTimeout window for this source, with only one message
                        // pending.
                        timedOut.set(false);
                        timeoutHandler.removeMessages(110);
                        timeoutHandler.sendEmptyMessageDelayed(110, (long) prepareTimeout);
                    } else {
                        // A null player here, for example after release has run, is reported as
                        // error -1.
                        onError(mediaPlayer, -1, 0);
                    }
                } catch (Exception ex) {
                    Logger2.error("ssp_media", sourceId + ", setDataSource: ", ex);
                    onError(mediaPlayer, -1, 0);
                }

            }
        });
    }

    /**
     * Runs asynchronously; the position change is seen only after earlier queued commands have
     * run.
     */
    void seekTo(long msec) {
        playerHandler.post(new Runnable() {
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        // From Android O the two-argument form is used with mode 3
                        // (MediaPlayer.SEEK_CLOSEST); older versions take an int, so msec is cast
                        // down.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mediaPlayer.seekTo(msec, 3);
                        } else {
                            mediaPlayer.seekTo((int) msec);
                        }
                    }
                } catch (Exception ex) {
                    Logger2.error("ssp_media", sourceId + ", start: ", ex);
                    onError(mediaPlayer, -1, 0);
                }

            }
        });
    }

    /**
     * A failure here is only logged; unlike the other commands it does not call onError.
     */
    void setSurface(final Surface surface) {
        playerHandler.post(new Runnable() {
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.setSurface(surface);
                    }
                } catch (Exception ex) {
                    Logger2.error("ssp_media", sourceId + ", start: ", ex);
                }
            }
        });
    }

    /**
     * Not posted: it runs on the caller's thread. The local copy keeps the null check and the call
     * on the same object even if release sets the field to null between them; no player or any
     * exception gives 0.
     */
    int getCurrentPosition() {
        try {
            MediaPlayer player = mediaPlayer;
            return player != null ? player.getCurrentPosition() : 0;
        } catch (Exception ex) {
            Logger2.error("ssp_media", sourceId + ", getCurrentPosition: ", ex);
            return 0;
        }
    }

    /**
     * Same pattern as getCurrentPosition: the caller's thread, a local copy, and 0 when there is
     * no player or an exception is thrown.
     */
    int getDuration() {
        try {
            MediaPlayer player = mediaPlayer;
            return player != null ? player.getDuration() : 0;
        } catch (Exception ex) {
            Logger2.error("ssp_media", sourceId + ", getDuration: ", ex);
            return 0;
        }
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (callback != null) {
            ThreadPool.getCallbackExecutor().execute(new Runnable() {
                public void run() {
                    ((AdPlayerController.PlayerCallback) callback).adSlot.adInfo.toString();
                }
            });
        }

    }

    /**
     * On the callback executor the slot goes to state 8 and then to state 11, and each change is
     * dispatched in that order.
     */
    public void onCompletion(MediaPlayer mp) {
        if (callback != null) {
            ThreadPool.getCallbackExecutor().execute(new Runnable() {
                public void run() {
                    AdPlayerController.PlayerCallback playerCallback = (AdPlayerController.PlayerCallback) callback;
                    playerCallback.adSlot.state = 8;
                    playerCallback.adSlot.dispatchState(playerCallback.adSlot.state);
                    playerCallback.adSlot.adInfo.toString();
                    playerCallback.adSlot.getClass();
                    playerCallback.adSlot.state = 11;
                    playerCallback.adSlot.dispatchState(playerCallback.adSlot.state);
                }
            });
        }

    }

    /**
     * Called by MediaPlayer and also by this class: the command catch blocks pass what -1, and
     * handleTimeout passes -110. It always returns true, which tells MediaPlayer the error was
     * handled, so MediaPlayer does not go on to call onCompletion for it.
     */
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        if (callback != null) {
            ThreadPool.getCallbackExecutor().execute(new Runnable() {
                public void run() {
                    SspPlayerCallback sspCallback = callback;
                    final int errorWhat = what;
                    final int errorExtra = extra;
                    AdPlayerController.PlayerCallback playerCallback = (AdPlayerController.PlayerCallback) sspCallback;
                    Logger2.error("ssp_player", playerCallback.adSlot.adInfo.toString() + ", onError \u2014\u2014> STATE_ERROR \u2014\u2014\u2014\u2014 what\uff1a" + errorWhat + ", extra: " + errorExtra, (Throwable) null);
                    // If either what or extra is -38, nothing is reported and the state is not
                    // changed.
                    if (errorWhat != -38 && errorExtra != -38) {
                        // Any error defaults to the HTTP failure event; only what == -110, the
                        // watchdog's code, maps to the timeout event, which shouldRetry also
                        // receives.
                        AdEventType adEvent = AdEventType.AD_EVENT_FAILURE_HTTP_ERROR;
                        if (errorWhat == -110) {
                            adEvent = AdEventType.AD_EVENT_FAILURE_TIMEOUT;
                        }

                        // The progress timer is cancelled before the retry decision, whichever
                        // branch follows.
                        if (playerCallback.adSlot.progressTimer != null) {
                            playerCallback.adSlot.progressTimer.cancel();
                        }

                        // A retry needs a non-null progress timer as well as shouldRetry's
                        // approval; with no timer the error always goes to the failure branch.
                        if (playerCallback.adSlot.progressTimer != null && AdPlayerController.shouldRetry(playerCallback.adSlot, playerCallback.adSlot.retryCount, adEvent)) {
                            playerCallback.adSlot.retry();
                        } else {
                            // Failure path: state -1, and the report carries what as "pec" and
                            // extra as "pem", for example pec "-110" and pem "0" after a timeout,
                            // before the state is dispatched.
                            playerCallback.adSlot.state = -1;
                            Map<String, String> ext = new HashMap();
                            ext.put("pec", String.valueOf(errorWhat));
                            ext.put("pem", String.valueOf(errorExtra));
                            AdEventReporter.getInstance().report(playerCallback.adSlot.adInfo, adEvent, ext);
                            playerCallback.adSlot.dispatchState(playerCallback.adSlot.state);
                        }
                    }

                }
            });
        }

        return true;
    }

    /**
     * State changes run on the callback executor, but the watchdog changes below run at once on
     * the thread that delivered the event.
     */
    public boolean onInfo(MediaPlayer mp, final int what, int extra) {
        if (callback != null) {
            ThreadPool.getCallbackExecutor().execute(new Runnable() {
                public void run() {
                    SspPlayerCallback sspCallback = callback;
                    final int infoWhat = what;
                    AdPlayerController.PlayerCallback playerCallback = (AdPlayerController.PlayerCallback) sspCallback;
                    playerCallback.adSlot.adInfo.toString();
                    int lastState = playerCallback.adSlot.state;
                    // Info 3 is MediaPlayer's rendering-start event and moves the slot to state 4.
                    if (infoWhat == 3) {
                        playerCallback.adSlot.state = 4;
                        playerCallback.adSlot.dispatchState(playerCallback.adSlot.state);
                        playerCallback.adSlot.adInfo.toString();
                    } else if (infoWhat == 701) {
                        // Buffering start maps state 5 or 7 to 7 and any other state to 6. For
                        // example, state 5 becomes 7 here and then returns to 5 on 702, while
                        // state 4 becomes 6 and returns to 4.
                        if (playerCallback.adSlot.state != 5 && playerCallback.adSlot.state != 7) {
                            playerCallback.adSlot.state = 6;
                            playerCallback.adSlot.adInfo.toString();
                        } else {
                            playerCallback.adSlot.state = 7;
                            playerCallback.adSlot.adInfo.toString();
                        }

                        playerCallback.adSlot.dispatchState(playerCallback.adSlot.state);
                    } else if (infoWhat == 702) {
                        // Buffering end changes only states 6 and 7; in any other state the slot
                        // is neither changed nor dispatched.
                        if (playerCallback.adSlot.state == 6) {
                            playerCallback.adSlot.state = 4;
                            playerCallback.adSlot.dispatchState(playerCallback.adSlot.state);
                            playerCallback.adSlot.adInfo.toString();
                        }

                        if (playerCallback.adSlot.state == 7) {
                            playerCallback.adSlot.state = 5;
                            playerCallback.adSlot.dispatchState(playerCallback.adSlot.state);
                            playerCallback.adSlot.adInfo.toString();
                        }
                    } else if (infoWhat == 801) {
                        playerCallback.adSlot.adInfo.toString();
                    } else {
                        playerCallback.adSlot.adInfo.toString();
                    }

                }
            });
        }

        // Buffering start arms the timeout, buffering end disarms it
        if (what == 701) {
            // Earlier 110 messages are not removed here, but 702 removes every pending one.
            timeoutHandler.sendEmptyMessageDelayed(110, (long) prepareTimeout);
        } else if (what == 702) {
            timeoutHandler.removeMessages(110);
        }

        // Returning false leaves the info event unhandled from MediaPlayer's side.
        return false;
    }

    /**
     * The watchdog is cleared only when the callback exists and the timeout has not already fired;
     * after a timeout the prepare result is dropped.
     */
    public void onPrepared(MediaPlayer mp) {
        if (callback != null && !timedOut.get()) {
            timeoutHandler.removeMessages(110);
            ThreadPool.getCallbackExecutor().execute(new Runnable() {
                public void run() {
                    AdPlayerController.PlayerCallback playerCallback = (AdPlayerController.PlayerCallback) callback;
                    // prepared is set before any state change, even when the slot is in state 5
                    // and the state is left unchanged.
                    playerCallback.adSlot.prepared.set(true);
                    playerCallback.adSlot.adInfo.toString();
                    int lastState = playerCallback.adSlot.state;
                    // Outside state 5 the slot goes to state 2; if start was already requested,
                    // state 3 is dispatched right after it.
                    if (playerCallback.adSlot.state != 5) {
                        playerCallback.adSlot.state = 2;
                        playerCallback.adSlot.dispatchState(playerCallback.adSlot.state);
                        if (playerCallback.adSlot.startRequested.get()) {
                            playerCallback.adSlot.state = 3;
                            playerCallback.adSlot.dispatchState(playerCallback.adSlot.state);
                        }
                    }

                }
            });
        }

    }

    /**
     * The size is handed from the callback executor to the main thread through VideoSizeTask,
     * which receives the callback and both dimensions.
     */
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (callback != null) {
            ThreadPool.getCallbackExecutor().execute(new Runnable() {
                public void run() {
                    SspPlayerCallback sspCallback = callback;
                    final int videoWidth = width;
                    final int videoHeight = height;
                    AdPlayerController.PlayerCallback playerCallback = (AdPlayerController.PlayerCallback) sspCallback;
                    if (playerCallback.adSlot.renderView != null) {
                        VideoRenderView.class.cast(playerCallback.adSlot.renderView).getClass();
                    }

                    ThreadPool.getInstance().runOnMain(new VideoSizeTask(playerCallback, videoWidth, videoHeight));
                    playerCallback.adSlot.adInfo.toString();
                }
            });
        }

    }

    void pause() {
        playerHandler.post(new Runnable() {
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                } catch (Exception ex) {
                    Logger2.error("ssp_media", sourceId + ", start: ", ex);
                    onError(mediaPlayer, -1, 0);
                }

            }
        });
    }

    /**
     * Unlike setDataSource, this prepare does not arm the watchdog or clear timedOut.
     */
    public void prepareAsync() {
        playerHandler.post(new Runnable() {
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.prepareAsync();
                    }
                } catch (Exception ex) {
                    Logger2.error("ssp_media", sourceId + ", prepareAsync: ", ex);
                    onError(mediaPlayer, -1, 0);
                }

            }
        });
    }

    /**
     * The watchdog is cleared at once, while the release itself waits its turn in the player queue
     * behind earlier commands.
     */
    void release() {
        cancelTimeout();
        playerHandler.post(new Runnable() {
            public void run() {
                try {
                    mediaPlayer.setSurface((Surface) null);
                    mediaPlayer.release();
                } catch (Exception ex) {
                    Logger2.error("ssp_media", sourceId + ", release: ", ex);
                }

                // The field is set to null even when release throws, so commands queued after it
                // see a null player.
                mediaPlayer = null;
            }
        });
    }

    /**
     * reset cancels the watchdog but does not clear timedOut; the next setDataSource does that.
     */
    void reset() {
        cancelTimeout();
        playerHandler.post(new Runnable() {
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                    }
                } catch (Exception ex) {
                    Logger2.error("ssp_media", sourceId + ", reset: ", ex);
                    onError(mediaPlayer, -1, 0);
                }

            }
        });
    }

    /**
     * If the player is still unprepared, any exception is reported as error -1 through onError.
     */
    void start() {
        playerHandler.post(new Runnable() {
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                } catch (Exception ex) {
                    Logger2.error("ssp_media", sourceId + ", start: ", ex);
                    onError(mediaPlayer, -1, 0);
                }

            }
        });
    }

    /**
     * The watchdog is cleared before the queued stop runs; errors from stop are only logged and
     * never reach onError.
     */
    void stop() {
        cancelTimeout();
        playerHandler.post(new Runnable() {
            public void run() {
                try {
                    mediaPlayer.stop();
                } catch (Exception ex) {
                    Logger2.error("ssp_media", sourceId + ", stop: ", ex);
                }

            }
        });
    }
}
