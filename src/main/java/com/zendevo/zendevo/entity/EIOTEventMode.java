package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * The device function an IoT rule's condition or action uses: its key, the value it is given or
 * compared with, and the text shown for it.
 */
public class EIOTEventMode implements Serializable {
    private String eventID;
    private String eventValue;
    private String eventDescribe;

    public EIOTEventMode() {
    }

    public EIOTEventMode(String eventID, String eventValue, String eventDescribe) {
        this.eventID = eventID;
        this.eventValue = eventValue;
        this.eventDescribe = eventDescribe;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventDescribe() {
        return eventDescribe;
    }

    public void setEventDescribe(String eventDescribe) {
        this.eventDescribe = eventDescribe;
    }
}
