package com.zendevo.zendevo.entity.basestation;

/**
 * The main stream resolution of a base station camera; the value is the device's streamMode.
 */
public enum EStreamType {
    VIDEO_PARAM_1080P(0),
    VIDEO_PARAM_720P(1),
    VIDEO_PARAM_VGA(2);

    private final int value;

    EStreamType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
