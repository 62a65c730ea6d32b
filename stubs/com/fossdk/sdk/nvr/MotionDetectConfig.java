// Stand-in for the NVR / base-station SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.nvr;

public class MotionDetectConfig {
    public int channel;
    public int enable;
    public int sensitivity;
    public int linkage;
    public int triggerInterval;
    public int snapInterval;
    public int rowNumber;
    public int colNumber;
    public int model;
    public int humanAlarmEnable;
    public int carAlarmEnable;
    public int petAlarmEnable;
    public long[] schedule = new long[7];
    public int[] area_array;
    public MotionDetectConfig.AreaInfo[] area_object;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(MotionDetectConfig other) {
        this.channel = other.channel;
        this.enable = other.enable;
        this.sensitivity = other.sensitivity;
        this.linkage = other.linkage;
        this.triggerInterval = other.triggerInterval;
        this.snapInterval = other.snapInterval;
        this.rowNumber = other.rowNumber;
        this.colNumber = other.colNumber;
        this.model = other.model;
        this.humanAlarmEnable = other.humanAlarmEnable;
        this.carAlarmEnable = other.carAlarmEnable;
        this.petAlarmEnable = other.petAlarmEnable;
        this.schedule = other.schedule == null ? null : other.schedule.clone();
        this.area_array = other.area_array == null ? null : other.area_array.clone();
        this.area_object = other.area_object == null ? null : other.area_object.clone();
    }

    /** One detection area. */
    public static class AreaInfo {
        public int x;
        public int y;
        public int width;
        public int height;
        public int sensitivity;
        public int enable;
    }
}
