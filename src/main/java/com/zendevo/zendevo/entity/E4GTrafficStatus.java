package com.zendevo.zendevo.entity;

/**
 * The data plan state of a 4G camera: normal, running low, or used up / expired.
 */
public enum E4GTrafficStatus {
    traffic_valid,
    traffic_remain,
    init;
}
