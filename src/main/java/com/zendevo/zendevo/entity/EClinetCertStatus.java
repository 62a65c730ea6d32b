package com.zendevo.zendevo.entity;

/**
 * The state of the app's MQTT client certificate.
 */
public enum EClinetCertStatus {
    NEEDCHECK;
}
