/*
 * Holds one bought cloud plan as a plain bean of seven fields, each copied straight through its
 * getter and setter with no checks or defaults, so unset ints read 0 and unset strings read null.
 */
package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * A cloud plan bought for a base station: its order and term.
 */
public class Serialinfo implements Serializable {
    private int channelCount;
    private String serialDesc;
    /**
     * Kept as a String, not a number, so any parsing of the term is left to the callers.
     */
    private String grantValue;
    private int capacity;
    private int serviceStatus;
    /**
     * Kept as an int, so callers compare numbers rather than test a boolean.
     */
    private int free;
    private String tradeOrderNo;

    public int getChannelCount() {
        return channelCount;
    }

    public String getSerialDesc() {
        return serialDesc;
    }

    public String getGrantValue() {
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

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setSerialDesc(String serialDesc) {
        this.serialDesc = serialDesc;
    }

    public void setGrantValue(String grantValue) {
        this.grantValue = grantValue;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }
}
