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
    public long[] schedules = new long[7];
}
