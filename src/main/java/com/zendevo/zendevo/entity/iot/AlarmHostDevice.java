/*
 * Holds an alarm host's IoT model, device id and online flag as a plain bean; the flag's getter
 * and setter follow the field's spelling as isIOTonline and setIOTonline.
 */
package com.zendevo.zendevo.entity.iot;

import java.io.Serializable;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;

/**
 * An alarm host on the IoT platform.
 */
public class AlarmHostDevice implements Serializable {
    /**
     * Null until setIvyTSLMode is called.
     */
    private IvyTSLMode ivyTSLMode;
    private String deviceId;
    private boolean iOTonline;

    public IvyTSLMode getIvyTSLMode() {
        return ivyTSLMode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isIOTonline() {
        return iOTonline;
    }

    public void setIvyTSLMode(IvyTSLMode ivyTSLMode) {
        this.ivyTSLMode = ivyTSLMode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIOTonline(boolean iOTonline) {
        this.iOTonline = iOTonline;
    }
}
