package com.zendevo.zendevo.module.add.iot.model;

import java.io.Serializable;

/**
 * A gateway's Wi-Fi module as the LAN scan finds it: its IP address, MAC address and module id.
 * It travels to the next setup step as the "extra_module" extra.
 */
public class Module implements Serializable {
    private String ip;
    private String mac;
    private String mid;

    public Module(String ip, String mac, String mid) {
        this.ip = ip;
        this.mac = mac;
        this.mid = mid;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getMid() {
        return mid;
    }
}
