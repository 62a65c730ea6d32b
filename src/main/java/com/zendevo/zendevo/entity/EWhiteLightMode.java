package com.zendevo.zendevo.entity;

/**
 * How a camera's white light is switched.
 */
public enum EWhiteLightMode {
    OPEN,
    CLOSE,
    AUTO,
    SCHEDULE;
}
