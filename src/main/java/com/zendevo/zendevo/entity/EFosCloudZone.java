package com.zendevo.zendevo.entity;

public enum EFosCloudZone {
    COM,
    CN;
}
