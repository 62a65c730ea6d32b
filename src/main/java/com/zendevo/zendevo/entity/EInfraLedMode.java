package com.zendevo.zendevo.entity;

/**
 * How a camera's infrared light is switched. The ordinal is the mode the device is sent and
 * answers (0 auto, 1 manual, 2 schedule); OPEN and CLOSE go out as MANUEL with the switch.
 */
public enum EInfraLedMode {
    AUTO,
    MANUEL,
    SCHEDULE,
    OPEN,
    CLOSE;
}
