package com.zendevo.zendevo.entity;

public class UserDisturbTimeInfo {
    public int isOpen;
    public String startTime;
    public String endTime;
    public int exceptSwitch;
}
