package com.zendevo.zendevo.entity.nvr;

import com.zendevo.zendevo.entity.Camera;

/**
 * A camera on one channel of an NVR. The NVR's channel list fills the public fields; the camera
 * getters read them, so an NVRIPCInfo can be used wherever a Camera is.
 */
public class NVRIPCInfo extends Camera {
    public int channel;
    public String macAddr;
    public String uid;
    public String ip;
    public String appVer;
    public String sysVer;
    /** 1 when the NVR reports the channel camera online. */
    public int isOnline;
    public int devType;
    public boolean connected;
    public boolean added;
    public int batteryLevel;
    public int powerStatus;

    @Override
    public String getMacAddr() {
        return macAddr;
    }

    @Override
    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    @Override
    public String getIpcUid() {
        return uid;
    }

    @Override
    public void setIpcUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String getAppVersion() {
        return appVer;
    }

    @Override
    public String getSysVersion() {
        return sysVer;
    }

    @Override
    public boolean isOnline() {
        return isOnline == 1;
    }

    @Override
    public void setOnline(boolean online) {
        this.isOnline = online ? 1 : 0;
    }
}
