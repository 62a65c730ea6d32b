package com.zendevo.zendevo.entity;

/**
 * Whether a device is the user's own, shared by the user, or shared with the user.
 */
public enum ESharedType {
    SHARED,
    SHARE,
    NOT_SHARE;
}
