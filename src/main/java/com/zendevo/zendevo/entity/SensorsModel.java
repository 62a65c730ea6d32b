package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * The RF sensors paired with a camera.
 */
public class SensorsModel implements Serializable {
    public String result;
    public String sensorModelList;
}
