/*
 * Lazily creates one shared instance whose only job is to open the privacy options form; the
 * instance keeps no state.
 */
package util;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Opens the user's privacy (ad consent) options through Google's consent platform.
 */
public class ConsentManager {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ConsentManager instance;

    private ConsentManager(Context context) {
    }

    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    instance = new ConsentManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void show(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // The listener hears when the form is dismissed, with a FormError if it could not be
        // shown.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
