package permission;

import android.app.Activity;
import android.util.SparseArray;

/**
 * Routes the system's permission answers to the request that asked: activities hand their
 * onRequestPermissionsResult here.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    private final SparseArray<PermissionRequest> pending = new SparseArray<>();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    synchronized void register(PermissionRequest request) {
        pending.put(request.getRequestCode(), request);
    }

    /**
     * The system's answer for a request code; the waiting request gets it (once).
     */
    public void handleResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        PermissionRequest request;
        synchronized (this) {
            request = pending.get(requestCode);
            pending.remove(requestCode);
        }
        if (request != null) {
            request.onResult(activity, permissions, grantResults);
        }
    }
}
