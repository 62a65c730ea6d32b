/*
 * Holds one device's TSL model as three maps of Property, Function and Event; TSLModeParser looks
 * up values in getProperties by property id to attach definitions and display text.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A device's TSL model: the properties, functions and events its product defines, by id.
 */
public class IvyTSLMode implements Serializable {
    private String deviceId;
    private String productId;
    /**
     * Starts empty, but setProperties can replace it with null; TSLModeParser checks for null
     * before reading it.
     */
    private HashMap<String, Property> properties = new HashMap<>();
    private HashMap<String, Function> functions = new HashMap<>();
    private HashMap<String, Event> events = new HashMap<>();

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public HashMap<String, Property> getProperties() {
        return properties;
    }

    /**
     * Stores the given map itself, so later changes by the caller show through getProperties.
     */
    public void setProperties(HashMap<String, Property> properties) {
        this.properties = properties;
    }

    public HashMap<String, Function> getFunctions() {
        return functions;
    }

    public void setFunctions(HashMap<String, Function> functions) {
        this.functions = functions;
    }

    public HashMap<String, Event> getEvents() {
        return events;
    }

    public void setEvents(HashMap<String, Event> events) {
        this.events = events;
    }
}
