package com.zendevo.zendevo.module.live.presenter;

import com.si.audio.media.javaimpl.VqeWrapper;

/**
 * The live screen's two-way talk: records the microphone and sends it to the camera, as
 * TalkSender does, started with startTalk.
 */
public class TalkPlayer extends TalkSender {

    /** Told the microphone loudness in decibels. */
    public interface DecibelListener extends TalkSender.TalkDecibelListener {
    }

    public TalkPlayer(int handle, DecibelListener listener, boolean enableAudioDsp, VqeWrapper vqeWrapper) {
        super(handle, listener, enableAudioDsp, vqeWrapper);
    }

    public TalkPlayer(int handle, DecibelListener listener, boolean enableAudioDsp, EchoSuppressor echoSuppressor) {
        super(handle, listener, enableAudioDsp, echoSuppressor);
    }

    /**
     * Starts the microphone. With muted true it is only measured for loudness and nothing is
     * sent until startTalk(false).
     */
    public void startTalk(boolean muted) {
        if (muted) {
            setEnabled(true);
            setEnabled(false);
        } else {
            setEnabled(true);
        }
    }
}
