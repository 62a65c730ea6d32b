package com.zendevo.zendevo.entity.rule;

public class RuleEngine {
    private ENUM state;
    private Trigger triggers;
    private String id;
    private Action actions;
    private String name;

    public ENUM getState() {
        return state;
    }

    public Trigger getTriggers() {
        return triggers;
    }

    public void setTriggers(Trigger triggers) {
        this.triggers = triggers;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Action getActions() {
        return actions;
    }

    public void setActions(Action actions) {
        this.actions = actions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
