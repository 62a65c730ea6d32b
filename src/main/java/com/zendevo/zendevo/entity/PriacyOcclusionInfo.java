package com.zendevo.zendevo.entity;

import java.util.List;

public class PriacyOcclusionInfo {
    public List area;
    private int enable;

    public void setIsEnable(int enable) {
        this.enable = enable;
    }
}
