/*
 * Holds the id of a motion sensor and the id of its parent as a plain bean.
 */
package com.zendevo.zendevo.entity.iot;

import java.io.Serializable;

/**
 * A motion (PIR) sensor joined to an alarm host.
 */
public class HumanBodySensorDevice implements Serializable {
    /**
     * The parent's id, null until setParentId is called; nothing here checks it.
     */
    private String parentId;
    private String deviceId;

    public String getParentId() {
        return parentId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
