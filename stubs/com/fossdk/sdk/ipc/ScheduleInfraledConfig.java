// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class ScheduleInfraledConfig {
    public int[] startHour = new int[3];
    public int[] startMin = new int[3];
    public int[] endHour = new int[3];
    public int[] endMin = new int[3];

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(ScheduleInfraledConfig other) {
        this.startHour = other.startHour == null ? null : other.startHour.clone();
        this.startMin = other.startMin == null ? null : other.startMin.clone();
        this.endHour = other.endHour == null ? null : other.endHour.clone();
        this.endMin = other.endMin == null ? null : other.endMin.clone();
    }
}
