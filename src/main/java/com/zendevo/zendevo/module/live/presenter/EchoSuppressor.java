package com.zendevo.zendevo.module.live.presenter;

/**
 * Echo suppression for two-way talk without the voice-quality engine: the live-audio player
 * reports each frame it plays, and while the far end has been loud in the last 200 ms the
 * microphone frames are turned down, so the camera's own sound is not sent back to it. One
 * instance is shared by the player and the talk sender of a screen.
 */
public class EchoSuppressor {
    private static final long ECHO_WINDOW_MS = 200L;
    private static final double LOUD_RMS = 500.0;
    private static final int ATTENUATION = 4;

    private static EchoSuppressor instance;

    private volatile boolean stopped;
    private volatile long lastLoudPlayback;

    public static synchronized EchoSuppressor getInstance() {
        if (instance == null) {
            instance = new EchoSuppressor();
        }
        return instance;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /** A played frame of 16-bit little-endian PCM. */
    public void onPlayback(byte[] pcm, int length) {
        if (rms(pcm, length) >= LOUD_RMS) {
            lastLoudPlayback = System.currentTimeMillis();
        }
    }

    /**
     * The microphone frame (16-bit little-endian PCM) to send, turned down while the far end is
     * loud; null once stopped, so nothing is sent.
     */
    public byte[] process(byte[] pcm) {
        if (stopped || pcm == null) {
            return null;
        }
        byte[] out = pcm.clone();
        if (System.currentTimeMillis() - lastLoudPlayback < ECHO_WINDOW_MS) {
            for (int i = 0; i + 1 < out.length; i += 2) {
                int sample = (short) ((out[i] & 0xff) | (out[i + 1] << 8)) / ATTENUATION;
                out[i] = (byte) sample;
                out[i + 1] = (byte) (sample >> 8);
            }
        }
        return out;
    }

    /** Drops the shared instance; the next getInstance makes a new one. */
    public void release() {
        synchronized (EchoSuppressor.class) {
            if (instance == this) {
                instance = null;
            }
        }
        stopped = true;
    }

    private static double rms(byte[] pcm, int length) {
        if (pcm == null || length < 2) {
            return 0;
        }
        int count = Math.min(length, pcm.length) / 2;
        double sum = 0;
        for (int i = 0; i < count; i++) {
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        return Math.sqrt(sum / count);
    }
}
