package network;

import android.content.Context;

/**
 * The request context handed to download.DownloadManager before a download: the app's context,
 * through which the downloads reach the account and the app's files.
 */
public class RequestMessage {

    private final Context context;

    public RequestMessage(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
