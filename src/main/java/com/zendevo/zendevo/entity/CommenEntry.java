package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * An item of a picker list: the object it stands for (a device, an alarm kind...) and whether
 * it is checked.
 */
public class CommenEntry implements Serializable {
    private Object data;
    private boolean check;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
