package com.zendevo.zendevo.entity.tsl;

public class Expand {
    private boolean ruleExec;
    private boolean ruleCondition;

    public boolean isRuleExec() {
        return ruleExec;
    }

    public boolean isRuleCondition() {
        return ruleCondition;
    }
}
