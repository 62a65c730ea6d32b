package com.zendevo.zendevo.entity;

public enum EWhiteLightMode {
    OPEN,
    CLOSE,
    AUTO,
    SCHEDULE;
}
