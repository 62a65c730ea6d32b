package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * The MQTT client certificate of the app and when it expires.
 */
public class MqttClientCert implements Serializable {
    private int notAfter;

    public int getNotAfter() {
        return notAfter;
    }

    public void setNotAfter(int notAfter) {
        this.notAfter = notAfter;
    }
}
