package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A group of cloud service products.
 */
public class CloudProductGroup implements Serializable {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
