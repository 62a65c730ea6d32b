package com.zendevo.zendevo.entity;

public enum ENVRViewType {
    QUATER,
    NINE,
    SINGLE;
}
