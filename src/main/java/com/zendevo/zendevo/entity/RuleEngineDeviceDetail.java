/*
 * Collects a device's TSL model, identifiers and two lists, device functions (Action) and events
 * (Trigger), which start empty. Each list can be replaced as a whole by its List setter or grown
 * one item at a time by the overload that takes a single element. deviceId and deviceName have
 * setters only.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;
import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;

/**
 * A device as the rule engine sees it: its TSL model and the functions and events it offers.
 */
public class RuleEngineDeviceDetail implements Serializable {
    private String productId;
    private IvyTSLMode ivyTSLMode;
    private List<Action> deviceFunctions = new ArrayList<>();
    private List<Trigger> deviceEvents = new ArrayList<>();
    private String deviceId;
    private String deviceName;

    public String getProductId() {
        return productId;
    }

    public IvyTSLMode getIvyTSLMode() {
        return ivyTSLMode;
    }

    public void setIvyTSLMode(IvyTSLMode ivyTSLMode) {
        this.ivyTSLMode = ivyTSLMode;
    }

    public List<Action> getDeviceFunctions() {
        return deviceFunctions;
    }

    public void setDeviceFunctions(List<Action> deviceFunctions) {
        this.deviceFunctions = deviceFunctions;
    }

    public List<Trigger> getDeviceEvents() {
        return deviceEvents;
    }

    public void setDeviceEvents(List<Trigger> deviceEvents) {
        this.deviceEvents = deviceEvents;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /** Adds one Trigger to the list. */
    public void setDeviceEvents(Trigger item) {
        // Recreates the list when the List setter was earlier given null, so adding never throws
        // on a null field.
        if (deviceEvents == null) {
            deviceEvents = new ArrayList<>();
        }
        deviceEvents.add(item);
    }

    /** Adds one Action to the list. */
    public void setDeviceFunctions(Action item) {
        // Same null guard as for events; items are appended, so calling this twice with one Action
        // stores it twice.
        if (deviceFunctions == null) {
            deviceFunctions = new ArrayList<>();
        }
        deviceFunctions.add(item);
    }
}
