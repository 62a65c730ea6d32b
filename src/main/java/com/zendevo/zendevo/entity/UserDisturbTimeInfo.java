package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * The user's do-not-disturb window for push messages: on/off, start and end ("HH:mm:ss"), and
 * whether doorbell calls still come through (exceptSwitch 1) or not (2).
 */
public class UserDisturbTimeInfo implements Serializable {
    public String id;
    public String startTime;
    public String endTime;
    public boolean isOpen;
    public int exceptSwitch;

    public UserDisturbTimeInfo() {
    }

    public UserDisturbTimeInfo(String id, String startTime, String endTime, boolean isOpen) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isOpen = isOpen;
    }

    public UserDisturbTimeInfo(String id, String startTime, String endTime, boolean isOpen, int exceptSwitch) {
        this(id, startTime, endTime, isOpen);
        this.exceptSwitch = exceptSwitch;
    }
}
