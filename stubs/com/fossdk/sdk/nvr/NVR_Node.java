// Stand-in for the NVR / base-station SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.nvr;

public class NVR_Node {
    public String mac;
    public String ip;
    public String uid;
    public String gateway;
    public String dns;
    public String mask;
    public String name;
    public String app_ver;
    public String sys_ver;
    public int port;
    public int mediaPort;
    public int type;
    public int dhcp_enabled;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(NVR_Node other) {
        this.mac = other.mac;
        this.ip = other.ip;
        this.uid = other.uid;
        this.gateway = other.gateway;
        this.dns = other.dns;
        this.mask = other.mask;
        this.name = other.name;
        this.app_ver = other.app_ver;
        this.sys_ver = other.sys_ver;
        this.port = other.port;
        this.mediaPort = other.mediaPort;
        this.type = other.type;
        this.dhcp_enabled = other.dhcp_enabled;
    }
}
