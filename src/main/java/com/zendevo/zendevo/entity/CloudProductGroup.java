package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.entity.basestation.Serialinfo;

import java.io.Serializable;
import java.util.List;

/**
 * A group of cloud service products: its description and its plans; selected is the position of
 * the plan the user picked in it (-1 none).
 */
public class CloudProductGroup implements Serializable {
    private String desc;
    private List<Serialinfo> products;
    private int selected = -1;

    public List<Serialinfo> getProducts() {
        return products;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
