package com.zendevo.zendevo.entity;

public enum ESharedType {
    SHARED,
    SHARE,
    NOT_SHARE;
}
