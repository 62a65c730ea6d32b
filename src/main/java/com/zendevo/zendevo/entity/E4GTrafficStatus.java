package com.zendevo.zendevo.entity;

public enum E4GTrafficStatus {
    traffic_valid,
    traffic_remain,
    init;
}
