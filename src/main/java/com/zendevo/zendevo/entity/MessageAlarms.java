package com.zendevo.zendevo.entity;

import java.util.List;

public class MessageAlarms {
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
}
