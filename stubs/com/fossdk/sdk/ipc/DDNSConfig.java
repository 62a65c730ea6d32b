// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class DDNSConfig {
    public int ddnsServer;
    public int isEnable;
    public String factoryDDNS;
    public String hostName;
    public String user;
    public String password;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(DDNSConfig other) {
        this.ddnsServer = other.ddnsServer;
        this.isEnable = other.isEnable;
        this.factoryDDNS = other.factoryDDNS;
        this.hostName = other.hostName;
        this.user = other.user;
        this.password = other.password;
    }
}
