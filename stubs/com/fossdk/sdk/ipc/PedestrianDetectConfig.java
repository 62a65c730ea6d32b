// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class PedestrianDetectConfig {
    public int isEnable;
    public int sensitivity;
    public int linkage;
    public int isTrackEnable;
    public int snapInterval;
    public int triggerInterval;
    public int rowNumber;
    public int colNumber;
    public int moveAlarmEnable;
    public int pirAlarmEnable;
    public int flashMode;
    public long[] schedule;
    public long[] redBlueSchedule;
    public long[] sirenAlarmSchedule;
    public int[] area_array;
    public MotionDetectConfig.AreaInfo[] area_object;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(PedestrianDetectConfig other) {
        this.isEnable = other.isEnable;
        this.sensitivity = other.sensitivity;
        this.linkage = other.linkage;
        this.isTrackEnable = other.isTrackEnable;
        this.snapInterval = other.snapInterval;
        this.triggerInterval = other.triggerInterval;
        this.rowNumber = other.rowNumber;
        this.colNumber = other.colNumber;
        this.moveAlarmEnable = other.moveAlarmEnable;
        this.pirAlarmEnable = other.pirAlarmEnable;
        this.flashMode = other.flashMode;
        this.schedule = other.schedule == null ? null : other.schedule.clone();
        this.redBlueSchedule = other.redBlueSchedule == null ? null : other.redBlueSchedule.clone();
        this.sirenAlarmSchedule = other.sirenAlarmSchedule == null ? null : other.sirenAlarmSchedule.clone();
        this.area_array = other.area_array == null ? null : other.area_array.clone();
        this.area_object = other.area_object == null ? null : other.area_object.clone();
    }
}
