package com.mqtt;

/**
 * The outcome of checking an MQTT client certificate the cloud signed.
 */
public enum EMqttCertVerifyResult {
    PASS,
    /** No certificate. */
    MISSING,
    /** Its validity already ended. */
    EXPIRED;

    public boolean isPass() {
        return this == PASS;
    }
}
