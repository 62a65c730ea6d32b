/*
 * One name/value pair of a function call; ActionMessage holds a list of these, with both fields
 * kept as strings.
 */
package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

/**
 * An input value of a function.
 */
public class Input implements Serializable {
    private String value;
    private String name;

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }
}
