// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class MotionPIRDetectConfig {
    public int isPirEnable;
    public int isHumanFilter;
    public int sensitivity;
    public int linkage;
    public int triggerInterval;
    public int snapInterval;
    public int rowNumber;
    public int colNumber;
    public long[] schedule = new long[7];
    public long[] redBlueSchedule = new long[7];
    public long[] sirenAlarmSchedule = new long[7];
    public int[] area_array;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(MotionPIRDetectConfig other) {
        this.isPirEnable = other.isPirEnable;
        this.isHumanFilter = other.isHumanFilter;
        this.sensitivity = other.sensitivity;
        this.linkage = other.linkage;
        this.triggerInterval = other.triggerInterval;
        this.snapInterval = other.snapInterval;
        this.rowNumber = other.rowNumber;
        this.colNumber = other.colNumber;
        this.schedule = other.schedule == null ? null : other.schedule.clone();
        this.redBlueSchedule = other.redBlueSchedule == null ? null : other.redBlueSchedule.clone();
        this.sirenAlarmSchedule = other.sirenAlarmSchedule == null ? null : other.sirenAlarmSchedule.clone();
        this.area_array = other.area_array == null ? null : other.area_array.clone();
    }
}
