package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A scheduled arming time of a gateway: the time it runs ("HH:mm"), the week days it repeats on
 * (comma separated), whether it is on (flag), the arming mode and its id (0 for a new one).
 */
public class GwArmingTimeInfo implements Serializable {
    private String dupTime;
    private String runTime;
    private int flag;
    private int gwModel;
    private int id;

    public GwArmingTimeInfo(String dupTime, String runTime, int flag, int gwModel, int id) {
        this.dupTime = dupTime;
        this.runTime = runTime;
        this.flag = flag;
        this.gwModel = gwModel;
        this.id = id;
    }

    public String getDupTime() {
        return dupTime;
    }

    public String getRunTime() {
        return runTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getGwModel() {
        return gwModel;
    }

    public int getId() {
        return id;
    }

    public void setDupTime(String dupTime) {
        this.dupTime = dupTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public void setGwModel(int gwModel) {
        this.gwModel = gwModel;
    }

    public void setId(int id) {
        this.id = id;
    }
}
