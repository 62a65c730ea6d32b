/*
 * Stores a video's duration and URL, and leaves playback reporting to subclasses. Subclasses
 * implement the start, pause, continue, progress, error and finish reports.
 */
package com.sy.adsdk.api.ad;

public abstract class SYVideoInfo {
    public int videoDuration;
    /**
     * Starts as an empty string rather than null, but setVideoUrl stores whatever it is given,
     * including null.
     */
    public String videoUrl = "";

    public abstract void reportVideoFinish();

    public abstract void reportVideoStart();

    public abstract void reportVideoError(String msg);

    public abstract void reportVideoPause(long position);

    /**
     * Takes both the current position and the total, so an implementation can derive a fraction,
     * e.g. 30 of 120 is one quarter.
     */
    public abstract void reportVideoProgress(long current, long total);

    public abstract void reportVideoContinue(long position);

    public final int getVideoDuration() {
        return videoDuration;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
