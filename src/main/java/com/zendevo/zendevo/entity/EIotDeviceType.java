package com.zendevo.zendevo.entity;

public enum EIotDeviceType {
    TYPE_RINGBELL,
    TYPE_CAMERA;
}
