package com.zendevo.zendevo.entity;

/**
 * The cloud zone an account lives on: global (COM) or China (CN).
 */
public enum EFosCloudZone {
    COM,
    CN;
}
