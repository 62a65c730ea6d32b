package com.zendevo.zendevo.entity.iot;

import com.zendevo.zendevo.entity.tsl.IvyTSLMode;

public class AlarmHostDevice {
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
}
