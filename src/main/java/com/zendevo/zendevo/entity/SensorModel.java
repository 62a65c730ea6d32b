package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * An RF sensor paired with a camera.
 */
public class SensorModel implements Serializable {
    private String sensorId;

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }
}
