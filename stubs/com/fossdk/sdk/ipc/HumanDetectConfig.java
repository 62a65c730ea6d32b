// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class HumanDetectConfig {
    public int enable;
    public int sensitivity;
    public int linkage;
    public int humanCountEnable;
    public int cameraAngle;
    public int triggerInterval;
    public int isHumanBoxingEnable;
    public int humanNumber;
    public int snapInterval;
    public int settingType;
    public long[] schedule = new long[7];
}
