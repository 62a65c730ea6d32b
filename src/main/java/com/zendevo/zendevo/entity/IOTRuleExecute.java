package com.zendevo.zendevo.entity;

public class IOTRuleExecute {
    private EIOTEventMode ruleMode;
    private String ivid;
    private String deviceName;
    private int productType;
    private String presetName;

    public EIOTEventMode getRuleMode() {
        return ruleMode;
    }

    public String getIvid() {
        return ivid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getProductType() {
        return productType;
    }

    public String getPresetName() {
        return presetName;
    }
}
