package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

/**
 * A trigger of a rule-engine rule: the device event that starts it.
 */
public class Trigger implements Serializable {
    private String trigger;
    private String name;
    private TriggerDevice device;

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDevice(TriggerDevice device) {
        this.device = device;
    }
}
