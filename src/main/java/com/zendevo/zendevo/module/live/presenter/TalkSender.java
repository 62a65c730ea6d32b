/*
 * Captures microphone PCM on its own thread and pushes it to the camera connection named by handle
 * through FosSdkJNI.SendTalkData. The first setEnabled(true) builds the AudioRecord and thread in
 * start. After that, enabled only decides whether frames are sent, while the loop keeps reading
 * and measuring every frame. The record thread writes lastDecibel and a main-looper Runnable reads
 * it every 100 ms, both only while running is true. stop clears running and enabled, joins the
 * thread and only then releases the recorder. Each public constructor passes null for the
 * processing path it does not take.
 */
package com.zendevo.zendevo.module.live.presenter;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.si.audio.media.javaimpl.VqeWrapper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import log.Logger2;

/**
 * Records the microphone (8000 Hz mono 16-bit) on a background thread and, while enabled, sends
 * each 60 ms frame to the camera as talk audio. With the voice-quality engine and audio DSP on,
 * frames go through the engine first; with the echo suppressor, they are turned down while the
 * camera's own sound is playing. The loudness of the last frame is reported every 100 ms on the
 * main thread.
 */
public class TalkSender {
    private static final String TAG = "TalkSender";
    private static final int SAMPLE_RATE = 8000;
    /**
     * 960 bytes are 480 16-bit samples, which at 8000 Hz last 480 / 8000 = 60 ms. The same value
     * is also the fallback buffer size when getMinBufferSize fails.
     */
    private static final int FRAME_BYTES = 960;

    /** Told the microphone loudness in decibels. */
    public interface TalkDecibelListener {
        void onListerTalkDecibel(int talkDecibel);
    }

    private final int handle;
    private final boolean enableAudioDsp;
    private final VqeWrapper vqeWrapper;
    private final EchoSuppressor echoSuppressor;
    private TalkDecibelListener listener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These flags are volatile because stop and setEnabled write them on the caller's thread while
     * recordLoop and decibelRunnable poll them on other threads.
     */
    private volatile boolean running;
    private volatile boolean enabled;
    /**
     * Integer.MIN_VALUE means no frame has been measured yet, so decibelRunnable reports nothing
     * until the first successful read.
     */
    private volatile int lastDecibel = Integer.MIN_VALUE;
    private Thread recordThread;
    private AudioRecord recorder;

    public TalkSender(int handle, TalkDecibelListener listener, boolean enableAudioDsp, VqeWrapper vqeWrapper) {
        this(handle, listener, enableAudioDsp, vqeWrapper, null);
    }

    public TalkSender(int handle, TalkDecibelListener listener, boolean enableAudioDsp, EchoSuppressor echoSuppressor) {
        this(handle, listener, enableAudioDsp, null, echoSuppressor);
    }

    private TalkSender(int handle, TalkDecibelListener listener, boolean enableAudioDsp, VqeWrapper vqeWrapper, EchoSuppressor echoSuppressor) {
        this.handle = handle;
        this.listener = listener;
        this.enableAudioDsp = enableAudioDsp;
        this.vqeWrapper = vqeWrapper;
        this.echoSuppressor = echoSuppressor;
    }

    public void setDecibelListener(TalkDecibelListener listener) {
        this.listener = listener;
    }

    /**
     * Enabled, the microphone is recorded and sent; disabled, nothing is sent. The recorder starts
     * the first time talk is enabled and runs until stop.
     */
    public void setEnabled(boolean enabled) {
        // enabled is written before start runs, so the first frame read by a new thread is already
        // sent. Disabling stops only the sending, and the recorder keeps running.
        this.enabled = enabled;
        if (enabled) {
            start();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    private synchronized void start() {
        // Enabling again while a thread exists does nothing. stop sets recordThread back to null,
        // so a later enable builds a fresh recorder and thread.
        if (recordThread != null) {
            return;
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code for parameters the device cannot record.
        // Falling back to one frame keeps the buffer size positive.
        if (minSize <= 0) {
            minSize = FRAME_BYTES;
        }
        try {
            // The buffer is four times the minimum, so a 640-byte minimum would give 2560 bytes. A
            // constructor that rejects its arguments throws, and that is caught below.
            recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minSize * 4);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "recorder: " + e.getMessage());
            recorder = null;
            return;
        }
        // A constructed AudioRecord can still be uninitialized. It is then released and start
        // returns with recordThread still null, so the next enable tries again.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            recorder = null;
            return;
        }
        // Recording starts and running is set before the thread starts, so recordLoop's first
        // check of running sees true.
        recorder.startRecording();
        running = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                recordLoop();
            }
        }, "talk-send-" + handle);
        recordThread.start();
        // The decibel poll starts on the main looper and posts itself again for as long as running
        // is true.
        handler.post(decibelRunnable);
    }

    /** Stops sending and recording, waits for the thread, and releases the microphone. */
    public void stop() {
        Thread thread;
        synchronized (this) {
            enabled = false;
            running = false;
            // The thread reference is taken and cleared under the same lock that start holds,
            // which lets a later enable create a new thread.
            thread = recordThread;
            recordThread = null;
        }
        handler.removeCallbacks(decibelRunnable);
        if (thread != null) {
            boolean retry = true;
            // stop can block until a read in progress returns, which takes up to one frame.
            while (retry) {
                try {
                    thread.join();
                    retry = false;
                } catch (InterruptedException e) {
                    // join again: the thread still owns the recorder
                }
            }
        }
        AudioRecord r = recorder;
        recorder = null;
        if (r != null) {
            try {
                // The recorder's stop is called only while it is recording. release then frees the
                // microphone even if the recorder never started.
                if (r.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    r.stop();
                }
                r.release();
            } catch (RuntimeException e) {
                Logger2.info(TAG, "release: " + e.getMessage());
            }
        }
    }

    private void recordLoop() {
        byte[] buffer = new byte[FRAME_BYTES];
        while (running) {
            // The recorder field is read into a local once per frame, so a single read always uses
            // one recorder.
            AudioRecord r = recorder;
            if (r == null) {
                break;
            }
            int read = r.read(buffer, 0, buffer.length);
            // A zero or negative result, which is an AudioRecord error code, skips the frame. The
            // loop ends only when running turns false or the recorder is gone.
            if (read <= 0) {
                continue;
            }
            // Loudness is measured on the raw frame before any processing, and even while sending
            // is off, so the meter keeps working.
            lastDecibel = decibelOf(buffer, read);
            if (!enabled) {
                continue;
            }
            // pcm points at the reused buffer unless a processing step returns a new array. Either
            // way SendTalkData gets read as the byte count.
            byte[] pcm = buffer;
            if (enableAudioDsp && vqeWrapper != null) {
                pcm = throughEngine(pcm, read);
            }
            if (echoSuppressor != null) {
                pcm = echoSuppressor.process(pcm);
                // A null result from the echo suppressor drops this frame, so nothing is sent for
                // it.
                if (pcm == null) {
                    continue;
                }
            }
            FosSdkJNI.SendTalkData(handle, pcm, read);
        }
    }

    private final Runnable decibelRunnable = new Runnable() {
        @Override
        public void run() {
            int decibel = lastDecibel;
            // listener is read on the main thread. Setting it to null silences the meter, but the
            // poll keeps running.
            if (decibel != Integer.MIN_VALUE && listener != null) {
                listener.onListerTalkDecibel(decibel);
            }
            // Once stop clears running, this run is the last one, and stop also removes any post
            // still pending.
            if (running) {
                handler.postDelayed(this, 100);
            }
        }
    };

    /** 10·log10 of the mean square sample; 0 for silence. */
    private static int decibelOf(byte[] pcm, int length) {
        // With an odd byte count the trailing byte is ignored, and fewer than two bytes give 0.
        int samples = length / 2;
        if (samples <= 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            // The samples are little-endian. The low byte is masked to 0..255 and the high byte is
            // sign-extended by the shift, so bytes 0x00, 0x80 give -32768.
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        double mean = sum / samples;
        // A full-scale frame of ±32767 has a mean near 1.07e9 and gives 90. A mean of 100 gives
        // 20. A mean below 1 returns 0 instead of a negative value.
        return mean < 1 ? 0 : (int) (10 * Math.log10(mean));
    }

    private byte[] throughEngine(byte[] pcm, int length) {
        int samples = length / 2;
        ShortBuffer in = ShortBuffer.allocate(samples);
        // Only whole samples are copied into an array-backed buffer of its own, so an odd length
        // loses its last byte.
        in.put(ByteBuffer.wrap(pcm, 0, samples * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer());
        ShortBuffer out = ShortBuffer.allocate(samples);
        // A nonzero return from the engine call sends the frame out unprocessed.
        if (vqeWrapper.b(in, null, out, samples, SAMPLE_RATE) != 0) {
            return pcm;
        }
        // processed is as long as the input, so with an odd length its last byte stays zero.
        byte[] processed = new byte[length];
        ByteBuffer.wrap(processed).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(out.array(), 0, samples);
        return processed;
    }
}
