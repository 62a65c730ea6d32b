package com.zendevo.zendevo.entity;

public class CommenEntry {
    private Camera data;
    private boolean check;

    public Camera getData() {
        return data;
    }

    public void setData(Camera data) {
        this.data = data;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
