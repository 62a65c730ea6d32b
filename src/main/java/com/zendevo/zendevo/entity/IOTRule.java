/*
 * Holds one IoT rule: lists of IOTRuleCondition and IOTRuleExecute entries, a rule type, start and
 * end times as strings, an id, a name, an on/off status and an order value. Both lists start as
 * empty ArrayLists. Each can be replaced whole by its List setter or grown one entry at a time by
 * its single-item overload.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

/**
 * A rule of IoT devices: its conditions, actions, time window and whether it is on.
 */
public class IOTRule implements Serializable {
    private List<IOTRuleExecute> iotRuleExecutes = new ArrayList<>();
    private int ruleType;
    private String stime;
    private String etime;
    private List<IOTRuleCondition> iotRuleConditions = new ArrayList<>();
    private String ruleId;
    private String ruleName;
    private boolean status;
    private int order;

    /**
     * Returns the live list, so adds or removes made by a caller change this rule directly.
     */
    public List<IOTRuleExecute> getIotRuleExecutes() {
        return iotRuleExecutes;
    }

    public void setIotRuleExecutes(List<IOTRuleExecute> iotRuleExecutes) {
        this.iotRuleExecutes = iotRuleExecutes;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public List<IOTRuleCondition> getIotRuleConditions() {
        return iotRuleConditions;
    }

    public void setIotRuleConditions(List<IOTRuleCondition> iotRuleConditions) {
        this.iotRuleConditions = iotRuleConditions;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getOrder() {
        return order;
    }

    /** Adds one IOTRuleCondition to the list. */
    public void setIotRuleConditions(IOTRuleCondition item) {
        // A List setter may have stored null, so the list is created again before adding;
        // otherwise the add would throw NullPointerException.
        if (iotRuleConditions == null) {
            iotRuleConditions = new ArrayList<>();
        }
        iotRuleConditions.add(item);
    }

    /** Adds one IOTRuleExecute to the list. */
    public void setIotRuleExecutes(IOTRuleExecute item) {
        // This uses the same guard as for conditions: a null list is replaced by a new one, so
        // even after setIotRuleExecutes(null) a null list never stops the add.
        if (iotRuleExecutes == null) {
            iotRuleExecutes = new ArrayList<>();
        }
        iotRuleExecutes.add(item);
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
