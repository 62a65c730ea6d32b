// Stand-in for the IvyIO device SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.ivyio.sdk;

public class FrameData {
    public byte[] data;
    public int dataLen;
    public int type;
    public int frameTag;
    public int channel;
    public int bitRate;
    public int video_w;
    public int video_h;
    public long pts;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(FrameData other) {
        this.data = other.data == null ? null : other.data.clone();
        this.dataLen = other.dataLen;
        this.type = other.type;
        this.frameTag = other.frameTag;
        this.channel = other.channel;
        this.bitRate = other.bitRate;
        this.video_w = other.video_w;
        this.video_h = other.video_h;
        this.pts = other.pts;
    }
}
