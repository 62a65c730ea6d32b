package com.zendevo.zendevo.entity.basestation;

public class Serialinfo {
    private int channelCount;
    private String serialDesc;
    private int grantValue;
    private int capacity;
    private int serviceStatus;
    private int free;
    private int tradeOrderNo;

    public int getChannelCount() {
        return channelCount;
    }

    public String getSerialDesc() {
        return serialDesc;
    }

    public int getGrantValue() {
        return grantValue;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public int getFree() {
        return free;
    }

    public int getTradeOrderNo() {
        return tradeOrderNo;
    }
}
