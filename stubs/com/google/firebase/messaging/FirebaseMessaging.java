// Stand-in for Firebase Cloud Messaging's entry class. The real package is served, but it needs
// about twenty more Firebase/datatransport packages and an initialised FirebaseApp (values from a
// google-services file this app does not have), and it has no push service to reach here. Nothing
// registers remotely: getToken() fails with SERVICE_NOT_AVAILABLE, as the real one does on a
// device without Google Play services. The Task is Play services' real one.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
