package com.zendevo.zendevo.entity.nvr;

public class NvrDiskRecord {
    public int audio;
    public int timeLapseSec;
    public int preSec;
    public int schedule;
}
