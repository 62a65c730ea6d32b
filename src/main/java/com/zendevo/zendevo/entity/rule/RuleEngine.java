package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

/**
 * A rule of the rule engine: its name, run state, the triggers that start it and the actions it
 * runs.
 */
public class RuleEngine implements Serializable {
    private State state = new State();
    private List<Trigger> triggers = new ArrayList<>();
    private String id;
    private List<Action> actions = new ArrayList<>();
    private String name;

    public State getState() {
        return state;
    }

    public List<Trigger> getTriggers() {
        return triggers;
    }

    public void setTriggers(List<Trigger> triggers) {
        this.triggers = triggers;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The rule's run state as the server names it ("started", "stopped"). */
    public static class State implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /** Adds one Trigger to the list. */
    public void setTriggers(Trigger item) {
        if (triggers == null) {
            triggers = new ArrayList<>();
        }
        triggers.add(item);
    }

    /** Adds one Action to the list. */
    public void setActions(Action item) {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        actions.add(item);
    }
}
