package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;

public class RuleEngineDeviceDetail {
    private String productId;
    private IvyTSLMode ivyTSLMode;
    private Action deviceFunctions;
    private Trigger deviceEvents;

    public String getProductId() {
        return productId;
    }

    public IvyTSLMode getIvyTSLMode() {
        return ivyTSLMode;
    }

    public void setIvyTSLMode(IvyTSLMode ivyTSLMode) {
        this.ivyTSLMode = ivyTSLMode;
    }

    public Action getDeviceFunctions() {
        return deviceFunctions;
    }

    public void setDeviceFunctions(Action deviceFunctions) {
        this.deviceFunctions = deviceFunctions;
    }

    public Trigger getDeviceEvents() {
        return deviceEvents;
    }

    public void setDeviceEvents(Trigger deviceEvents) {
        this.deviceEvents = deviceEvents;
    }
}
