/*
 * Describes one saved media file by path, name and video flag, and makes lists of them sortable by
 * name.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A photo or video the app saved, newest first when sorted (file names start with the time).
 */
public class RollFile implements Serializable, Comparable<RollFile> {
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

    @Override
    public int compareTo(RollFile other) {
        String mine = _fileName == null ? "" : _fileName;
        String theirs = other._fileName == null ? "" : other._fileName;
        // The operands are swapped so that sorting is descending: for names "b" and "a", "b" comes
        // first, and a null name, read as "", sorts after every non-empty name.
        return theirs.compareTo(mine);
    }

    public void set_filePath(String _filePath) {
        this._filePath = _filePath;
    }

    public void set_fileName(String _fileName) {
        this._fileName = _fileName;
    }

    public void set_isVideo(boolean _isVideo) {
        this._isVideo = _isVideo;
    }
}
