/*
 * Pairs a switch name with an integer value in a plain bean whose accessors copy the snake_case
 * field names and pass any value, null included, through unchecked.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A smart switch of a home/away mode and its value.
 */
public class SmartSetting implements Serializable {
    private String switch_name;
    private int switch_value;

    public String getSwitch_name() {
        return switch_name;
    }

    public int getSwitch_value() {
        return switch_value;
    }

    public void setSwitch_name(String switch_name) {
        this.switch_name = switch_name;
    }

    public void setSwitch_value(int switch_value) {
        this.switch_value = switch_value;
    }
}
