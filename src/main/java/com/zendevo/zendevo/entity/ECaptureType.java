package com.zendevo.zendevo.entity;

/**
 * What a QR scan is for.
 */
public enum ECaptureType {
    CAPTURE_GATEWAY_ACCESSORIES_IMEI,
    CAPTURE_BASESTATION_UID,
    CAPTURE_NVR_UID,
    CAPTURE_COUPON,
    CAPTURE_DATARECHARGE_CODE,
    CAPTURE_UID,
    CAPTURE_SHARE_CODE;
}
