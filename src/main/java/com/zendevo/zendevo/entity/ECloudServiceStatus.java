package com.zendevo.zendevo.entity;

public enum ECloudServiceStatus {
    ACTIVE_SUCCESS,
    GRANT_FAIL,
    NOT_ACTIVE,
    NO_SERVER,
    FREE_SERVICE;
}
