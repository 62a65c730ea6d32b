/*
 * A fluent request that checks which of its permissions are still missing and returns early when
 * none are. Otherwise it needs a live front activity, may show the rationale dialog, and then
 * registers itself with PermissionManager before asking the system. The system's answer comes back
 * through PermissionManager.handleResult into onResult, which works out the denied list. A denial
 * goes first to the callback's onDenied, and the denied rationale dialog is shown only when that
 * returns false.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rationale.PermissionRationale;

/**
 * Asks the user for runtime permissions on the screen in front: optionally explains why first
 * (the rationale), asks the system, and reports to the callback; after a denial the callback can
 * show a dialog that leads to the app's settings.
 */
public class PermissionRequest {
    /**
     * Key under which PermissionManager keeps this request; a later request registered with the
     * same code replaces it. Defaults to 0.
     */
    private int requestCode;
    /**
     * Empty by default, so request() with no permissions set reports every permission granted at
     * once.
     */
    private String[] permissions = new String[0];
    private PermissionRationale rationale;
    private PermissionRationale deniedRationale;
    /**
     * The first rationale dialog appears only when this is true and a rationale is also set.
     */
    private boolean showRationale;
    /**
     * Used by both the rationale dialog and the denied dialog.
     */
    private boolean cancelable = true;
    private PermissionCallback callback;

    /**
     * A new request.
     */
    public static PermissionRequest getInstance() {
        return new PermissionRequest();
    }

    public PermissionRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    int getRequestCode() {
        return requestCode;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest setRationale(PermissionRationale rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * The dialog shown after a denial the callback did not handle.
     */
    public PermissionRequest setDeniedRationale(PermissionRationale rationale) {
        this.deniedRationale = rationale;
        return this;
    }

    public PermissionRequest setShowRationale(boolean show) {
        this.showRationale = show;
        return this;
    }

    public PermissionRequest setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public boolean hasPermission(String permission) {
        Context context = ZendevoApplication.getInstance();
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions not granted yet on the screen in front; with every one granted
     * the callback hears so at once.
     */
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                missing.add(permission);
            }
        }
        // Example: CAMERA and RECORD_AUDIO are both already granted, so onGranted then onResult
        // run with both, and nothing is registered or shown.
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(requestCode);
                callback.onResult(requestCode, Arrays.asList(permissions));
            }
            return;
        }
        // With no usable activity, the missing permissions count as denied without asking the
        // system.
        Activity activity = ActivityStack.topActivity;
        if (activity == null || activity.isFinishing()) {
            deny(missing);
            return;
        }
        // Only the missing permissions are asked, so the later onResult lists only these, not
        // every permission that was set.
        String[] asked = missing.toArray(new String[0]);
        // Cancel and dismissing the dialog both lead to deny, so the callback always hears
        // something.
        if (showRationale && rationale != null) {
            new AlertDialog.Builder(activity)
                    .setTitle(rationale.getTitle())
                    .setMessage(rationale.getMessage())
                    .setCancelable(cancelable)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(activity, asked))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> deny(missing))
                    .setOnCancelListener(dialog -> deny(missing))
                    .show();
        } else {
            ask(activity, asked);
        }
    }

    private void ask(Activity activity, String[] asked) {
        // Registers before asking so the answer can find this request.
        PermissionManager.getInstance().register(this);
        ActivityCompat.requestPermissions(activity, asked, requestCode);
    }

    void onResult(Activity activity, String[] asked, int[] results) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            // A result array shorter than the asked one counts the unmatched permissions as
            // denied. Example: two asked with results [GRANTED] gives the second one as denied.
            if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(requestCode);
            }
        } else {
            deny(denied);
        }
        // Runs after either branch, so onResult follows onGranted or the denial handling.
        if (callback != null) {
            callback.onResult(requestCode, Arrays.asList(asked));
        }
    }

    private void deny(List<String> denied) {
        boolean handled = callback != null && callback.onDenied(requestCode, denied);
        if (!handled && deniedRationale != null) {
            showDeniedRationale(deniedRationale);
        }
    }

    /**
     * A dialog explaining the denial, whose button opens the app's settings page.
     */
    public void showDeniedRationale(PermissionRationale rationale) {
        Activity activity = ActivityStack.topActivity;
        // Does nothing without an open activity or a rationale.
        if (activity == null || activity.isFinishing() || rationale == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(rationale.getTitle())
                .setMessage(rationale.getMessage())
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Opens the system's details page for this app's own package.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
