package com.zendevo.zendevo.entity;

public class SensorModel {
    private String sensorId;

    public String getSensorId() {
        return sensorId;
    }
}
