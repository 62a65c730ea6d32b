/*
 * Pairs a title with a list of MessageAlarm; both start null and are replaced only as a whole
 * through the setters, and the getter hands back the stored list itself, so edits to it show here.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The alarm messages of one group (one device or one day).
 */
public class MessageAlarms implements Serializable {
    private List<MessageAlarm> messageAlarms;
    private String title;

    public List<MessageAlarm> getMessageAlarms() {
        return messageAlarms;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessageAlarms(List<MessageAlarm> messageAlarms) {
        this.messageAlarms = messageAlarms;
    }
}
