package com.zendevo.zendevo.entity;

public class SensorsModel {
    public String result;
    public String sensorModelList;
}
