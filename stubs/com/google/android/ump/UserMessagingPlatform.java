// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which the registry does not serve: no consent form is required here, so asking for the privacy
// options form answers at once with the "not required" error the platform gives in that case.
package com.google.android.ump;

import android.app.Activity;

public class UserMessagingPlatform {
    public static final int INVALID_OPERATION = 3;

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) {
            listener.onConsentFormDismissed(new FormError(INVALID_OPERATION, "Privacy options form is not required."));
        }
    }
}
