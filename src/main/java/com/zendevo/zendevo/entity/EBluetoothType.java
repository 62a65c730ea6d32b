package com.zendevo.zendevo.entity;

/**
 * The kinds of Bluetooth pairing a device uses.
 */
public enum EBluetoothType {
    TYPE_IVY_1,
    TYPE_IVY_2,
    TYPE_ZENDEVO_1,
    TYPE_ZENDEVO_2;
}
