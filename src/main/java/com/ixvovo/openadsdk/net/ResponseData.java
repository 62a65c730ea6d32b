package com.ixvovo.openadsdk.net;

/**
 * A received response: its HTTP code and body.
 */
public class ResponseData {
    private final int code;
    private String data;

    public ResponseData(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
