/*
 * Records microphone audio at 8 kHz as 16-bit PCM and sends it in 960-byte chunks to an NVR talk
 * channel through FosNVRJNI.SendTalkData. initRecorder picks one of three capture setups: a
 * VqeWrapper path, an EchoSuppressor path or a plain microphone path. start() builds the recorder,
 * starts recording and the worker, and posts a 100 ms decibel task on the main looper. stop()
 * marks the processor stopped, halts and releases the recorder, joins the worker and removes the
 * decibel task. The worker and the decibel task share buffer and readSize.
 */
package com.zendevo.zendevo.module.live.presenter;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fossdk.sdk.nvr.FosNVRJNI;
import com.si.audio.media.javaimpl.VqeWrapper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import log.Logger2;

public class NvrTalkSendPresenter {
    //录音对象
    private AudioRecord recorder;
    /**
     * Non-null while a session is active; start() does nothing while it is set, and stop() clears
     * it after the join.
     */
    private Thread thread;
    //发送对讲数据的handle
    private int sendHandle = -1;
    //通道号
    private int channel = -1;
    //True 表示对讲开启 FALSE表示关闭

    private volatile boolean running = false;
    //对讲数据缓存
    private byte[] buffer = new byte[960];
    //采样率
    private final int sampleRate = 8000;

    private Handler handler = new Handler(Looper.getMainLooper());
    private VqeWrapper vqe;
    /**
     * Direct buffers of frameSize shorts each, allocated only on the VqeWrapper path.
     */
    private ShortBuffer inBuffer;
    private ShortBuffer outBuffer;
    private boolean talkFlag = false;
    /**
     * 480 16-bit samples fill exactly the 960-byte buffer.
     */
    private int frameSize = 480;
    /**
     * Holds the last read result. The processor path sets it to 0 to suppress a send.
     */
    private int readSize;

    //声音处理类
    private EchoSuppressor audioProcessor;

    /**
     * @param handle         开启对讲的handle
     * @param channel        开启对讲的通道
     * @param audioProcessor 声音处理类
     */
    public NvrTalkSendPresenter(int handle, int channel, EchoSuppressor audioProcessor) {
        this.sendHandle = handle;
        this.channel = channel;
        this.audioProcessor = audioProcessor;
    }

    //关闭资源
    public void stop() {
        // Called even when no session is running, so the processor is marked stopped before the
        // recorder halts.
        if (audioProcessor != null) {
            audioProcessor.setStopped(true);
        }

        if (thread != null) {
            running = false;

            // AudioRecord.stop() throws on an uninitialized recorder, so it is skipped then;
            // release() still runs, and the join is retried after an interruption.
            int state = recorder.getState();
            if (state != AudioRecord.STATE_UNINITIALIZED) {
                recorder.stop();
            }

            recorder.release();

            //等待线程结束后才继续向下执行
            boolean retry = true;
            while (retry) {
                try {
                    thread.join();
                    retry = false;
                } catch (InterruptedException e) {
                    //ignore
                }
            }
            thread = null;
        }

        handler.removeCallbacks(decibelRunnable);
    }

    /**
     * vqe takes precedence over audioProcessor. Only the plain path uses CHANNEL_IN_DEFAULT; the
     * other two record mono.
     */
    private void initRecorder() {
        if (vqe != null) {
            int bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_IN_DEFAULT,
                    AudioFormat.ENCODING_PCM_16BIT);
            // frameSize * 2 bytes hold frameSize shorts.
            inBuffer = ByteBuffer.allocateDirect(frameSize * 2).asShortBuffer();
            outBuffer = ByteBuffer.allocateDirect(frameSize * 2).asShortBuffer();
            recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize * 15);
        } else if (audioProcessor != null) {
            int bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // Clears the stopped flag that an earlier stop() set, so the processor can be used
            // again after a restart.
            audioProcessor.setStopped(false);
            // Only the one manufacturer string matched here records from MIC; every other device
            // on this path uses VOICE_COMMUNICATION.
            if (Build.MANUFACTURER.equals("samsung")) {
                recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize * 15);
            } else {
                recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize * 15);
            }
        } else {
            int bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_IN_DEFAULT,
                    AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_DEFAULT,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize * 15);
        }

    }

    //开启录音、发送线程和分贝计算
    public void start(boolean talkFlag) {
        if (thread == null) {
            this.talkFlag = talkFlag;
            thread = new Thread(sendRunnable);
            // The recorder is built before the thread starts, and running is set before
            // thread.start(), so the loop does not exit at once.
            initRecorder();

            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                recorder.startRecording();
            }

            running = true;
            thread.start();
            handler.post(decibelRunnable);
        }
    }

    private Runnable sendRunnable = new Runnable() {
        public void run() {
            while (running) {
                // May return fewer than 960 bytes, or a negative error code.
                readSize = recorder.read(buffer, 0, 960);

                if (vqe != null) {

                    ((Buffer) inBuffer).position(0);
                    inBuffer.put(ByteBuffer.wrap(buffer).asShortBuffer());

                    // outBuffer is then rewound, and its frameSize shorts are copied back over
                    // buffer, so the send below uses the processed samples.
                    int errcode = vqe.b(inBuffer, null, outBuffer, frameSize, sampleRate);
                    Logger2.warn("NVRTalkSendPresenter", "ProcessFrame ret:" + errcode);
                    ((Buffer) outBuffer).position(0);
                    short[] shorts = new short[frameSize];
                    outBuffer.get(shorts);
                    ByteBuffer.wrap(buffer).asShortBuffer().put(shorts);
                } else if (audioProcessor != null && readSize > 0) {
                    // buffer is replaced by the processor's result, and a null or short result
                    // leaves buffer as it is and skips the send below.
                    byte[] bufferByte = audioProcessor.process(buffer);
                    if (bufferByte == null || bufferByte.length < 960) {
                        readSize = 0;
                    } else {
                        // buffer now refers to the processor's array; the send below uses its
                        // first 960 bytes, and the decibel task sums the whole array.
                        buffer = bufferByte;
                    }
                }

                Logger2.debug("", "read_size----------->>" + readSize);
                if (readSize > 0 && buffer != null) {
                    // The length is fixed at 960, whatever readSize was, once readSize is
                    // positive.
                    int ret = FosNVRJNI.SendTalkData(sendHandle, buffer, 960, channel);
                    Logger2.debug("", "sent data ret----------->>" + ret + ",,handleNo----------->>" + sendHandle);
                }

                SystemClock.sleep(1);
            }
        }

    };

    private Runnable decibelRunnable = new Runnable() {
        @Override
        public void run() {

            // Also needs running, so no value is computed once stop() has begun.
            if (readSize > 0 && running) {

                byte[] b = buffer.clone();
                long sum = 0;
                for (int i = 0; i < b.length; i += 2) {
                    int s = ((b[i] & 0xff) + ((b[i + 1] & 0xff) << 8));
                    if (s >= 32768) {
                        s = 65535 - s;
                    }

                    sum += s * s;
                }

                // sum / readSize is long division. For example, 4,800,000 / 960 = 5000 gives about
                // 36; a zero quotient makes log10 return negative infinity, which the int cast
                // turns into Integer.MIN_VALUE.
                final int decibel = (int) (Math.log10(sum / readSize) * 10);
                Logger2.debug("NVRTalkSendPresenter", "分贝值:" + decibel);

                // The posted runnable is empty, so the value reaches only the log.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //未设置分贝值监听，不做处理
                    }
                });
            }

            // Reposts itself every 100 ms until stop() removes it.
            handler.postDelayed(this, 100);
        }
    };

    public interface TalkCallback {
    }
}
