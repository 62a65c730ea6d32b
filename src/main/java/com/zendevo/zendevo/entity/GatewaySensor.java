/*
 * Describes one accessory of a gateway by its ivid, name, numeric kind, online flag and IMEI, and
 * turns the numeric kind into a localised label. Gateway matches accessories by ivid when removing
 * one, so the ivid serves as its identity.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import android.content.Context;

import com.ivyiot.IvySmart.R;

/**
 * An accessory joined to a gateway (remote, detector, button), known by its ivid.
 */
public class GatewaySensor implements Serializable {
    private String ivid;
    private String deviceName;
    private int deviceType;
    private boolean online;
    private String imei;

    public String getIvid() {
        return ivid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getImei() {
        return imei;
    }

    /** The name of the accessory kind (deviceType 1-11), "" for an unknown kind. */
    public String getDeviceTypeName(Context context) {
        // Codes 1, 2, 8 and 10 all give the remote-control label, and 3 to 7, 9 and 11 each have a
        // label of their own. For example, deviceType 9 gives the infrared string, while 0, 12 or
        // a negative code falls to the default and yields an empty string, so callers show nothing
        // rather than a wrong kind.
        switch (deviceType) {
            case 1:
            case 2:
            case 8:
            case 10:
                return context.getString(R.string.gateway_sensor_type_remote_control);
            case 3:
                return context.getString(R.string.gateway_sensor_type_gas);
            case 4:
                return context.getString(R.string.gateway_sensor_type_sos);
            case 5:
                return context.getString(R.string.gateway_sensor_type_door);
            case 6:
                return context.getString(R.string.gateway_sensor_type_smoke);
            case 7:
                return context.getString(R.string.gateway_sensor_type_leakage);
            case 9:
                return context.getString(R.string.gateway_sensor_type_infrared);
            case 11:
                return context.getString(R.string.gateway_sensor_type_emergency);
            default:
                return "";
        }
    }

    public void setIvid(String ivid) {
        this.ivid = ivid;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
