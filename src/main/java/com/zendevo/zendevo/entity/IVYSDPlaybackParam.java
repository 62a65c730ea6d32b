package com.zendevo.zendevo.entity;

public class IVYSDPlaybackParam {
    public long sTime;
    public long eTime;
    public int channel;
    public int recordType;
}
