// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class ScheduleSleepConfig {
    public int state;
    public int mode;
    public int enable;
    public int linkage;
    public int sensitivity;
    public int triggerInterval;
    public int snapInterval;
    public int moveAlarmEnable;
    public int pirAlarmEnable;
    public long[] schedule = new long[7];
    public int[] area_array;
    public MotionDetectConfig.AreaInfo[] area_object;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(ScheduleSleepConfig other) {
        this.state = other.state;
        this.mode = other.mode;
        this.enable = other.enable;
        this.linkage = other.linkage;
        this.sensitivity = other.sensitivity;
        this.triggerInterval = other.triggerInterval;
        this.snapInterval = other.snapInterval;
        this.moveAlarmEnable = other.moveAlarmEnable;
        this.pirAlarmEnable = other.pirAlarmEnable;
        this.schedule = other.schedule == null ? null : other.schedule.clone();
        this.area_array = other.area_array == null ? null : other.area_array.clone();
        this.area_object = other.area_object == null ? null : other.area_object.clone();
    }
}
