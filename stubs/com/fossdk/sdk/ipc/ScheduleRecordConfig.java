// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class ScheduleRecordConfig {
    public int isEnable;
    public int spaceFullMode;
    public int isEnableAudio;
    public int recordLevel;
    public int streamType;
    public long[] schedule = new long[7];
}
