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
    public long[] schedule = new long[7];
    public long[] redBlueSchedule = new long[7];
    public long[] sirenAlarmSchedule = new long[7];
    public int[] area_array;
    public MotionDetectConfig.AreaInfo[] area_object;
}
