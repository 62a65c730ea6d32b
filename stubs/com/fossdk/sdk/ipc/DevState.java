// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class DevState {
    public int sdState;
    public int status;
    public int isWiiConnected;
    public int infraLedState;
    public int wifiConnect;
    public String sdFreeSpace;
    public String sdTotalSpace;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(DevState other) {
        this.sdState = other.sdState;
        this.status = other.status;
        this.isWiiConnected = other.isWiiConnected;
        this.infraLedState = other.infraLedState;
        this.wifiConnect = other.wifiConnect;
        this.sdFreeSpace = other.sdFreeSpace;
        this.sdTotalSpace = other.sdTotalSpace;
    }
}
