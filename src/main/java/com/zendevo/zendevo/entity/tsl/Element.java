package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

/**
 * A value of an enum data type and its display text.
 */
public class Element implements Serializable {
    private String value;
    private String text;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
