// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class ScheduleCruiseConfig {
    public int enable;
    public int interval;
    public int id;
    public long[] scheduleTime = new long[7];
}
