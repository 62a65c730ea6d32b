package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

public class MaintainConfigModel implements Serializable {
    public int date;
    public int hour;
    public int minute;
    public int second;
}
