// Stand-in for the IvyIO device SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.ivyio.sdk;

public class DiscoveryNode {
    public String uid;
    public String ip;
    public String mac;
    public String name;
    public String dns;
    public String mask;
    public String version;
    public String gateway;
    public int type;
    public int port;
    public int state;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(DiscoveryNode other) {
        this.uid = other.uid;
        this.ip = other.ip;
        this.mac = other.mac;
        this.name = other.name;
        this.dns = other.dns;
        this.mask = other.mask;
        this.version = other.version;
        this.gateway = other.gateway;
        this.type = other.type;
        this.port = other.port;
        this.state = other.state;
    }
}
