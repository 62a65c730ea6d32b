// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class IOAlarmConfig {
    public int enable;
    public int linkage;
    public int triggerInterval;
    public int snapInterval;
    public long[] schedule = new long[7];

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(IOAlarmConfig other) {
        this.enable = other.enable;
        this.linkage = other.linkage;
        this.triggerInterval = other.triggerInterval;
        this.snapInterval = other.snapInterval;
        this.schedule = other.schedule == null ? null : other.schedule.clone();
    }
}
