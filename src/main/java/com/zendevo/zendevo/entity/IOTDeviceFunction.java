package com.zendevo.zendevo.entity;

public class IOTDeviceFunction {
    private int smartCtrl;
    private String deviceName;
    private int funcMode;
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

    public int getFuncMode() {
        return funcMode;
    }

    public String getIvid() {
        return ivid;
    }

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
}
