/*
 * Holds one action of an IoT rule: the target device's ivid, name and product type, the function
 * and value to apply as an EIOTEventMode, and a preset name. All five fields come from the
 * constructor and can be changed by setters, which do no checks.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * An action of an IoT rule: the device (ivid) and the function it executes, the device's name,
 * the preset it moves to (cameras) and the device's product type.
 */
public class IOTRuleExecute implements Serializable {
    private String ivid;
    private EIOTEventMode ruleMode;
    private String deviceName;
    private String presetName;
    private String productType;

    /**
     * Arguments run ivid, mode, deviceName, presetName, productType. Four of them are Strings, so
     * a swapped pair still compiles without any error.
     */
    public IOTRuleExecute(String ivid, EIOTEventMode ruleMode, String deviceName, String presetName,
                          String productType) {
        this.ivid = ivid;
        this.ruleMode = ruleMode;
        this.deviceName = deviceName;
        this.presetName = presetName;
        this.productType = productType;
    }

    public String getIvid() {
        return ivid;
    }

    public EIOTEventMode getRuleMode() {
        return ruleMode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPresetName() {
        return presetName;
    }

    public String getProductType() {
        return productType;
    }

    public void setIvid(String ivid) {
        this.ivid = ivid;
    }

    public void setRuleMode(EIOTEventMode ruleMode) {
        this.ruleMode = ruleMode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
