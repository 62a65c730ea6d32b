package com.zendevo.zendevo.entity;

public class ProtocolInfo {
    private String _url;
    private int protocolType;

    public String get_url() {
        return _url;
    }

    public int getProtocolType() {
        return protocolType;
    }
}
