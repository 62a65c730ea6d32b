/*
 * Holds one rule action as plain data: a Configuration naming the target device and the message to
 * send, plus executor and name strings; RuleEngine keeps a list of these.
 */
package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

/**
 * An action of a rule-engine rule: what it runs on which device.
 */
public class Action implements Serializable {
    /**
     * Null until setConfiguration is called.
     */
    private Configuration configuration;
    private String executor;
    private String name;

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
