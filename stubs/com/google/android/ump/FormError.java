// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which the registry does not serve: an error of a consent form.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
