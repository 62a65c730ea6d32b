/*
 * Plays playback audio as 8 kHz mono 16-bit PCM through its own AudioTrack, with two threads
 * linked by a queue. A feeder thread pulls frames from FosSdkJNI.GetAudioPBData for the playback
 * handle, copies each one and queues it. In sync mode it drops frames whose pts falls more than
 * 5000 outside the start/end window. A play thread takes frames off the queue, passes them to the
 * frame callback and writes them to the track, and in sync mode it sleeps to pace frames by their
 * pts gap. The threads do nothing useful until startPlayback has created the track and the queue.
 * stop ends both loops, joins the threads and releases the track.
 */
package presenter2;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.FrameData;
import com.ivyio.sdk.IvyIoInteger;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import listener.FrameCallback;

/**
 * SD卡回放音频播放类
 * 特点：
 * 1. 使用独立的AudioTrack播放音频
 * 2. 可按PTS过滤和同步音频帧
 * 3. 独立线程取音频帧和播放音频
 */
public class AudioVideoSyncPlayer {
    
    private FrameCallback frameListener;
    private AudioTrack audioTrack;
    
    // 播放控制
    public volatile boolean playing = false;
    /**
     * Read by the feeder loop on every pass; stop clears it so the feeder exits before it is
     * joined.
     */
    private volatile boolean feeding = false;
    /**
     * When true, the feeder filters frames by the pts window and the play thread paces its writes
     * by pts gaps.
     */
    private boolean syncToVideo; // 是否按PTS过滤和同步

    // 音频参数 (8kHz单声道)
    final int sampleRate = 8000;
    /**
     * Fallback track buffer size, used only when AudioTrack.getMinBufferSize returns ERROR or 0.
     */
    final int bufferSize  = 960;
    /**
     * Unbounded LinkedBlockingQueue created by startPlayback and set to null by stop; both threads
     * check it for null before use.
     */
    private BlockingQueue frameQueue;
    /**
     * Window used by the feeder's filter; if either value is 0 the filter is off and every frame
     * is queued.
     */
    private long startPts, endPts;

    private AudioFrameFeeder feederThread;
    private AudioPlayThread playThread;

    private int playbackHandle;

    /**
     * Static, so it applies to every instance; when set, the play thread writes silence instead of
     * the frame's samples.
     */
    public static boolean muted = false;

    public AudioVideoSyncPlayer(int playbackHandle, boolean syncToVideo, FrameCallback frameCallback) {
        this.playbackHandle = playbackHandle;
        this.frameListener = frameCallback;
        this.syncToVideo = syncToVideo;
    }
    
    /**
     * 暂停播放
     */
    public void pause() {

        // Only the track is paused. The play thread stops polling while the track is paused, but
        // the feeder keeps queuing, so frames build up until resume.
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
        }

    }
    
    /**
     * 恢复播放
     */
    public void resume() {
        
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
        }

    }
    
    /**
     * 停止播放并清理资源
     */
    public void stop() {
        
        // Both flags are cleared before the joins so that each loop sees false and returns;
        // otherwise join would wait forever.
        playing = false;
        feeding = false;

        if (feederThread != null) {
            try {
                feederThread.join();
            } catch (InterruptedException ignored) {}
            feederThread = null;
        }

        if (playThread != null) {
            try {
                playThread.join();
            } catch (InterruptedException ignored) {}
            playThread = null;
        }

        // The track is released only after both threads have been joined, so the play thread
        // cannot write to a released track.
        if (audioTrack != null) {
            try {
                // Calling stop on an uninitialized AudioTrack throws IllegalStateException, so
                // stop is called only on an initialized track that is not already stopped.
                if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                    if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                        audioTrack.stop();
                    }
                }
                audioTrack.release();
            } catch (Exception ignored) {}
        }
        audioTrack = null;
        frameQueue = null;
    }

    /**
     * Discards buffered frames without touching the track or either thread.
     */
    public void clearQueue() {
        
        if (frameQueue != null) {
            frameQueue.clear();
        }
    }


    /**
     * 音频帧喂养线程
     */
    class AudioFrameFeeder extends Thread {

        /**
         * One SDK output frame is reused for every call, which is why each frame is copied before
         * it is queued.
         */
        FrameData frame = new FrameData();
        IvyIoInteger status = new IvyIoInteger(-1);

        @Override
        public void run() {
            while (feeding)  {

                // A zero return with non-empty data counts as a frame. Any other result sleeps 20
                // ms before the next poll.
                if (FosSdkJNI.GetAudioPBData(playbackHandle, frame, status) == 0 && frame.dataLen > 0
                        && frameQueue != null) {
                    
                    FrameData copy = new FrameData();
                    {
                        copy.data = new byte[frame.dataLen];
                        // If the SDK leaves data null, the copy keeps a zero-filled buffer of
                        // dataLen bytes.
                        if (frame.data != null) {
                            System.arraycopy(frame.data, 0, copy.data, 0, frame.dataLen);
                        }
                        copy.dataLen = frame.dataLen;
                        copy.pts = frame.pts;
                    }

                    if (frameQueue != null) {

                        // Example: with startPts 100000 and endPts 160000, frames with pts 95000
                        // to 165000 are queued, and a frame with pts 94999 is dropped.
                        if (syncToVideo && startPts != 0 && endPts != 0
                                && (startPts - 5000 > copy.pts || copy.pts > endPts + 5000)) {
                            // 超出回放时间范围，丢帧
                        } else {
                            frameQueue.offer(copy);
                        }
                    } 
                } else {
                    try {
                        sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                
            }            
        }

    }

    
    /**
     * 音频播放线程
     */ 
    class AudioPlayThread extends Thread {
        
        /**
         * lastPts of 0 means no frame has been played yet. ptsOffset holds the pts gap between the
         * current frame and the previous one.
         */
        private long lastPts = 0;
        private int ptsOffset = 0;

        @Override
        public void run() {

            while (playing) {
                
                // 检查AudioTrack状态
                if (audioTrack != null && 
                    audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PAUSED &&
                    frameQueue != null && audioTrack != null) {

                    long start_ts = System.currentTimeMillis();

                    FrameData frame = (FrameData) frameQueue.poll();

                    if (frame != null) {
                                         
                        if (lastPts > 0) {
                            // Example: previous pts 1000 and current pts 1040 give an offset of
                            // 40. The first frame leaves the offset at 0.
                            ptsOffset = (int)(frame.pts - lastPts);
                        }
                        
                        // 通知帧回调
                        if (frameListener != null) {
                            frameListener.onFrame(frame);
                        }
                        
                        // dt covers only the callback time; writeDt below also includes the track
                        // write, and only writeDt drives pacing.
                        int dt = (int)(System.currentTimeMillis() - start_ts);

                        log.Logger2.debug("", "SD卡音视频同步 音频开始播放: "+  frameQueue.size()  + "  pts:" + frame.pts);

                        if (!muted) {
                            // 播放音频帧
                            audioTrack.write(frame.data, 0, frame.data.length);
                        } else {
                            // When muted, zeros are still written so the track keeps its timing.
                            // The fill changes the frame's buffer in place, after the callback has
                            // already received it.
                            Arrays.fill(frame.data, (byte) 0);
                            audioTrack.write(frame.data, 0, frame.data.length);
                        }

                        int writeDt = (int)(System.currentTimeMillis() - start_ts);

                        log.Logger2.debug("", "SD卡音视频同步 音频开始播放: " + writeDt + "    " +  dt);

                        lastPts = frame.pts;

                        // Sleeps off whatever is left of the pts gap. Example: a gap of 40 with
                        // writeDt 15 sleeps 25. Gaps of 0 or less, gaps of 100 or more, and slow
                        // writes cause no sleep.
                        if (syncToVideo && writeDt < ptsOffset && ptsOffset < 100) {
                            log.Logger2.debug("", "SD卡音视频同步 last_pts:" + lastPts + "  curr pts:" + frame.pts + " offset:" + ptsOffset + " dt:" + writeDt + " mIvyIpc:"+ syncToVideo + " sleep:" + (ptsOffset - writeDt));
                            try {
                                sleep(ptsOffset - writeDt);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    
                    
                }

            }
        }
        

    }

    /**
     * Starts at most one feeder; stop sets the field to null, so a later call creates a new
     * thread.
     */
    public void startFeeding() {
        feeding = true;
        if (feederThread == null) {
            feederThread =  new AudioFrameFeeder();
            feederThread.start();
        }
    }

    public void startPlayback(long startPts, long endPts) {
        this.startPts = startPts;
        this.endPts = endPts;

        // This local shadows the field; the field serves only as the fallback.
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize == AudioTrack.ERROR || bufferSize == 0) {
            bufferSize = this.bufferSize;
        }

        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC, // 标准音频流
                sampleRate,                // 采样率 8kHz
                AudioFormat.CHANNEL_OUT_MONO, // 单声道
                AudioFormat.ENCODING_PCM_16BIT, // 16位PCM
                bufferSize,
                AudioTrack.MODE_STREAM
        );

        // An uninitialized track is released, and no queue is set, so nothing plays.
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            audioTrack.release();
            audioTrack = null;
            return;
        } else {
            // The track starts before the queue exists. The play thread skips its loop body while
            // the queue is null.
            audioTrack.play();
        }

        // 初始化音频帧队列
        frameQueue = new LinkedBlockingQueue();

    }

    /**
     * Starts at most one play thread; a thread started before startPlayback spins until the track
     * and queue exist.
     */
    public void startPlaying() {
        playing = true;
        if (playThread == null) {
            playThread = new AudioPlayThread();
            playThread.start();
        }
    }

}
