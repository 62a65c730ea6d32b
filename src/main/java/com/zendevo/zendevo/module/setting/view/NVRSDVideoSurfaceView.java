package com.zendevo.zendevo.module.setting.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The playback surface of an NVR channel's recordings: SDVideoSurfaceView with the NVR's SDK
 * handle and the channel being played.
 */
public class NVRSDVideoSurfaceView extends SDVideoSurfaceView {
    private int nvrChannel;

    public NVRSDVideoSurfaceView(Context context) {
        super(context);
    }

    public NVRSDVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The NVR session the recordings are read from. */
    public void setSdkHandler(int handle) {
        handlerNo = handle;
    }

    public void setNvrChannel(int channel) {
        nvrChannel = channel;
    }

    /** Plays the part of the channel's recording between start and end (milliseconds). */
    public void startPlayback(boolean newNvr, long start, long end) {
        startPlayback(newNvr, handlerNo, start, end);
    }
}
