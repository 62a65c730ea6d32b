package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A PTZ preset position of a camera (mac): the name the camera knows it by, the name the user gave
 * it on the server (cloud_name), the address of its picture, and whether that picture is loading.
 */
public class PresetInfo implements Serializable {
    private String _name;
    private String _mac;
    private String cloud_name;
    private String downloadUrl;
    private boolean loading;

    public PresetInfo(String name, String mac) {
        this(name, mac, "", "");
    }

    public PresetInfo(String name, String mac, String cloudName, String downloadUrl) {
        this._name = name;
        this._mac = mac;
        this.cloud_name = cloudName;
        this.downloadUrl = downloadUrl;
    }

    public String get_name() {
        return _name;
    }

    public String get_mac() {
        return _mac;
    }

    public String getCloud_name() {
        return cloud_name;
    }

    public void setCloud_name(String cloudName) {
        this.cloud_name = cloudName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public void set_mac(String _mac) {
        this._mac = _mac;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
