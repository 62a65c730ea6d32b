package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

import liveview.LiveVideoCallback;

/**
 * The surface of an NVR channel's video; a snapshot of it can be kept at a set path.
 */
public class VideoSurfaceView_Nvr_GL extends VideoSurfaceView {
    private LiveVideoCallback liveVideoView;

    public VideoSurfaceView_Nvr_GL(Context context) {
        super(context);
    }

    public VideoSurfaceView_Nvr_GL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView_Nvr_GL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String savePath;

    /** Where getFrameBitmap's picture is kept as the channel's last frame. */
    public void setSavePath(String path) {
        savePath = path;
    }

    @Override
    public void stopPlay() {
        android.graphics.Bitmap frame = getFrameBitmap(false);
        if (frame != null && savePath != null) {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(savePath)) {
                frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        super.stopPlay();
    }

    /** The screen that shows this video. */
    public void setLiveVideoView(LiveVideoCallback view) {
        liveVideoView = view;
    }
}
