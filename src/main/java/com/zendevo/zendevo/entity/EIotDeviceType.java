package com.zendevo.zendevo.entity;

/**
 * The kinds of IoT-platform device.
 */
public enum EIotDeviceType {
    TYPE_RINGBELL,
    TYPE_CAMERA;
}
