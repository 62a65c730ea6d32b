package com.zendevo.zendevo.entity;

/**
 * Whether a newer firmware is available for a device.
 */
public enum EFirmwareVersion {
    UNKNOW,
    HASNEWVERSION,
    LATESTVERSION,
    NOSUPPORT;
}
