package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * An AI label switch of a camera: the label and whether it is on.
 */
public class SmartSwitch implements Serializable {
    private int labelId;
    private int switch_value;
    private String switch_name;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    /** 1 when the label's alarm is on. */
    public int getSwitch_value() {
        return switch_value;
    }

    public void setSwitch_value(int switchValue) {
        this.switch_value = switchValue;
    }

    /** The switch's name; "add_ai" marks the entry that opens the label picker. */
    public String getSwitch_name() {
        return switch_name;
    }
}
