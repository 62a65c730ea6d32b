package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.fossdk.sdk.nvr.FosNVRJNI;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util.CommonUtils;

/**
 * One channel of an NVR in the multi-channel live view. It opens and closes the channel's stream
 * on the NVR session, takes snapshots, records to a file, switches the stream (definition) and
 * keeps the flip and mirror state; each result goes to the screen with the frame's index. Every
 * callback has an empty default, so a screen overrides only those it needs.
 */
public class LiveVideoFrame_nvr3 extends FrameLayout {

    public interface LiveVideoExtendsListener {
        default void onTouchDownEvent() {
        }

        default void onTouchCancleEvent() {
        }

        default void loadRecordStatusView(boolean recording, int frame) {
        }

        default void loadTalkStatusView(boolean talking, int frame) {
        }

        default void getVideoSaleRate(String rate, int frame) {
        }

        default void setFlipView(int flip, int frame) {
        }

        default void setMirroView(int mirror, int frame) {
        }

        default void setNetFlowSpeed(String speed, int frame) {
        }

        default void setNetFlowSpeedVisible(boolean visible, int frame) {
        }

        default void changeDefinitionSucc(int definition, int frame) {
        }

        default void captureSuccess(String path, int frame) {
        }

        default void getNVRChannelProductAllInfoSuccess(NVR nvr, int channel) {
        }

        default void changeUserOrPassword(String mac, int channel) {
        }

        default void confirmUserOrPassword(String mac, int channel) {
        }
    }

    private static final int TIMEOUT_MS = 15000;

    public int flipState;
    public int mirrorState;
    /** The stream played: 0 main (high definition), 1 sub (smooth). */
    public int definitionValue;

    private final NVR nvr;
    private final int index;
    private final VideoSurfaceView_Nvr_GL surface;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor streamExecutor =
            new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private LiveVideoExtendsListener listener;
    private boolean playing;
    private boolean recording;
    private boolean preserveContextOnPause;
    private boolean isBack;

    public LiveVideoFrame_nvr3(Context context, NVR nvr, int index) {
        super(context);
        this.nvr = nvr;
        this.index = index;
        streamExecutor.allowCoreThreadTimeOut(true);
        setBackgroundColor(Color.BLACK);
        surface = new VideoSurfaceView_Nvr_GL(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLiveVideoExtendsListener(LiveVideoExtendsListener listener) {
        this.listener = listener;
    }

    private NVRIPCInfo channelInfo() {
        if (nvr == null || nvr.getNvripcInfos() == null || index >= nvr.getNvripcInfos().size()) {
            return null;
        }
        return nvr.getNvripcInfos().get(index);
    }

    /** The NVR channel shown. */
    public int getChannel() {
        NVRIPCInfo info = channelInfo();
        return info == null ? index : info.channel;
    }

    /** Keep the drawing surface's state while the screen is paused (it comes back quickly). */
    public void setPreserveEGLContextOnPause(boolean preserve) {
        preserveContextOnPause = preserve;
    }

    /** The screen went to the background (true) or came back (false). */
    public void setmIsBack(boolean back) {
        isBack = back;
    }

    public void startPlay() {
        if (playing || nvr == null) {
            return;
        }
        playing = true;
        final int handle = nvr.getSDKHandler();
        final int channel = getChannel();
        surface.startDrawVideo(handle, channel);
        final NVRIPCInfo info = channelInfo();
        streamExecutor.execute(() -> {
            // the screen reads from the channel's info whether its stream is open
            boolean opened = FosNVRJNI.OpenVideo(handle, channel, definitionValue, TIMEOUT_MS) == 0;
            if (info != null) {
                info.connected = opened;
            }
        });
        report(() -> listener.setNetFlowSpeedVisible(true, index));
    }

    public void stopPlay() {
        if (!playing || nvr == null) {
            return;
        }
        playing = false;
        if (recording) {
            toggleRecord();
        }
        surface.stopPlay();
        if (!preserveContextOnPause) {
            surface.clearDisplay();
        }
        final int handle = nvr.getSDKHandler();
        final int channel = getChannel();
        final NVRIPCInfo info = channelInfo();
        if (info != null) {
            info.connected = false;
        }
        streamExecutor.execute(() -> {
            FosNVRJNI.CloseVideo(handle, channel, TIMEOUT_MS);
            if (info != null) {
                info.connected = false;
            }
        });
        report(() -> listener.setNetFlowSpeedVisible(false, index));
    }

    /** Tells the screen this frame's state again (record, flip, mirror, definition). */
    public void refreshStatus() {
        report(() -> {
            listener.loadRecordStatusView(recording, index);
            listener.setFlipView(flipState, index);
            listener.setMirroView(mirrorState, index);
            listener.changeDefinitionSucc(definitionValue, index);
        });
    }

    public void setFrameSelected(boolean selected) {
        setPadding(selected ? 3 : 0, selected ? 3 : 0, selected ? 3 : 0, selected ? 3 : 0);
        setBackgroundColor(selected ? Color.parseColor("#3D8BFF") : Color.BLACK);
    }

    /** Another frame was selected: an ongoing recording of this one stops. */
    public void onUnselected() {
        setFrameSelected(false);
        if (recording) {
            toggleRecord();
        }
    }

    /** Saves the frame shown to the NVR's snapshot folder and reports the file. */
    public void capture() {
        Bitmap frame = surface.getFrameBitmap(true);
        if (frame == null || nvr == null) {
            return;
        }
        final File file = new File(CommonUtils.getSnapshotDir(nvr), "CH" + getChannel() + "_"
                + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            report(() -> listener.captureSuccess(file.getAbsolutePath(), index));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Starts recording the channel to a file, or stops the recording. */
    public void toggleRecord() {
        if (nvr == null) {
            return;
        }
        final int handle = nvr.getSDKHandler();
        final int channel = getChannel();
        if (recording) {
            recording = false;
            new Thread(() -> FosNVRJNI.StopRecord(handle, channel)).start();
        } else {
            NVRIPCInfo info = channelInfo();
            final String path = (info != null ? CommonUtils.getVideoPath(info) : CommonUtils.getSnapshotDir(nvr))
                    + System.currentTimeMillis() + ".mp4";
            recording = true;
            new Thread(() -> FosNVRJNI.StartRecord(handle, channel, path, 1)).start();
        }
        final boolean state = recording;
        report(() -> listener.loadRecordStatusView(state, index));
    }

    /** Plays the other stream (0 main, 1 sub). */
    public void changeStream(final int stream) {
        definitionValue = stream;
        if (playing) {
            stopPlay();
            startPlay();
        }
        report(() -> listener.changeDefinitionSucc(stream, index));
    }

    public void setNVRFlip(int flip) {
        flipState = flip;
        surface.setScaleY(flip == 1 ? -1f : 1f);
        report(() -> listener.setFlipView(flipState, index));
    }

    public void setNVRMirror(int mirror) {
        mirrorState = mirror;
        surface.setScaleX(mirror == 1 ? -1f : 1f);
        report(() -> listener.setMirroView(mirrorState, index));
    }

    /** Before the channel's sound starts: a muted phone media volume is put back to half. */
    public void resetVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        }
    }

    private void report(Runnable call) {
        if (listener != null) {
            mainHandler.post(() -> {
                if (listener != null) {
                    call.run();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onTouchDownEvent();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onTouchCancleEvent();
            }
        }
        return true;
    }
}
