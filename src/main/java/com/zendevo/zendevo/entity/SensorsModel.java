package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class SensorsModel implements Serializable {
    public String result;
    public String sensorModelList;
}
