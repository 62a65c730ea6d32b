package com.zendevo.zendevo.entity;

/**
 * How many NVR channels the live view shows at once.
 */
public enum ENVRViewType {
    QUATER,
    NINE,
    SINGLE;
}
