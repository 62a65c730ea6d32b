/*
 * Stores a duplicated-uid report as plain fields; real_uid, lastUpdateTime and total can be read
 * back, while mac and sticker_uid have setters only.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A device uid found used more than once, with the real uid.
 */
public class RepeatUidInfo implements Serializable {
    private String real_uid;
    /**
     * A long that is set and returned unchanged; this class applies no unit or clock conversion.
     */
    private long lastUpdateTime;
    /**
     * A plain int count as given; nothing here checks it against any other value.
     */
    private int total;
    private String mac;
    private String sticker_uid;

    public String getReal_uid() {
        return real_uid;
    }

    public void setReal_uid(String real_uid) {
        this.real_uid = real_uid;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getTotal() {
        return total;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSticker_uid(String sticker_uid) {
        this.sticker_uid = sticker_uid;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
