package com.zendevo.zendevo.entity;

public class AppVersionInfo {
    private String _buildVersion;
    private String _title;
    private String _desc;
    private boolean _necessary;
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
}
