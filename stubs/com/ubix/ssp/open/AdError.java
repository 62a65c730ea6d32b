// Stand-in for the UBiX ad network SDK (com.ubix.ssp.open), which is not available here:
// an error as the network reports it.
package com.ubix.ssp.open;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
