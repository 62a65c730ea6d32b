// Stand-in for the IvyIO device SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.ivyio.sdk;

public class GetPlaybackListArgsType0 {
    public long sTime;
    public long eTime;
    public int type;
    public int startNo;
    public int cnt;
    public int channel;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(GetPlaybackListArgsType0 other) {
        this.sTime = other.sTime;
        this.eTime = other.eTime;
        this.type = other.type;
        this.startNo = other.startNo;
        this.cnt = other.cnt;
        this.channel = other.channel;
    }
}
