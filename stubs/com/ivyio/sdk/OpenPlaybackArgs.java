// Stand-in for the IvyIO device SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.ivyio.sdk;

public class OpenPlaybackArgs {
    public int argsType;
    public int sTime;
    public int eTime;
    public int streamType;
    public int channel;
    public String filePath;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(OpenPlaybackArgs other) {
        this.argsType = other.argsType;
        this.sTime = other.sTime;
        this.eTime = other.eTime;
        this.streamType = other.streamType;
        this.channel = other.channel;
        this.filePath = other.filePath;
    }
}
