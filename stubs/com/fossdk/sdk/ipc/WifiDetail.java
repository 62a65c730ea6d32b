// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class WifiDetail {
    public String ssid;
    public String mac;
    public int isEncrypt;
    public int encrypType;
    public int quality;
    public int mode;
    public int channel;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(WifiDetail other) {
        this.ssid = other.ssid;
        this.mac = other.mac;
        this.isEncrypt = other.isEncrypt;
        this.encrypType = other.encrypType;
        this.quality = other.quality;
        this.mode = other.mode;
        this.channel = other.channel;
    }
}
