/*
 * Holds one app release offered for update as a plain bean. Each setter stores its value unchecked
 * and each getter returns it as stored, so unset fields read null, false or zero. The underscore
 * names carry through to the accessors, such as get_title and set_title.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A release of the app offered for update: version, title and notes.
 */
public class AppVersionInfo implements Serializable {
    private String _buildVersion;
    private String _title;
    private String _desc;
    private boolean _necessary;
    /**
     * An int, not a string; getDownloadUri and setDownloadUri pass the number through unchanged.
     */
    private int downloadUri;

    public String get_buildVersion() {
        return _buildVersion;
    }

    public String get_title() {
        return _title;
    }

    public String get_desc() {
        return _desc;
    }

    public boolean is_necessary() {
        return _necessary;
    }

    public int getDownloadUri() {
        return downloadUri;
    }

    public void set_buildVersion(String _buildVersion) {
        this._buildVersion = _buildVersion;
    }

    public void set_title(String _title) {
        this._title = _title;
    }

    public void set_desc(String _desc) {
        this._desc = _desc;
    }

    public void set_necessary(boolean _necessary) {
        this._necessary = _necessary;
    }

    public void setDownloadUri(int downloadUri) {
        this.downloadUri = downloadUri;
    }
}
