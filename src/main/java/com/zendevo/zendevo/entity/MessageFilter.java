package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * How often a camera may push alarm messages: at most one per interval (seconds).
 */
public class MessageFilter implements Serializable {
    private final String mac;
    private final int interval;
    private final String oemCode;

    public MessageFilter(String mac, int interval, String oemCode) {
        this.mac = mac;
        this.interval = interval;
        this.oemCode = oemCode;
    }

    public String getMac() {
        return mac;
    }

    public int getInterval() {
        return interval;
    }

    public String getOemCode() {
        return oemCode;
    }
}
