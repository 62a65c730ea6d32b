// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class PortInfo {
    public int webPort;
    public int mediaPort;
    public int httpsPort;
    public int onvifPort;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(PortInfo other) {
        this.webPort = other.webPort;
        this.mediaPort = other.mediaPort;
        this.httpsPort = other.httpsPort;
        this.onvifPort = other.onvifPort;
    }
}
