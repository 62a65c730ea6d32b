/*
 * Plays the live audio of one NVR channel. start() builds an 8 kHz mono 16-bit streaming
 * AudioTrack and a worker thread. The worker pulls frames with FosNVRJNI.GetAudioData and writes
 * them to the track, first clearing the channel's live buffer on NVRs where isLTNVR or isHHNVR
 * holds. stop() clears running and joins the worker before it stops and releases the track, so the
 * track is released only after the worker has ended.
 */
package com.zendevo.zendevo.module.live.presenter;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.ivyio.sdk.FrameData;
import com.ivyio.sdk.IvyIoSdkJni;
import log.Logger2;

public class NvrAudioPlayPresenter {

    //当前页面使用NVR
    private NVR nvr;
    //当前页面播放的通道号
    private int channel;
    //TAG标识
    private static String logTag = "NVRAudioPlayPresentor";

    //true表示需要播放声音，false表示播放结束
    private volatile boolean running = true;
    //音频的播放器
    private AudioTrack audioTrack;
    //音频播放线程
    private Thread playThread = null;

    /**
     * @param nvr     当前页面使用的NVR
     * @param channel 当前页面播放的通道号
     */
    public NvrAudioPlayPresenter(NVR nvr, int channel) {
        this.nvr = nvr;
        this.channel = channel;
    }

    /**
     * 停止播放声音
     */
    public void stop() {
        // The worker sees this at its next loop check. The join below is retried after an
        // interruption.
        running = false;

        //等待线程结束，直到线程结束后才继续向下执行
        if (playThread != null) {
            boolean retry = true;
            while (retry) {
                try {
                    playThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                    //ignore
                }
            }

            //释放播放器
            if (audioTrack != null) {
                Logger2.debug(logTag, "stop mAudioThread");
                try {
                    int state;

                    state = audioTrack.getState();
                    if (state != AudioTrack.STATE_UNINITIALIZED) {
                        // AudioTrack.stop() is called only when playback is not already stopped.
                        boolean res = audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED;
                        if (res) {
                            audioTrack.stop();
                        }
                    }
                    audioTrack.release();
                } catch (Exception e) {
                    Logger2.info(logTag, e.getMessage());
                }
            }

            playThread = null;
            audioTrack = null;
        }
    }


    /**
     * 开始播放声音
     */
    public void start() {

        if (playThread == null) {
            playThread = new Thread(playRunnable);
            running = true;
        }

        int size = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code for unsupported settings; 960 bytes is
        // then used instead.
        if (size <= 0) {
            size = 960;
        }

        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size,
                AudioTrack.MODE_STREAM);
        // A track that failed to initialize is released, and start() returns without starting the
        // thread. playThread stays set but unstarted until stop().
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            audioTrack.release();
            audioTrack = null;
            return;
        } else {
            audioTrack.play();
        }

        playThread.start();
    }

    //采样率
    private final int sampleRate = 8000;

    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (nvr.isLTNVR() || nvr.isHHNVR()) {
                // One bit per channel: channel 3 gives 1 << 3 = 8.
                int multiChannel = 1 << channel;
                int ret = IvyIoSdkJni.cleanLiveBufer(nvr.getSDKHandler(), multiChannel);
                Logger2.info("", "mHandler= " + nvr.getSDKHandler() + " multiChannel=" + multiChannel + "cleanLiveBufer= " + ret);
            }

            FrameData frameData = new FrameData();
            while (running) {

                // continue goes straight back to the running check, with no pause between checks
                // while there is no track or it is paused.
                if (audioTrack == null || audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                    continue;
                }

                // frameData is reused on each pass. Only a return of 0 with non-null data writes
                // dataLen bytes to the track.
                int ret = FosNVRJNI.GetAudioData(nvr.getSDKHandler(), channel, frameData);
                Logger2.info("", "mHandler= " + nvr.getSDKHandler() + " mChannel=" + channel + "ret= " + ret);
                if (ret == 0) {
                    if (frameData.data != null) {
                        audioTrack.write(frameData.data, 0, frameData.dataLen);
                    }
                }
            }
        }
    };
}
