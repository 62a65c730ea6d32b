package com.zendevo.zendevo.entity;

/**
 * The state of a device's cloud service.
 */
public enum ECloudServiceStatus {
    ACTIVE_SUCCESS,
    GRANT_FAIL,
    NOT_ACTIVE,
    NO_SERVER,
    FREE_SERVICE;
}
