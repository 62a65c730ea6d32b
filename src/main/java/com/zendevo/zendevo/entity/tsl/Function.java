/*
 * Describes one TSL function: its id and display name, a FunctionInput list giving each input's id
 * and ValueType, and Expand extras such as rule use.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

import java.util.List;

/**
 * A function of a device's TSL model and its inputs.
 */
public class Function implements Serializable {
    private String id;
    private String name;
    /**
     * Null until setInputs is called, so a function whose inputs were never set returns null, not
     * an empty list.
     */
    private List<FunctionInput> inputs;
    private Expand expand;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<FunctionInput> getInputs() {
        return inputs;
    }

    public Expand getExpand() {
        return expand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInputs(List<FunctionInput> inputs) {
        this.inputs = inputs;
    }

    public void setExpand(Expand expand) {
        this.expand = expand;
    }
}
