/*
 * Audio frames flow from the SDK into the device speaker. start sizes a streaming AudioTrack and
 * launches a thread running playLoop, which polls the SDK for frames and optionally runs each
 * through the voice-quality engine. Each frame is then written to the track, reported to the echo
 * suppressor and finally passed to the listener. The running flag and the audioTrack field are
 * shared between the caller and that thread. stop clears the flag, joins the thread, and only then
 * stops and releases the track, so the loop's last write is finished before the release.
 */
package com.zendevo.zendevo.module.live.presenter;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.FrameData;
import com.ivyio.sdk.IvyIoInteger;
import com.si.audio.media.javaimpl.VqeWrapper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import log.Logger2;

/**
 * Plays a camera's live audio (8000 Hz mono 16-bit) through an AudioTrack fed by a background
 * thread. With the voice-quality engine and audio DSP on, each frame goes through the engine
 * first; with the echo suppressor, each played frame is reported to it.
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlay";
    private static final int SAMPLE_RATE = 8000;

    /** Told of each frame once it is played. */
    public interface AudioListener {
        void onAudioFrame(byte[] data, int length);
    }

    /**
     * The SDK handle; it is passed to GetAudioData on every poll and also names the playback
     * thread.
     */
    private final int handle;
    private final AudioListener listener;
    private final boolean enableAudioDsp;
    private final VqeWrapper vqeWrapper;
    private final EchoSuppressor echoSuppressor;

    /**
     * Written by start and stop, read by the loop thread on each pass; volatile so the loop sees
     * the change.
     */
    private volatile boolean running;
    private Thread playThread;
    private AudioTrack audioTrack;

    public AudioPlayer(int handle, AudioListener listener, boolean enableAudioDsp) {
        this(handle, listener, enableAudioDsp, null, null);
    }

    public AudioPlayer(int handle, AudioListener listener, boolean enableAudioDsp, VqeWrapper vqeWrapper) {
        this(handle, listener, enableAudioDsp, vqeWrapper, null);
    }

    public AudioPlayer(int handle, AudioListener listener, boolean enableAudioDsp, EchoSuppressor echoSuppressor) {
        this(handle, listener, enableAudioDsp, null, echoSuppressor);
    }

    /**
     * Through the public constructors, at most one of vqeWrapper and echoSuppressor is non-null.
     */
    private AudioPlayer(int handle, AudioListener listener, boolean enableAudioDsp, VqeWrapper vqeWrapper, EchoSuppressor echoSuppressor) {
        this.handle = handle;
        this.listener = listener;
        this.enableAudioDsp = enableAudioDsp;
        this.vqeWrapper = vqeWrapper;
        this.echoSuppressor = echoSuppressor;
    }

    /** Starts playing; a second start before stop does nothing. */
    public synchronized void start() {
        // A non-null thread means playback is running; stop sets it back to null, so start may be
        // called again afterwards.
        if (playThread != null) {
            return;
        }
        int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A non-positive value is an error code, so 960 bytes is used instead: 480 samples, or 60
        // ms at 8000 Hz.
        if (size <= 0) {
            size = 960;
        }
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        // play is called only on an initialized track, but the thread is started either way.
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
        }
        running = true;
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                playLoop();
            }
        }, "live-audio-" + handle);
        playThread.start();
    }

    /** Stops the thread, waits for it, then releases the track. */
    public void stop() {
        Thread thread;
        // Shares the lock with start, so a concurrent start sees either the old thread or null.
        synchronized (this) {
            running = false;
            thread = playThread;
            playThread = null;
        }
        if (thread != null) {
            boolean retry = true;
            // join is retried after an interrupt, so the track below is never released while the
            // loop may still write to it.
            while (retry) {
                try {
                    thread.join();
                    retry = false;
                } catch (InterruptedException e) {
                    // retried until the thread has ended
                }
            }
        }
        AudioTrack track = audioTrack;
        audioTrack = null;
        if (track != null) {
            try {
                // stop is skipped on a track that is uninitialized or already stopped; release is
                // called in both cases.
                if (track.getState() != AudioTrack.STATE_UNINITIALIZED
                        && track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                    track.stop();
                }
                track.release();
            } catch (Exception e) {
                Logger2.info(TAG, "release: " + e.getMessage());
            }
        }
    }

    private void playLoop() {
        FrameData frame = new FrameData();
        IvyIoInteger size = new IvyIoInteger();
        while (running) {
            int ret = FosSdkJNI.GetAudioData(handle, frame, size);
            // The length is clamped to the array, e.g. a reported size of 640 with a 320-byte
            // array gives 320.
            int length = Math.min(size.value, frame.data != null ? frame.data.length : 0);
            if (ret != 0 || length <= 0) {
                // Nothing waiting: wait for the next 20 ms frame instead of spinning.
                sleepQuietly(20L);
                continue;
            }
            byte[] pcm = frame.data;
            // The engine runs only when DSP is enabled and a wrapper was given.
            if (enableAudioDsp && vqeWrapper != null) {
                pcm = throughEngine(pcm, length);
            }
            AudioTrack track = audioTrack;
            if (track != null) {
                track.write(pcm, 0, length);
            }
            if (echoSuppressor != null) {
                echoSuppressor.onPlayback(pcm, length);
            }
            if (listener != null) {
                listener.onAudioFrame(pcm, length);
            }
        }
    }

    private byte[] throughEngine(byte[] pcm, int length) {
        // An odd length drops the last byte from the engine input: 321 bytes become 160 samples,
        // and that byte stays zero in the result.
        int samples = length / 2;
        ShortBuffer in = ByteBuffer.wrap(pcm, 0, samples * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        ShortBuffer inCopy = ShortBuffer.allocate(samples);
        // Copies into an array-backed buffer; the wrapped view starts at byte 0 of pcm.
        inCopy.put(in);
        ShortBuffer out = ShortBuffer.allocate(samples);
        // A non-zero result keeps the unprocessed frame.
        if (vqeWrapper.b(inCopy, null, out, samples, SAMPLE_RATE) != 0) {
            return pcm;
        }
        byte[] processed = new byte[length];
        ByteBuffer.wrap(processed).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(out.array(), 0, samples);
        return processed;
    }

    private static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt status that sleep cleared.
            Thread.currentThread().interrupt();
        }
    }
}
