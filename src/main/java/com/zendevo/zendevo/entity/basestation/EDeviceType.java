package com.zendevo.zendevo.entity.basestation;

/**
 * The kind of an item of the device list, with the number it is passed on as (intent extras,
 * request parameters, the devType of alarm messages).
 */
public enum EDeviceType {
    CAMERA(0),
    BPI(1),
    NVR(2),
    BASE_STATION(3),
    RINGBELL(5),
    GATEWAY(6),
    PHOTODOORBELL(7),
    SMOKESENSOR(8),
    HOTSPOT(9),
    SHARE_DEVICE_INVITE(10),
    THIRD_AD_DRAW(11),
    Free(12);

    private final int value;

    EDeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
