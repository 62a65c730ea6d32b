package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class CloudRecordList implements Serializable {
    private String permissionValue;

    public String getPermissionValue() {
        return permissionValue;
    }

    public void setPermissionValue(String permissionValue) {
        this.permissionValue = permissionValue;
    }
}
