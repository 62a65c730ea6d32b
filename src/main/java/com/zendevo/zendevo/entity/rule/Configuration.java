/*
 * Ties an action to its target: Action holds one Configuration, which names the device and product
 * ids and holds the ActionMessage to send.
 */
package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

/**
 * Where an action goes: the device, its product and the message.
 */
public class Configuration implements Serializable {
    /**
     * Null until setMessage; the message is the only field with a getter.
     */
    private ActionMessage message;
    private String productId;
    private String deviceId;

    public ActionMessage getMessage() {
        return message;
    }

    public void setMessage(ActionMessage message) {
        this.message = message;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
