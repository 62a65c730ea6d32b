package com.zendevo.zendevo.entity.basestation;

public enum ImageQuality {
    QUALITY_MID,
    QUALITY_HIGH,
    QUALITY_LOW;
}
