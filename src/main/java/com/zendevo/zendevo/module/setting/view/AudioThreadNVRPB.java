package com.zendevo.zendevo.module.setting.view;

/**
 * The sound of NVR hard-disk playback: whether it is muted, shared by the playback screen and the
 * audio output of the stream.
 */
public final class AudioThreadNVRPB {
    public static volatile boolean muted = false;

    private AudioThreadNVRPB() {
    }
}
