package com.zendevo.zendevo.entity.tsl;

import java.util.HashMap;

public class IvyTSLMode {
    private String deviceId;
    private String productId;
    private HashMap<String, Function> functions;
    private HashMap<String, Event> events;

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public HashMap<String, Function> getFunctions() {
        return functions;
    }

    public HashMap<String, Event> getEvents() {
        return events;
    }
}
