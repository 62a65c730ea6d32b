// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which the registry does not serve.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
