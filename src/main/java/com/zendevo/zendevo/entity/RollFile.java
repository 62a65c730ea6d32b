package com.zendevo.zendevo.entity;

public class RollFile {
    private String _filePath;
    private String _fileName;
    private boolean _isVideo;

    public String get_filePath() {
        return _filePath;
    }

    public String get_fileName() {
        return _fileName;
    }

    public boolean is_isVideo() {
        return _isVideo;
    }
}
