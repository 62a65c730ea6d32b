/*
 * Flags and a text encoding that TSL properties, functions and events each carry as one Expand;
 * StringType also holds one to say how its text is encoded.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

/**
 * Extra facts of a TSL item: read-only, usable as a rule action or condition, text encoding.
 */
public class Expand implements Serializable {
    /**
     * Booleans default to false, so an Expand never filled from data reports writable and not
     * usable in rules.
     */
    private boolean readOnly;
    private boolean ruleExec;
    private boolean ruleCondition;
    private String encodeType;

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isRuleExec() {
        return ruleExec;
    }

    public void setRuleExec(boolean ruleExec) {
        this.ruleExec = ruleExec;
    }

    public boolean isRuleCondition() {
        return ruleCondition;
    }

    public void setRuleCondition(boolean ruleCondition) {
        this.ruleCondition = ruleCondition;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }
}
