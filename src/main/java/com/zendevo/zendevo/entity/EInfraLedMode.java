package com.zendevo.zendevo.entity;

/**
 * How a camera's infrared light is switched.
 */
public enum EInfraLedMode {
    OPEN,
    CLOSE,
    MANUEL,
    AUTO,
    SCHEDULE;
}
