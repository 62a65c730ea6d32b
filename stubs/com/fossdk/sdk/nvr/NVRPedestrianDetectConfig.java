// Stand-in for the NVR / base-station SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.nvr;

public class NVRPedestrianDetectConfig {
    public int channel;
    public int isEnable;
    public int isDrawBox;
    public int isTrackEnable;
    public int linkage;
    public int sensitivity;
    public int triggerInterval;
    public int snapInterval;
    public long[] schedule = new long[7];
}
