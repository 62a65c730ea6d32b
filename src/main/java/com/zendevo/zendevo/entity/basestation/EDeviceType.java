package com.zendevo.zendevo.entity.basestation;

public enum EDeviceType {
    NVR,
    PHOTODOORBELL,
    GATEWAY,
    RINGBELL,
    SMOKESENSOR,
    CAMERA,
    BPI,
    BASE_STATION,
    Free,
    HOTSPOT,
    SHARE_DEVICE_INVITE,
    THIRD_AD_DRAW;
}
