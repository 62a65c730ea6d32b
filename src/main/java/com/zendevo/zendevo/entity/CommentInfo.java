package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A row of a simple choice list: its text, the value it stands for and whether it is checked.
 */
public class CommentInfo implements Serializable {
    private String name;
    private int object;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getObject() {
        return object;
    }

    public void setObject(int object) {
        this.object = object;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
