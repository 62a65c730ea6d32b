package com.zendevo.zendevo.entity;

public enum EInfraLedMode {
    OPEN,
    CLOSE,
    MANUEL,
    AUTO,
    SCHEDULE;
}
