package com.zendevo.zendevo.entity;

public class GwArmingTimeInfo {
    private String dupTime;
    private int gwModel;
    private String id;
    private String runTime;

    public String getDupTime() {
        return dupTime;
    }

    public int getGwModel() {
        return gwModel;
    }

    public String getId() {
        return id;
    }

    public String getRunTime() {
        return runTime;
    }
}
