// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class WifiConfig {
    public String ssid;
    public String psk;
    public int encryptType;
    public int isEnable;
    public int isUseWifi;
    public int authMode;
    public int channel;
    public int mode;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(WifiConfig other) {
        this.ssid = other.ssid;
        this.psk = other.psk;
        this.encryptType = other.encryptType;
        this.isEnable = other.isEnable;
        this.isUseWifi = other.isUseWifi;
        this.authMode = other.authMode;
        this.channel = other.channel;
        this.mode = other.mode;
    }
}
