package com.zendevo.zendevo.entity;

public class MoreSetingDeviceEntry {
    private boolean check;
    private String tv_name;

    public boolean isCheck() {
        return check;
    }

    public String getTv_name() {
        return tv_name;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
