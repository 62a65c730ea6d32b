package com.zendevo.zendevo.entity.rule;

import java.util.ArrayList;

public class TriggerDevice {
    private String type;
    private ShakeLimit shakeLimit;
    private ArrayList<Object> filters;

    public void setType(String type) {
        this.type = type;
    }

    public void setShakeLimit(ShakeLimit shakeLimit) {
        this.shakeLimit = shakeLimit;
    }

    public void setFilters(ArrayList<Object> filters) {
        this.filters = filters;
    }
}
