// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class DevInfo {
    public String devName;
    public String mac;
    public String productName;
    public String firmwareVer;
    public String hardwareVer;
    public String oemCode;
    public String devId;
}
