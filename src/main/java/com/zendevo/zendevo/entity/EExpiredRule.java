package com.zendevo.zendevo.entity;

public enum EExpiredRule {
    ZERO,
    DEFAULT;
}
