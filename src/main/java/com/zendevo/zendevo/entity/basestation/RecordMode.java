package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * How a camera records: mode 0 records the whole event, mode 1 records for a set duration
 * (seconds).
 */
public class RecordMode implements Serializable {
    private int mode;
    private int duration;

    public RecordMode() {
    }

    public RecordMode(int mode, int duration) {
        this.mode = mode;
        this.duration = duration;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
