package com.zendevo.zendevo.entity;

public enum EFirmwareVersion {
    UNKNOW,
    HASNEWVERSION,
    LATESTVERSION,
    NOSUPPORT;
}
