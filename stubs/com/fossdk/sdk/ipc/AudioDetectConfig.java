// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class AudioDetectConfig {
    public int enable;
    public int linkage;
    public int sensitivity;
    public int triggerInterval;
    public int snapInterval;
    public long[] schedule;
    public long[] sirenAlarmSchedule;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(AudioDetectConfig other) {
        this.enable = other.enable;
        this.linkage = other.linkage;
        this.sensitivity = other.sensitivity;
        this.triggerInterval = other.triggerInterval;
        this.snapInterval = other.snapInterval;
        this.schedule = other.schedule == null ? null : other.schedule.clone();
        this.sirenAlarmSchedule = other.sirenAlarmSchedule == null ? null : other.sirenAlarmSchedule.clone();
    }
}
