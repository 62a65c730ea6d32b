// Stand-in for Firebase Analytics. The real package is served, but it needs the Play services
// measurement packages and a google-services app id this app does not have, and it would upload
// to a host not reachable here. Events are taken and dropped: nothing is stored or sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
