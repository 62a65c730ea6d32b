package com.zendevo.zendevo.entity.nvr;

import java.io.Serializable;

/**
 * An NVR channel's recording settings: sound, pre-record and time-lapse seconds and schedule.
 */
public class NvrDiskRecord implements Serializable {
    public int audio;
    public int timeLapseSec;
    public int preSec;
    public long[] schedule;
}
