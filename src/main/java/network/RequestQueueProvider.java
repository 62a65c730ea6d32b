package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's volley request queue (picture loads and uploads to the AI service), made once.
 */
public final class RequestQueueProvider {

    private static RequestQueue queue;

    private RequestQueueProvider() {
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /** A queue of its own, for loads that must not wait behind the shared queue. */
    public static RequestQueue newRequestQueue(Context context) {
        return Volley.newRequestQueue(context.getApplicationContext());
    }
}
