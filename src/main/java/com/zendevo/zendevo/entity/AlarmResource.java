package com.zendevo.zendevo.entity;

public class AlarmResource {
    public String AlarmName;
    public int AlarmType;
    public int SerialNumber;
}
