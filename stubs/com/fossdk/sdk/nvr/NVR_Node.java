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
}
