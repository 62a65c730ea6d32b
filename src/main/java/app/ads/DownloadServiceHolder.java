package app.ads;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.dalrito.sdk.EventTracker;

import java.util.HashMap;

/**
 * The download watch of the ad SDK: one receiver for the system's "download complete" broadcast,
 * shared by everyone who asked for it (refCount, guarded by LOCK). A finished download of an ad's
 * app is reported under the ad's session id (the download's description) and handed to the
 * package installer.
 */
public class DownloadServiceHolder {
    public static final Object LOCK = new Object();
    public static int refCount;
    private static final DownloadServiceHolder INSTANCE = new DownloadServiceHolder();

    public boolean registered;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            if (id != -1L) {
                onDownloadComplete(context, id);
            }
        }
    };

    public static DownloadServiceHolder getInstance() {
        return INSTANCE;
    }

    /** True while the receiver is registered. */
    public static boolean isActive() {
        synchronized (LOCK) {
            return INSTANCE.registered;
        }
    }

    /** Unregisters the receiver; the caller holds LOCK and has set refCount. */
    public static void release(Context context) {
        if (!INSTANCE.registered) {
            return;
        }
        try {
            context.unregisterReceiver(INSTANCE.receiver);
        } catch (IllegalArgumentException e) {
            AdLog.exception(e);
        }
        INSTANCE.registered = false;
        AdLog.info("DownloadService download monitor released");
    }

    private static void onDownloadComplete(Context context, long id) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        String sessionId = null;
        boolean success = false;
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                sessionId = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_DESCRIPTION));
                success = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        == DownloadManager.STATUS_SUCCESSFUL;
            }
        } catch (Throwable e) {
            AdLog.exception(e);
            return;
        }
        if (sessionId == null || sessionId.isEmpty()) {
            // Not a download the SDK started.
            return;
        }
        HashMap<String, String> extra = new HashMap<>();
        extra.put("downloadId", String.valueOf(id));
        EventTracker.reportWithExtras(sessionId, extra, success ? "action.ad.download.end" : "action.ad.download.fail", 1);
        if (!success) {
            return;
        }
        Uri apk = manager.getUriForDownloadedFile(id);
        if (apk != null) {
            try {
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            } catch (Throwable e) {
                AdLog.warn("no installer for the ad app: " + e);
            }
        }
    }
}
