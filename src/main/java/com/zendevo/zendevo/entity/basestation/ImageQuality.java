package com.zendevo.zendevo.entity.basestation;

/**
 * Picture quality of a base station camera; resolution is the streamMode sent to the device
 * (0: 1080P, 1: 720P, 2: VGA).
 */
public enum ImageQuality {
    QUALITY_HIGH(0),
    QUALITY_MID(1),
    QUALITY_LOW(2);

    public final int resolution;

    ImageQuality(int resolution) {
        this.resolution = resolution;
    }
}
