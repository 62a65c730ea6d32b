/*
 * Carries one permission value as a string, read and written as is with no parsing or check.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A cloud recording plan of a device.
 */
public class CloudRecordList implements Serializable {
    private String permissionValue;

    public String getPermissionValue() {
        return permissionValue;
    }

    public void setPermissionValue(String permissionValue) {
        this.permissionValue = permissionValue;
    }
}
