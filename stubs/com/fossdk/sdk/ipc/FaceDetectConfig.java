// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class FaceDetectConfig {
    public int isEnable;
    public int sensitivity;
    public int linkage;
    public int triggerInterval;
    public int snapInterval;
    public int isTrackEnable;
    public int activeState;
    public int reserve;
    public long[] schedule = new long[7];
}
