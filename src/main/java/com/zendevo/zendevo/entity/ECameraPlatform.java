package com.zendevo.zendevo.entity;

public enum ECameraPlatform {
    Amba;
}
