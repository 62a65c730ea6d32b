/*
 * Describes one function of an IoT device that a rule can use. It holds the device's ivid and
 * name, the function as an EIOTEventMode (key, value and text), an array of further options, a
 * preset name, and the logic and relation ids that tie it into a condition. All fields are set and
 * read through accessors with no checks.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A function of an IoT device a rule can use, with its options.
 */
public class IOTDeviceFunction implements Serializable {
    private int smartCtrl;
    private String deviceName;
    private EIOTEventMode funcMode;
    private String ivid;
    private String[] secondOptions;
    private String presetName;
    private String logicId;
    private String relationId;

    public int getSmartCtrl() {
        return smartCtrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public EIOTEventMode getFuncMode() {
        return funcMode;
    }

    public String getIvid() {
        return ivid;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements also changes this
     * function's options.
     */
    public String[] getSecondOptions() {
        return secondOptions;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public String getLogicId() {
        return logicId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setSmartCtrl(int smartCtrl) {
        this.smartCtrl = smartCtrl;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFuncMode(EIOTEventMode funcMode) {
        this.funcMode = funcMode;
    }

    public void setIvid(String ivid) {
        this.ivid = ivid;
    }

    public void setSecondOptions(String[] secondOptions) {
        this.secondOptions = secondOptions;
    }

    public void setLogicId(String logicId) {
        this.logicId = logicId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
