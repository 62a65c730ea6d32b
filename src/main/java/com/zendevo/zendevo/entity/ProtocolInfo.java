package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A user agreement the user has to accept: its kind and address.
 */
public class ProtocolInfo implements Serializable {
    private String _url;
    private String protocolType;

    public String get_url() {
        return _url;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void set_url(String _url) {
        this._url = _url;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }
}
