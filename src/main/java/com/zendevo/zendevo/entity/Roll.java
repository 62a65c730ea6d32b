package com.zendevo.zendevo.entity;

public class Roll {
    private String _title;
    private FaceDetectMessage[] rollFiles;

    public String get_title() {
        return _title;
    }

    public void set_title(String _title) {
        this._title = _title;
    }

    public void setRollFiles(FaceDetectMessage[] rollFiles) {
        this.rollFiles = rollFiles;
    }
}
