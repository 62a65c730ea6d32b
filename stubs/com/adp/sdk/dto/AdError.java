// Stand-in for the ADP ad network SDK (com.adp.sdk), which is not available here:
// an error as the network reports it.
package com.adp.sdk.dto;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
