package com.zendevo.zendevo.entity;

public class CloudRecordList {
    private String permissionValue;

    public String getPermissionValue() {
        return permissionValue;
    }
}
