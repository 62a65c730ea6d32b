package com.zendevo.zendevo.entity;

public class IOTRuleCondition {
    private EIOTEventMode ruleMode;
    private String ivid;
    private String relationId;
    private String logicId;

    public EIOTEventMode getRuleMode() {
        return ruleMode;
    }

    public String getIvid() {
        return ivid;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getLogicId() {
        return logicId;
    }
}
