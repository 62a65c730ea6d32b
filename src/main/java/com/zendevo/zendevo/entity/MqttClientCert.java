package com.zendevo.zendevo.entity;

public class MqttClientCert {
    private int notAfter;

    public int getNotAfter() {
        return notAfter;
    }
}
