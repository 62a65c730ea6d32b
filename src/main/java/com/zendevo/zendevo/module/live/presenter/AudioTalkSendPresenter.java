/*
 * Captures microphone audio at 8 kHz as 16-bit PCM and sends it to an NVR talk channel through
 * FosNVRJNI.SendTalkData. A main-thread task reports a loudness value from the latest chunk to a
 * listener every 100 ms. start() builds the recorder and a worker thread that reads into the
 * shared 960-byte buffer and sends each chunk. The decibel task reads that same buffer and
 * readSize. stop() clears running, stops and releases the recorder, joins the worker and cancels
 * the decibel task, so a later start() builds a fresh recorder.
 */
package com.zendevo.zendevo.module.live.presenter;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fossdk.sdk.nvr.FosNVRJNI;
import log.Logger2;
import ui.TalkDecibelListener;

/**
 * 用于封装录音和发送对讲数据的逻辑
 */
public class AudioTalkSendPresenter {
    //录音对象
    private AudioRecord recorder;
    //录音处理线程
    private Thread thread;
    //发送对讲数据的handle
    private int sendHandle;
    //通道号
    private int channel;

    //True 表示对讲开启 FALSE表示关闭
    private volatile boolean running = false;
    //对讲监听
    private TalkDecibelListener listener;

    //对讲数据缓存
    private byte[] buffer = new byte[960];
    //采样率
    private final int sampleRate = 8000;
    //上次read（）读取数据的长度
    private int readSize;

    /**
     * Bound to the main looper, so the decibel task and the listener callback run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //拿到数据并发送
    private Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            while (running) {
                // Each read asks for 960 bytes, which is 480 16-bit samples. A negative result is
                // an AudioRecord error code and is not sent.
                readSize = recorder.read(buffer, 0, buffer.length);
                if (readSize > 0) {
                    FosNVRJNI.SendTalkData(sendHandle, buffer, readSize, channel);
                }
                SystemClock.sleep(1);
            }
        }
    };

    /**
     * 构造方法
     *
     * @param handle   发送对讲数据的handle
     * @param channel  通道号
     * @param listener 监听
     */
    AudioTalkSendPresenter(int handle, int channel, TalkDecibelListener listener) {
        this.channel = channel;
        this.sendHandle = handle;
        this.listener = listener;
    }

    //关闭资源
    void stop() {
        if (thread != null) {
            running = false;

            // AudioRecord.stop() throws IllegalStateException on an uninitialized recorder, so it
            // is skipped in that case; release() is still called.
            int state = recorder.getState();
            if (state != AudioRecord.STATE_UNINITIALIZED) {
                recorder.stop();
            }

            // The recorder is stopped and released before the join, so a worker still inside read
            // gets a return and can then see running set to false.
            recorder.release();

            //等待线程结束后才继续向下执行
            boolean retry = true;
            // The join is retried after an interruption, so stop() does not go on until the worker
            // has ended.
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

        // Runs even when no thread was started, so a decibel task posted by start() is always
        // cancelled here.
        handler.removeCallbacks(decibelRunnable);
    }

    /**
     * 开启录音
     */
    public void startRecorder() {
        // Set before the worker is created, so its while loop does not exit on its first check.
        running = true;

        int bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize * 15);

        // If initialization failed, recording is not started; read then returns an error code on
        // each pass, and nothing is sent.
        if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
            recorder.startRecording();
        }
    }

    //开启录音发送线程和分贝计算
    void start() {
        // A second start() while a worker exists does not build another recorder or thread.
        if (thread == null) {
            startRecorder();
            thread = new Thread(recordRunnable);
            thread.start();
        }
        handler.post(decibelRunnable);
    }

    //分贝计算相关方法
    private Runnable decibelRunnable = new Runnable() {
        @Override
        public void run() {

            // Stays silent until the worker has read at least one chunk. Once readSize is
            // positive, the last chunk keeps being measured.
            if (readSize > 0) {

                // A snapshot, because the worker keeps overwriting buffer while this sum is taken.
                byte[] b = buffer.clone();
                long sum = 0;

                for (int i = 0; i < b.length; i += 2) {
                    // Joins two bytes little-endian into an unsigned 0..65535 value. Values of
                    // 32768 and up are negative samples, folded to a magnitude: bytes 0x9C,0xFF
                    // give 65436 (−100), which becomes 99.
                    int s = ((b[i] & 0xff) + ((b[i + 1] & 0xff) << 8));
                    if (s >= 32768) {
                        s = 65535 - s;
                    }

                    // The largest square, 32767², is 1,073,676,289, so each term fits in an int
                    // before it is added to the long sum.
                    sum += s * s;
                }

                // Example: 480 samples of magnitude 100 give a sum of 4,800,000; divided by
                // readSize 960 that is 5000, and 10·log10(5000) ≈ 36. The division is integer, so
                // a sum below readSize gives 0; the quotient is floored at 1, which reports 0 dB.
                final int decibel = (int) (Math.log10(Math.max(sum / readSize, 1)) * 10);
                Logger2.debug("BpiTalkSendPresentor", "分贝值:" + decibel);

                //通知监听分贝值
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onListerTalkDecibel(decibel);
                        }
                    }
                });
            }

            // Reposts itself every 100 ms until stop() removes it from the handler.
            handler.postDelayed(this, 100);
        }
    };
}
