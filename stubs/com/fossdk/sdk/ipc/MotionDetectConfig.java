// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class MotionDetectConfig {
    public int enable;
    public int sensitivity;
    public int linkage;
    public int triggerInterval;
    public int snapInterval;
    public int rowNumber;
    public int colNumber;
    public int moveAlarmEnable;
    public int pirAlarmEnable;
    public int humanAlarmEnable;
    public int carAlarmEnable;
    public int petAlarmEnable;
    public int faceAlarmEnable;
    public int packageAlarmEnable;
    public int redBlueLightsFlashingAlarmEnable;
    public int flashMode;
    public long[] schedule = new long[7];
    public long[] sirenAlarmSchedule = new long[7];
    public long[] redBlueSchedule = new long[7];
    public int[] area_array;
    public int[] redBlueLightsFlashingAlarmArea;
    public MotionDetectConfig.AreaInfo[] area_object;
    public MotionDetectConfig.AreaInfo[] area_object2;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(MotionDetectConfig other) {
        this.enable = other.enable;
        this.sensitivity = other.sensitivity;
        this.linkage = other.linkage;
        this.triggerInterval = other.triggerInterval;
        this.snapInterval = other.snapInterval;
        this.rowNumber = other.rowNumber;
        this.colNumber = other.colNumber;
        this.moveAlarmEnable = other.moveAlarmEnable;
        this.pirAlarmEnable = other.pirAlarmEnable;
        this.humanAlarmEnable = other.humanAlarmEnable;
        this.carAlarmEnable = other.carAlarmEnable;
        this.petAlarmEnable = other.petAlarmEnable;
        this.faceAlarmEnable = other.faceAlarmEnable;
        this.packageAlarmEnable = other.packageAlarmEnable;
        this.redBlueLightsFlashingAlarmEnable = other.redBlueLightsFlashingAlarmEnable;
        this.flashMode = other.flashMode;
        this.schedule = other.schedule == null ? null : other.schedule.clone();
        this.sirenAlarmSchedule = other.sirenAlarmSchedule == null ? null : other.sirenAlarmSchedule.clone();
        this.redBlueSchedule = other.redBlueSchedule == null ? null : other.redBlueSchedule.clone();
        this.area_array = other.area_array == null ? null : other.area_array.clone();
        this.redBlueLightsFlashingAlarmArea = other.redBlueLightsFlashingAlarmArea == null ? null : other.redBlueLightsFlashingAlarmArea.clone();
        this.area_object = other.area_object == null ? null : other.area_object.clone();
        this.area_object2 = other.area_object2 == null ? null : other.area_object2.clone();
    }

    /** Detection is on when enabled and, on a PIR device, when motion or PIR alarms are on. */
    public boolean getEnable(boolean pirDevice) {
        return enable == 1 && (!pirDevice || moveAlarmEnable == 1 || pirAlarmEnable == 1);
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
