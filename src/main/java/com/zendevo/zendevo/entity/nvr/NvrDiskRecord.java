package com.zendevo.zendevo.entity.nvr;

import java.io.Serializable;

public class NvrDiskRecord implements Serializable {
    public int audio;
    public int timeLapseSec;
    public int preSec;
    public long[] schedule;
}
