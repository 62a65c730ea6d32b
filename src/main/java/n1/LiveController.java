/*
 * Drives a shared camera's live screen through FosSDKMethodImpl and reports every step to a
 * LiveViewListener set with attachView. connect logs in and reports onCameraReady, openVideo opens
 * the stream, onStreamStarted starts the flow poll, and stopLive closes the sessions; a sleeping
 * camera goes through wakeUp, which opens the video without a login. The flags streaming, audioOn,
 * talkOn and recording record what is open, so the toggles and the teardown know what to close.
 * Two main-thread runnables poll the flow speed and blink the recording mark while their flag
 * stays set. Each SDK callback checks view for null, so results arriving after release do nothing
 * for the screen.
 */
package n1;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.module.live.presenter.AudioPlayer;
import com.zendevo.zendevo.module.live.presenter.EchoSuppressor;
import com.zendevo.zendevo.module.live.presenter.TalkSender;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyiot.IvySmart.R;

import java.io.File;

import app.util.CommonUtils;
import app.util.FileUtils;
import log.Logger2;
import p1.LiveViewListener;

/**
 * Runs the live view of a shared camera for ShareLiveVideoActivity: login, live video, listening,
 * talk, recording, snapshots, PTZ and zoom. SDK results come back on the main thread and are
 * dropped once the view is released.
 */
public class LiveController {
    private static final String TAG = "LiveController";
    /**
     * The view is asked for the flow speed once a second while streaming.
     */
    private static final long FLOW_INTERVAL_MS = 1000L;
    /**
     * Half a second per toggle, so the recording mark flips twice a second.
     */
    private static final long BLINK_INTERVAL_MS = 500L;
    /** Recording needs at least 250 MB free. */
    private static final long MIN_RECORD_SPACE = 262144000L;

    /**
     * Null until attachView and again after release; every callback checks it, which is how late
     * SDK results are ignored.
     */
    private LiveViewListener view;
    private final FosSDKMethodImpl sdk = new FosSDKMethodImpl();
    /**
     * Main-looper handler: both runnables run on the UI thread, and removeCallbacks cancels their
     * pending posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean streaming;
    private boolean audioOn;
    private boolean talkOn;
    /**
     * Set only in startRecord's onSuccess and cleared at the start of stopRecord, so a second stop
     * does nothing.
     */
    private boolean recording;
    /**
     * Saved when a recording starts, so switchRecord and restartVideo stop it on the same handle.
     */
    private int recordHandle;
    /**
     * Path without extension; stopRecord scans this path with .mp4 appended.
     */
    private String recordPath;
    /**
     * Shared by capture, snapToFile and onSnapSuccess: the last path set is the one scanned and
     * shown.
     */
    private String snapPath;
    /**
     * Created on the first successful open and nulled on close or release, so a controller holds
     * at most one player and one talk sender.
     */
    private AudioPlayer audioPlayer;
    private TalkSender talkSender;

    /**
     * Reposts itself only while view and streaming hold, so clearing either one ends the chain at
     * the next tick.
     */
    private final Runnable flowRunnable = new Runnable() {
        @Override
        public void run() {
            if (view != null && streaming) {
                view.getCurrNetFlowSpeed();
                handler.postDelayed(this, FLOW_INTERVAL_MS);
            }
        }
    };

    /**
     * Same pattern as flowRunnable, kept alive by recording instead of streaming.
     */
    private final Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            if (view != null && recording) {
                view.toggleRecordingStatus();
                handler.postDelayed(this, BLINK_INTERVAL_MS);
            }
        }
    };

    public void attachView(LiveViewListener view) {
        this.view = view;
    }

    /** Logs in; on success the view is told the camera is ready and opens the video. */
    public void connect(final Camera camera) {
        // Without a view nothing could be shown, so the login is skipped entirely.
        if (camera == null || view == null) {
            return;
        }
        view.showConnecting(camera.getDeviceName());
        // A sleeping camera is not logged in; the view is reset and wakeUp is the way on to the
        // video.
        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            view.resetLiveView(camera);
            return;
        }
        sdk.loginCamera(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (view != null) {
                    view.onCameraDisconnected(camera, R.string.fs_setup_permission_err);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                camera.setIsConnected(true);
                if (view != null) {
                    view.onCameraReady(camera);
                }
            }

            @Override
            public void onError(Object obj, int err) {
                // Errors arriving after onSuccess has set isConnected are ignored.
                if (view == null || camera.getIsConnected()) {
                    return;
                }
                Logger2.debug(TAG, "login error " + err);
                // Codes are routed, not retried: 3 opens account editing with the camera's MAC, 8
                // shows the user-limit message, 11, 13 and 14 show the camera offline, and any
                // other code shows the permission error.
                switch (err) {
                    case 3:
                        view.openModifyAccount(camera.getMacAddr());
                        break;
                    case 8:
                        view.onCameraDisconnected(camera, R.string.s_exceed_max_user);
                        break;
                    case 11:
                    case 13:
                    case 14:
                        view.onCameraOffline(camera, R.string.s_camera_outline);
                        break;
                    default:
                        view.onCameraDisconnected(camera, R.string.fs_setup_permission_err);
                        break;
                }
            }
        });
    }

    /** Wakes a sleeping camera, then opens the video. */
    public void wakeUp(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (view != null) {
            view.showConnecting(camera.getDeviceName());
        }
        sdk.alexaWakeUp(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                if (view != null) {
                    view.resetLiveView(camera);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                // The SDK may hand back the new state as an Integer; any other result is taken to
                // mean the camera is awake.
                if (obj instanceof Integer) {
                    camera.setAlexaState(EAlexaState.getElexaState((Integer) obj));
                } else {
                    camera.setAlexaState(EAlexaState.WAKE);
                }
                // The video opens right after waking, with no new login.
                openVideo(camera);
            }

            @Override
            public void onError(Object obj, int err) {
                // Errors are handled like a plain failure: the view is reset.
                onFailure();
            }
        });
    }

    /** Opens the live video; the view starts drawing at once and hears of failures. */
    public void openVideo(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (view != null) {
            // The view is told before the SDK call so it can start drawing; failures come later
            // through onStreamError or onCameraDisconnected.
            view.onVideoReady(camera);
        }
        try {
            // A NotInUIException from the SDK is only logged, so the view stays in the state
            // onVideoReady put it in.
            sdk.openLiveVideo(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    if (view != null) {
                        // onFailure carries no SDK error code, so -1 is passed.
                        view.onStreamError(-1);
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    if (view != null) {
                        view.onVideoStarted();
                    }
                }

                @Override
                public void onError(Object obj, int err) {
                    // These codes also tear the connection down, so the next login starts clean.
                    if (err == 11 || err == 13 || err == 14) {
                        sdk.releaseCamera(camera, null);
                    }
                    if (view != null) {
                        view.onCameraDisconnected(camera, R.string.fs_setup_permission_err);
                    }
                }
            });
        } catch (NotInUIException e) {
            Logger2.error(TAG, "openVideo: " + e.getMessage());
        }
    }

    /** The first frame has arrived: the flow speed is shown from now on. */
    public void onStreamStarted() {
        // streaming is set before the post so the first run keeps the chain going; removing first
        // keeps repeated calls from starting two chains.
        streaming = true;
        handler.removeCallbacks(flowRunnable);
        handler.postDelayed(flowRunnable, FLOW_INTERVAL_MS);
    }

    /** Tells the view what this camera can do now that it streams. */
    public void refreshCameraState(Camera camera) {
        if (camera == null || view == null) {
            return;
        }
        ProductAllInfo info = camera.getProductAllInfo();
        // PTZ is offered when the product info reports it or the EPT flag is 1; with no product
        // info it is never offered.
        view.onPtzAvailabilityChanged(info != null && (CommonUtils.supportsPtz(info) || camera.getIsSupportEpt() == 1));
        view.onCameraUpdated(camera);
    }

    /** Stops this controller's part of playback (flow speed); the video itself stays open. */
    public void stopPlayVideo() {
        // Clearing streaming also stops a flowRunnable that is already running from posting itself
        // again.
        streaming = false;
        handler.removeCallbacks(flowRunnable);
    }

    /** Ends recording, then closes and reopens the video. */
    public void restartVideo(final Camera camera) {
        if (camera == null) {
            return;
        }
        // The poll stops first, then any recording ends on the handle it started with; stopRecord
        // does nothing when not recording.
        stopPlayVideo();
        stopRecord(recordHandle);
        try {
            // Every outcome of the close reopens, so even a failed close ends in a new openVideo.
            sdk.closeLiveVideo(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    openVideo(camera);
                }

                @Override
                public void onSuccess(Object obj) {
                    openVideo(camera);
                }

                @Override
                public void onError(Object obj, int err) {
                    openVideo(camera);
                }
            });
        } catch (NotInUIException e) {
            Logger2.error(TAG, "restartVideo: " + e.getMessage());
        }
    }

    /** Leaving the screen: talk, listening, recording and the video are all closed. */
    public void stopLive(Camera camera) {
        // Runs before the null check so the flow poll stops even without a camera.
        stopPlayVideo();
        if (camera == null) {
            return;
        }
        if (recording) {
            // Stopped on the camera's current handle number.
            stopRecord(camera.getHandlerNO());
        }
        if (talkOn) {
            switchTalk(camera, false);
        }
        if (audioOn) {
            closeAudio(camera);
        }
        try {
            // Closed without a callback: the view hears onLiveStopped at once, not after the SDK
            // finishes.
            sdk.closeLiveVideo(camera, null);
        } catch (NotInUIException e) {
            Logger2.error(TAG, "stopLive: " + e.getMessage());
        }
        if (view != null) {
            view.onLiveStopped();
        }
    }

    /** Drops pending UI work (flow speed and the recording blink). */
    public void cancelTasks() {
        handler.removeCallbacks(flowRunnable);
        handler.removeCallbacks(blinkRunnable);
    }

    /**
     * Stops the player and sender and drops the view, but sends no close to the SDK; stopLive is
     * the call that closes the sessions.
     */
    public void release() {
        cancelTasks();
        streaming = false;
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
        if (talkSender != null) {
            talkSender.stop();
            talkSender = null;
        }
        // After this, pending callbacks find view null and leave the screen alone; audioOn, talkOn
        // and recording keep their values.
        view = null;
    }

    /** Turns listening on or off. */
    public void switchAudio(final Camera camera) {
        if (camera == null) {
            return;
        }
        // audioOn is set only after the SDK confirms an open, so a press while the open is still
        // pending starts another open.
        if (audioOn) {
            closeAudio(camera);
            return;
        }
        try {
            sdk.openAudio(camera, camera.getStreamType(), new CameraCallback() {
                @Override
                public void onFailure() {
                    ToastUtil.showCenterToast(R.string.s_open_fail);
                }

                @Override
                public void onSuccess(Object obj) {
                    audioOn = true;
                    if (audioPlayer == null) {
                        // Created once and reused while listening stays on; it plays the camera's
                        // handle through the shared EchoSuppressor instance.
                        audioPlayer = new AudioPlayer(camera.getHandlerNO(), null, false, EchoSuppressor.getInstance());
                        audioPlayer.start();
                    }
                    if (view != null) {
                        view.setAudioOn();
                    }
                }

                @Override
                public void onError(Object obj, int err) {
                    onFailure();
                }
            });
        } catch (NotInUIException e) {
            Logger2.error(TAG, "openAudio: " + e.getMessage());
        }
    }

    private void closeAudio(Camera camera) {
        // Flag and player are cleared before the SDK call, so the view switches to off even if
        // closing throws.
        audioOn = false;
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
        try {
            sdk.closeAudio(camera, null);
        } catch (NotInUIException e) {
            Logger2.error(TAG, "closeAudio: " + e.getMessage());
        }
        if (view != null) {
            view.setAudioOff();
            view.restoreVolume();
        }
    }

    /** Starts or stops talking to the camera. */
    public void switchTalk(final Camera camera, boolean on) {
        if (camera == null) {
            return;
        }
        // Switching off does not wait for the SDK: flag and sender are cleared first and the
        // indicator is hidden at once.
        if (!on) {
            talkOn = false;
            if (talkSender != null) {
                talkSender.stop();
                talkSender = null;
            }
            try {
                sdk.closeTalk(camera, null);
            } catch (NotInUIException e) {
                Logger2.error(TAG, "closeTalk: " + e.getMessage());
            }
            if (view != null) {
                view.hideTalkIndicator();
            }
            return;
        }
        // Once talk is confirmed on, further on-requests are ignored.
        if (talkOn) {
            return;
        }
        try {
            sdk.openTalk(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    ToastUtil.showCenterToast(R.string.s_open_fail);
                }

                @Override
                public void onSuccess(Object obj) {
                    talkOn = true;
                    if (talkSender == null) {
                        // The decibel listener forwards the sender's levels to the view while one
                        // is attached.
                        talkSender = new TalkSender(camera.getHandlerNO(), new TalkSender.TalkDecibelListener() {
                            @Override
                            public void onListerTalkDecibel(int talkDecibel) {
                                if (view != null) {
                                    view.onTalkVolumeChanged(talkDecibel);
                                }
                            }
                        }, false, EchoSuppressor.getInstance());
                    }
                    // Enabled on every successful open, including when an earlier sender is
                    // reused.
                    talkSender.setEnabled(true);
                    if (view != null) {
                        view.showTalkIndicator();
                    }
                }

                @Override
                public void onError(Object obj, int err) {
                    onFailure();
                }
            });
        } catch (NotInUIException e) {
            Logger2.error(TAG, "openTalk: " + e.getMessage());
        }
    }

    /** Starts recording to the download folder, or stops a running recording. */
    public void switchRecord(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (recording) {
            stopRecord(recordHandle);
            return;
        }
        // The checks run in order (connected, storage mounted, free space), and each refusal
        // clears the view's record checks so its toggle returns to off.
        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            if (view != null) {
                view.clearRecordingChecks();
            }
            return;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            if (view != null) {
                view.clearRecordingChecks();
            }
            return;
        }
        if (ScreenSizeHelper.getAvailableStorage() < MIN_RECORD_SPACE) {
            ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
            if (view != null) {
                view.clearRecordingChecks();
            }
            return;
        }
        // The file name comes from generateFileName under the download folder; stopRecord later
        // scans this path with .mp4 appended.
        final String path = FileUtils.getDownloadDir() + CommonUtils.generateFileName();
        // Set before the SDK answers, so after a failed start it still holds this camera's handle.
        recordHandle = camera.getHandlerNO();
        sdk.startRecord(recordHandle, path, new CameraCallback() {
            @Override
            public void onFailure() {
                if (view != null) {
                    view.clearRecordingChecks();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                recording = true;
                recordPath = path;
                if (view != null) {
                    view.showRecordingIndicator(path);
                }
                // The blink chain is restarted rather than stacked if an old post is still
                // pending.
                handler.removeCallbacks(blinkRunnable);
                handler.postDelayed(blinkRunnable, BLINK_INTERVAL_MS);
            }

            @Override
            public void onError(Object obj, int err) {
                onFailure();
            }
        });
    }

    /** Stops recording on handle; the finished file is added to the gallery. */
    public void stopRecord(int handle) {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(blinkRunnable);
        // Copied before the asynchronous stop so the callback scans the file of this recording.
        final String path = recordPath;
        sdk.stopRecord(handle, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object obj) {
                if (!TextUtils.isEmpty(path)) {
                    // Only a successful stop adds the file to the media scanner; failures and
                    // errors are silent.
                    CommonUtils.scanFile(new File(path + ".mp4"));
                }
            }

            @Override
            public void onError(Object obj, int err) {
            }
        });
        // The view is updated at once, without waiting for the SDK's answer.
        if (view != null) {
            view.hideRecordingIndicator();
            view.clearRecordingChecks();
        }
    }

    /** Saves the frame on screen, or asks the camera for a snapshot when the surface has none. */
    public void capture(Camera camera, VideoSurfaceView surface) {
        if (camera == null) {
            return;
        }
        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            return;
        }
        String dir = FileUtils.getDownloadDir();
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        String fileName = CommonUtils.getSnapFileName();
        // Set before saving because onSnapSuccess reads snapPath instead of taking a path.
        snapPath = dir + fileName;
        // The frame on screen is preferred; a missing surface, no frame or a failed save falls
        // back to asking the camera for a snapshot to the same path.
        Bitmap bitmap = surface != null ? surface.getFrameBitmap(true) : null;
        if (bitmap != null && FileUtils.saveBitmap(bitmap, dir, fileName)) {
            onSnapSuccess(camera);
        } else {
            snapToFile(camera.getHandlerNO(), snapPath, true);
        }
    }

    /**
     * Has the camera write a snapshot to path. With notify, the view is shown the picture
     * (through onSnapSuccess); without, it is a quiet cover image.
     */
    public void snapToFile(int handle, final String path, final boolean notify) {
        // Quiet covers pass no callback and leave snapPath unchanged, so a pending visible
        // snapshot still shows its own file.
        if (!notify) {
            sdk.netSnapPicture(handle, path, null);
            return;
        }
        snapPath = path;
        sdk.netSnapPicture(handle, path, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object obj) {
                // The path shown is the snapPath set just above.
                onSnapSuccess(null);
            }

            @Override
            public void onError(Object obj, int err) {
            }
        });
    }

    /** A snapshot was written: it goes to the gallery and the view shows it. */
    public void onSnapSuccess(Camera camera) {
        // Reads snapPath, the path of the latest capture or notified snapshot.
        String path = snapPath;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        CommonUtils.scanFile(new File(path));
        if (view != null) {
            view.onSnapshotReady(path);
        }
    }

    /** Sends a PTZ move (0 stop, 2 down, 3 up, 4 right, 5 left) when the camera can turn. */
    public void ptzMove(Camera camera, int cmd) {
        if (camera == null || !camera.getIsConnected()) {
            return;
        }
        ProductAllInfo info = camera.getProductAllInfo();
        // Without product info, or when neither PTZ support nor the EPT flag is reported, the
        // command is dropped with no message.
        if (info == null || (!CommonUtils.supportsPtz(info) && camera.getIsSupportEpt() == 0)) {
            return;
        }
        // Only the four move commands raise the turning toast; stop (0) is sent silently.
        if (cmd >= 2 && cmd <= 5) {
            ToastUtil.showCenterToast(R.string.live_video_ptz_is_turning);
        }
        sdk.setPtzCmd(camera.getHandlerNO(), cmd);
    }

    /**
     * Zooms (11 in, 12 out, 0 stop). Without zoom support a toast says so, unless the picture can
     * be scaled on screen instead (isScaleEnable).
     */
    public void ptzZoom(Camera camera, int value, boolean isScaleEnable) {
        if (camera == null) {
            return;
        }
        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        ProductAllInfo info = camera.getProductAllInfo();
        if (info == null) {
            return;
        }
        // Digital or optical zoom support is enough; otherwise isScaleEnable only decides whether
        // the unsupported toast appears.
        if (!CommonUtils.supportsZoom(info) && !CommonUtils.supportsOpticalZoom(info)) {
            if (!isScaleEnable) {
                ToastUtil.showCenterToast(R.string.live_video_not_support_zoom);
            }
            return;
        }
        sdk.setPtzZoom(camera.getHandlerNO(), value);
    }
}
