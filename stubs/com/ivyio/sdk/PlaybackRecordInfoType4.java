// Stand-in for the IvyIO device SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.ivyio.sdk;

public class PlaybackRecordInfoType4 {
    public long startTime;
    public long endTime;
    public int recordType;
    public String fileName;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(PlaybackRecordInfoType4 other) {
        this.startTime = other.startTime;
        this.endTime = other.endTime;
        this.recordType = other.recordType;
        this.fileName = other.fileName;
    }
}
