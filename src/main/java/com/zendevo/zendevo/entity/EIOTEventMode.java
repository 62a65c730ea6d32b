package com.zendevo.zendevo.entity;

public enum EIOTEventMode {
    ;
}
