package permission;

import java.util.List;

/**
 * The answer to a {@link PermissionRequest}. onDenied returns true when it handled the denial
 * itself (a rationale or settings dialog is then not shown by the request).
 */
public abstract class PermissionCallback {

    /**
     * Every requested permission is granted.
     */
    public void onGranted(int requestCode) {
    }

    /**
     * Some permissions were denied; returns whether the denial was handled.
     */
    public abstract boolean onDenied(int requestCode, List<String> denied);

    /**
     * After either answer: every permission that was asked.
     */
    public void onResult(int requestCode, List<String> all) {
    }
}
