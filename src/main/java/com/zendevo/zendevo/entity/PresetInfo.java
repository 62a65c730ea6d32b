package com.zendevo.zendevo.entity;

public class PresetInfo {
    private String _name;
    private boolean loading;
    private String cloud_name;
    private String _mac;

    public String get_name() {
        return _name;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getCloud_name() {
        return cloud_name;
    }

    public String get_mac() {
        return _mac;
    }
}
