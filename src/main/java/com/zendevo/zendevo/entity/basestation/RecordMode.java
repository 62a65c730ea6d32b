package com.zendevo.zendevo.entity.basestation;

public class RecordMode {
    private int mode;
    private int duration;

    public int getMode() {
        return mode;
    }

    public int getDuration() {
        return duration;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
