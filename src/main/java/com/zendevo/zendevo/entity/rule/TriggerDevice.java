/*
 * Describes the device side of a Trigger: the device, product and model ids, a type string, a
 * ShakeLimit and a list of filters, all filled only through setters.
 */
package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The device a trigger listens to, with its filters and limit.
 */
public class TriggerDevice implements Serializable {
    private String type;
    private ShakeLimit shakeLimit;
    /**
     * The filters are untyped objects, and the list is stored as given, not copied.
     */
    private ArrayList<Object> filters;
    private String deviceId;
    private String productId;
    private String modelId;

    public void setType(String type) {
        this.type = type;
    }

    public void setShakeLimit(ShakeLimit shakeLimit) {
        this.shakeLimit = shakeLimit;
    }

    public void setFilters(ArrayList<Object> filters) {
        this.filters = filters;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
}
