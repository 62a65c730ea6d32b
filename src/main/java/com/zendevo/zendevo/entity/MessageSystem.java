package com.zendevo.zendevo.entity;

import java.util.List;

public class MessageSystem {
    private String code;
    private String _devName;
    private boolean read;
    private String id;
    private List leftDays;
    private String title;
    private String jumpType;
    private String devName;
    private String ipcMac;
    private String mac;
    private int dataParam;

    public String getCode() {
        return code;
    }

    public String get_devName() {
        return _devName;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getId() {
        return id;
    }

    public List getLeftDays() {
        return leftDays;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getDevName() {
        return devName;
    }

    public String getIpcMac() {
        return ipcMac;
    }

    public String getMac() {
        return mac;
    }

    public int getDataParam() {
        return dataParam;
    }

    // TODO compareToLocalData(List<MessageSystem>) -> None

    // TODO compareToLocalData(List) -> None
}
