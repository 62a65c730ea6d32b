/*
 * Runs a doorbell call screen: it gets a call handle from the Camera on a background executor,
 * opens video, audio and talk through FosSDKMethodImpl with that handle, and reports each outcome
 * to the attached DoorbellCallView. callHandle and the videoOpen, audioOpen, talkOpen and
 * recording flags are shared by all methods. resumeVideo must succeed before capture or
 * toggleRecord will proceed, and closeVideo and release read the flags to decide which streams to
 * close. Two self-reposting runnables on the main handler poll the view for network speed while
 * video is open and for the recording indicator while recording. After detachView, callbacks still
 * update the flags but skip the view.
 */
package com.zendevo.zendevo.module.doorbell.presenter;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.DoorbellVideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.ivyio.sdk.IvyIoInteger;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.FileUtils;
import q1.DoorbellCallView;

/**
 * Drives the doorbell call screen over the camera's separate doorbell call connection: opens and
 * closes the call video, audio and talk, polls the answer state, moves the PTZ, captures and
 * records. All SDK calls run off the UI thread; results come back on the main thread, and are
 * dropped once the view is detached.
 */
public class DoorbellCallPresentor {
    /**
     * Period at which flowRunnable asks the view to refresh the network speed while video is open.
     */
    private static final int FLOW_INTERVAL_MS = 1000;
    /**
     * Period at which blinkRunnable calls recordingStatus while a recording runs.
     */
    private static final int BLINK_INTERVAL_MS = 500;

    private DoorbellCallView view;
    private final FosSDKMethodImpl sdk = new FosSDKMethodImpl();
    /**
     * Every delayed poll and every withCallHandle result goes through this main-looper handler, so
     * detachView can cancel them all with one call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The doorbell call handle, 0 while no call connection is open. */
    private volatile int callHandle;
    /**
     * Each flag is set only after the matching SDK open or start call reports success, and is
     * cleared on close; the flags stop a stream from being opened twice and tell closeVideo and
     * release what to close.
     */
    private boolean videoOpen;
    private boolean audioOpen;
    private boolean talkOpen;
    private boolean recording;
    /**
     * True while a netSnapPicture call is outstanding; capture ignores further taps until one of
     * its three callbacks clears it.
     */
    private boolean snapping;
    /**
     * Reset by resumeVideo, set by onFirstFramePlay and read back by the view through
     * isFirstFrameShown.
     */
    private boolean firstFrameShown;

    /**
     * Reposts itself every FLOW_INTERVAL_MS and stops on its own once videoOpen is false or the
     * view is detached; closeVideo, pauseVideo and release also remove it directly.
     */
    private final Runnable flowRunnable = new Runnable() {
        @Override
        public void run() {
            if (view != null && videoOpen) {
                view.getCurrNetFlowSpeed();
                mainHandler.postDelayed(this, FLOW_INTERVAL_MS);
            }
        }
    };

    /**
     * Same pattern as flowRunnable, driven by the recording flag at BLINK_INTERVAL_MS.
     */
    private final Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            if (view != null && recording) {
                view.recordingStatus();
                mainHandler.postDelayed(this, BLINK_INTERVAL_MS);
            }
        }
    };

    public void attachView(DoorbellCallView view) {
        this.view = view;
    }

    public void detachView() {
        // A null token cancels every pending runnable on this handler, including both pollers; a
        // withCallHandle result posted after this still returns early because view is null.
        mainHandler.removeCallbacksAndMessages(null);
        this.view = null;
    }

    /** Opens (or reuses) the call connection on a worker thread, then runs onReady on the main thread. */
    private void withCallHandle(final Camera camera, final Runnable onReady) {
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on ActivityStack.backgroundExecutor; a positive result is the handle,
                // anything else is forwarded to onLoginDeviceFaild as the error code.
                final int handle = camera.createDoorbellCallHandlerNO();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dropping the result when detached also skips onReady, so no stream is
                        // opened for a screen that is gone; callHandle keeps its old value.
                        if (view == null) {
                            return;
                        }
                        if (handle <= 0) {
                            callHandle = 0;
                            if (view != null) {
                                view.onLoginDeviceFaild(camera, handle);
                            }
                            return;
                        }
                        // callHandle is volatile because other methods read it into a local before
                        // using it.
                        callHandle = handle;
                        onReady.run();
                    }
                });
            }
        });
    }

    /** Opens the call video when the screen comes to the front. */
    public void resumeVideo(final Camera camera) {
        // A second call while video is open does nothing.
        if (camera == null || videoOpen) {
            return;
        }
        if (view != null) {
            view.showConnectingView("");
        }
        // Cleared so the view can tell whether the new stream has drawn a frame yet.
        firstFrameShown = false;
        withCallHandle(camera, new Runnable() {
            @Override
            public void run() {
                sdk.openDoorBellVideo(camera, new CameraCallback() {
                    @Override
                    public void onFailure() {
                        if (view != null) {
                            view.onLoginDeviceFaild(camera, -1);
                        }
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // The flag is set before the view is notified, so capture and toggleRecord
                        // accept requests as soon as drawing starts; the poller is removed before
                        // rescheduling so a repeated success never runs two chains.
                        videoOpen = true;
                        if (view != null) {
                            view.startDrawVideoData(camera);
                            view.onOpenVideoSucc(0);
                        }
                        mainHandler.removeCallbacks(flowRunnable);
                        mainHandler.postDelayed(flowRunnable, FLOW_INTERVAL_MS);
                    }

                    @Override
                    public void onError(Object obj, int err) {
                        if (view != null) {
                            view.onLoginDeviceFaild(camera, err);
                        }
                    }
                });
            }
        });
    }

    /** Stops recording and the video when the screen goes to the back. The view then calls closeVideo. */
    public void pauseVideo(Camera camera) {
        if (camera == null) {
            return;
        }
        // Recording is stopped first so doorBellStopRecord runs while the call handle is still
        // valid.
        if (recording) {
            stopRecord();
        }
        mainHandler.removeCallbacks(flowRunnable);
        // With a view attached, closing is handed to the view, which tears down its live view and
        // then calls closeVideo; without a view the streams are closed directly.
        if (view != null) {
            view.stopLiveVideoView(camera);
        } else {
            closeVideo(camera);
        }
    }

    /** Closes talk, audio and video on the call connection. */
    public void closeVideo(Camera camera) {
        // The flag is cleared before the handle check, so the presenter reads as closed even when
        // no handle was ever obtained.
        videoOpen = false;
        mainHandler.removeCallbacks(flowRunnable);
        // One snapshot of the volatile handle so talk, audio and video are all closed with the
        // same value, in that order, each only if its flag says it was opened.
        final int handle = callHandle;
        if (handle <= 0) {
            return;
        }
        if (talkOpen) {
            talkOpen = false;
            sdk.closeDoorBellTalk(handle, null);
            if (view != null) {
                view.talkCloseStatus();
            }
        }
        if (audioOpen) {
            audioOpen = false;
            sdk.closeDoorBellAudio(handle, null);
            if (view != null) {
                view.audioCloseStatus();
            }
        }
        sdk.closeDoorBellVideo(handle, null);
    }

    /** Asks the device whether the call is still ringing or answered; 0 means it has ended. */
    public void queryCallStatus(Camera camera) {
        // Without a call connection there is nothing to query, and the view is not told.
        final int handle = callHandle;
        if (camera == null || handle <= 0) {
            return;
        }
        // Passed as the answer-state out-parameter; onSuccess uses obj when it is an Integer and
        // otherwise reads state.value.
        final IvyIoInteger state = new IvyIoInteger();
        sdk.doorBellQueryAnswerState(handle, state, new CameraCallback() {
            // Failures and errors are ignored, so the view keeps its last call status until a
            // later query succeeds.
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object obj) {
                if (view != null) {
                    view.onCallStatus(obj instanceof Integer ? (Integer) obj : state.value);
                }
            }

            @Override
            public void onError(Object obj, int err) {
            }
        });
    }

    /** Sends a PTZ command: 0 stop, 2 down, 3 up, 4 right, 5 left. */
    public void ptzControl(Camera camera, int cmd) {
        if (camera == null) {
            return;
        }
        // Prefers the doorbell call handle and falls back to the camera's regular handle; if
        // neither is positive the command is dropped without notice.
        int handle = callHandle > 0 ? callHandle : camera.getHandlerNO();
        if (handle > 0) {
            sdk.setPtzCmd(handle, cmd);
        }
    }

    /** Turns the device's sound on or off. */
    public void setAudioEnabled(final Camera camera, boolean enable) {
        if (camera == null) {
            return;
        }
        if (enable) {
            // Enabling twice is ignored because audioOpen is set only once the open succeeds.
            if (audioOpen) {
                return;
            }
            sdk.openDoorBellAudio(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    // A failed open leaves the sound control shown as closed; onError routes here
                    // as well.
                    if (view != null) {
                        view.audioCloseStatus();
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    audioOpen = true;
                    if (view != null) {
                        view.audioOpenStatus();
                    }
                }

                @Override
                public void onError(Object obj, int err) {
                    onFailure();
                }
            });
        } else {
            // The flag and the view are updated even without a call handle, so the screen does not
            // stay showing sound on.
            audioOpen = false;
            if (callHandle > 0) {
                sdk.closeDoorBellAudio(callHandle, null);
            }
            if (view != null) {
                view.audioCloseStatus();
            }
        }
    }

    /** Opens or closes talk. Opening talk answers the call. */
    public void setTalkEnabled(final Camera camera, boolean enable) {
        if (camera == null) {
            return;
        }
        if (enable) {
            if (talkOpen) {
                return;
            }
            sdk.openDoorBellTalk(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    if (view != null) {
                        view.talkCloseStatus();
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    // A successful talk open is also reported to the view as answering the call.
                    talkOpen = true;
                    if (view != null) {
                        view.talkOpenStatus();
                        view.onCallAnswered();
                    }
                }

                @Override
                public void onError(Object obj, int err) {
                    onFailure();
                }
            });
        } else {
            talkOpen = false;
            if (callHandle > 0) {
                sdk.closeDoorBellTalk(callHandle, null);
            }
            if (view != null) {
                view.talkCloseStatus();
            }
        }
    }

    /** Saves the current frame as a picture in the download folder. */
    public void capture(Camera camera) {
        // snapping blocks a second snapshot until the first one's callback arrives.
        if (camera == null || snapping) {
            return;
        }
        if (!videoOpen) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            return;
        }
        // An empty directory ends the capture without a toast; the file name is appended with no
        // separator in between.
        final String dir = FileUtils.getDownloadDir();
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        final String fileName = CommonUtils.getSnapFileName();
        final String filePath = dir + fileName;
        snapping = true;
        // Uses the same handle choice as ptzControl; on success the file is passed to
        // CommonUtils.scanFile before the view hears of it.
        sdk.netSnapPicture(callHandle > 0 ? callHandle : camera.getHandlerNO(), filePath, new CameraCallback() {
            @Override
            public void onFailure() {
                snapping = false;
            }

            @Override
            public void onSuccess(Object obj) {
                snapping = false;
                CommonUtils.scanFile(new java.io.File(filePath));
                if (view != null) {
                    view.onCaptureSuccess(filePath);
                }
            }

            @Override
            public void onError(Object obj, int err) {
                snapping = false;
            }
        });
    }

    /** Saves the frame the surface is showing, used when the device snapshot is not wanted. */
    public void captureFrame(DoorbellVideoSurfaceView surfaceView) {
        if (surfaceView == null) {
            return;
        }
        // Runs on the calling thread; a null bitmap, empty directory or failed save ends without
        // telling the view.
        Bitmap bitmap = surfaceView.getFrameBitmap(true);
        String dir = FileUtils.getDownloadDir();
        if (bitmap != null && !TextUtils.isEmpty(dir)) {
            String fileName = CommonUtils.getSnapFileName();
            if (FileUtils.saveBitmap(bitmap, dir, fileName) && view != null) {
                view.onCaptureSuccess(dir + fileName);
            }
        }
    }

    /** Starts recording the call video to the download folder, or stops a running recording. */
    public void toggleRecord(Camera camera, DoorbellVideoSurfaceView surfaceView) {
        if (camera == null) {
            return;
        }
        // A call while recording stops it, which makes this a toggle.
        if (recording) {
            stopRecord();
            return;
        }
        // Each failed precondition shows a toast and calls recordOpenFail.
        if (!videoOpen || callHandle <= 0) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            if (view != null) {
                view.recordOpenFail();
            }
            return;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            if (view != null) {
                view.recordOpenFail();
            }
            return;
        }
        // At least 250 MB must be free.
        if (ScreenSizeHelper.getAvailableStorage() < 262144000L) {
            ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
            if (view != null) {
                view.recordOpenFail();
            }
            return;
        }
        // The path has no extension; the view appends ".mp4" when the recording ends.
        final String recordPath = FileUtils.getDownloadDir() + CommonUtils.generateFileName();
        sdk.startDoorBellRecord(callHandle, recordPath, new CameraCallback() {
            @Override
            public void onFailure() {
                if (view != null) {
                    view.recordOpenFail();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                // recording is set only on success; the blink poller starts here and ends once
                // stopRecord clears the flag.
                recording = true;
                if (view != null) {
                    view.recordOpenStatus(recordPath);
                }
                mainHandler.removeCallbacks(blinkRunnable);
                mainHandler.postDelayed(blinkRunnable, BLINK_INTERVAL_MS);
            }

            @Override
            public void onError(Object obj, int err) {
                onFailure();
            }
        });
    }

    private void stopRecord() {
        // The flag is cleared first so a blinkRunnable already running stops rescheduling; the SDK
        // stop is skipped without a handle, but the view is told either way.
        recording = false;
        mainHandler.removeCallbacks(blinkRunnable);
        if (callHandle > 0) {
            sdk.doorBellStopRecord(callHandle, null);
        }
        if (view != null) {
            view.recordCloseSatus();
        }
    }

    /** Called once the first live frame is on screen. */
    public void onFirstFramePlay() {
        firstFrameShown = true;
    }

    public boolean isFirstFrameShown() {
        return firstFrameShown;
    }

    /** Stops everything and closes the call connection. */
    public void release() {
        // Recording is stopped before callHandle is cleared, because stopRecord needs the handle.
        if (recording) {
            stopRecord();
        }
        mainHandler.removeCallbacks(flowRunnable);
        mainHandler.removeCallbacks(blinkRunnable);
        final int handle = callHandle;
        // Zeroed before the close calls so any other method reading it sees no connection; the
        // saved handle is used to close talk, audio and video.
        callHandle = 0;
        if (handle > 0) {
            if (talkOpen) {
                sdk.closeDoorBellTalk(handle, null);
            }
            if (audioOpen) {
                sdk.closeDoorBellAudio(handle, null);
            }
            if (videoOpen) {
                sdk.closeDoorBellVideo(handle, null);
            }
        }
        // Flags are reset even when no handle existed.
        talkOpen = false;
        audioOpen = false;
        videoOpen = false;
    }
}
