package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class SmartSwitch implements Serializable {
    private int labelId;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }
}
