// Stand-in for the NVR / base-station SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.nvr;

public class MotionDetectConfig1 {
    public int isEnable;
    public int alarmType;
    public int linkage;
    public int triggerInterval;
    public int snapInterval;
    public int[] sensitivity;
    public int[] valid;
    public int[] x;
    public int[] y;
    public int[] width;
    public int[] height;
    public long[] schedules;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(MotionDetectConfig1 other) {
        this.isEnable = other.isEnable;
        this.alarmType = other.alarmType;
        this.linkage = other.linkage;
        this.triggerInterval = other.triggerInterval;
        this.snapInterval = other.snapInterval;
        this.sensitivity = other.sensitivity == null ? null : other.sensitivity.clone();
        this.valid = other.valid == null ? null : other.valid.clone();
        this.x = other.x == null ? null : other.x.clone();
        this.y = other.y == null ? null : other.y.clone();
        this.width = other.width == null ? null : other.width.clone();
        this.height = other.height == null ? null : other.height.clone();
        this.schedules = other.schedules == null ? null : other.schedules.clone();
    }
}
