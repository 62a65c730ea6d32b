/*
 * Holds one condition of an IoT rule. It stores the device's ivid and name, its product type, the
 * function and value tested as an EIOTEventMode, and the relation and logic ids that join it with
 * the rule's other conditions. The constructor sets all six fields at once, setters can change
 * each one later, and none of them checks for null.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A condition of an IoT rule: the device (ivid) and its function that starts the rule, how it
 * joins the other conditions (relationId, logicId), and the device's name and product type.
 */
public class IOTRuleCondition implements Serializable {
    private String ivid;
    private EIOTEventMode ruleMode;
    private String relationId;
    private String logicId;
    private String deviceName;
    private String productType;

    /**
     * Arguments run ivid, mode, relationId, logicId, deviceName, productType. Since five of them
     * are Strings, swapping two string arguments still compiles without any error.
     */
    public IOTRuleCondition(String ivid, EIOTEventMode ruleMode, String relationId, String logicId,
                            String deviceName, String productType) {
        this.ivid = ivid;
        this.ruleMode = ruleMode;
        this.relationId = relationId;
        this.logicId = logicId;
        this.deviceName = deviceName;
        this.productType = productType;
    }

    public String getIvid() {
        return ivid;
    }

    public EIOTEventMode getRuleMode() {
        return ruleMode;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getLogicId() {
        return logicId;
    }

    public String getDeviceName() {
        return deviceName;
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

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setLogicId(String logicId) {
        this.logicId = logicId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
