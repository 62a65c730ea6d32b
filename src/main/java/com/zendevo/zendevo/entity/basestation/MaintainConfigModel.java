package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * The time of day a base station restarts for maintenance.
 */
public class MaintainConfigModel implements Serializable {
    public int date;
    public int hour;
    public int minute;
    public int second;
}
