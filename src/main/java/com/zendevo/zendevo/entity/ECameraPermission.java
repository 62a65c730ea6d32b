package com.zendevo.zendevo.entity;

public enum ECameraPermission {
    ADMIN;
}
