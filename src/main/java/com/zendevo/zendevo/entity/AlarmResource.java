package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class AlarmResource implements Serializable {
    public String AlarmName;
    public int AlarmType;
    public int SerialNumber;
}
