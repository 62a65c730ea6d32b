// Stand-in for the IvyIO device SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.ivyio.sdk;

public class OpenPlaybackArgsType2 {
    public int sTime;
    public int eTime;
    public int streamType;
    public int recordType;
    public int channel;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(OpenPlaybackArgsType2 other) {
        this.sTime = other.sTime;
        this.eTime = other.eTime;
        this.streamType = other.streamType;
        this.recordType = other.recordType;
        this.channel = other.channel;
    }
}
