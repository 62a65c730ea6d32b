package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A row of the picture roll: its date title and the messages in it.
 */
public class Roll implements Serializable {
    private String _title;
    private MessageAlarm[] rollFiles;

    public String get_title() {
        return _title;
    }

    public void set_title(String _title) {
        this._title = _title;
    }

    public void setRollFiles(MessageAlarm[] rollFiles) {
        this.rollFiles = rollFiles;
    }

    public MessageAlarm[] getRollFiles() {
        return rollFiles;
    }
}
