/*
 * Shows a transparent permission prompt and reports the outcome through a one-shot callback. The
 * callback is taken from pendingCallbacks using the nonzero index extra. onCreate then lays out an
 * edge-to-edge window and asks only for the permissions of the requested type that are not yet
 * held. The callback receives true when nothing is missing or every requested permission is
 * granted, and false otherwise, after which the activity finishes.
 */
package com.sy.adsdk.core.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sy.adsdk.R;
import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.DensityUtils;
import com.sy.adsdk.core.PermissionRequest;
import com.sy.adsdk.core.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

public final class AdPermissionActivity extends Activity {
    /**
     * Shared across launches and keyed by the index extra. Each entry is removed as soon as an
     * activity claims it, so a callback is handed out once.
     */
    public static final LinkedHashMap pendingCallbacks = new LinkedHashMap();
    public static int requestCounter = 0;
    public Function1 callback;

    /**
     * Sets the top margin to the status bar height plus 20 dp, converted to pixels, so the content
     * sits below the status bar in the edge-to-edge window. Views whose layout params carry no
     * margins are left unchanged.
     */
    public static final void applyTopMargin(View contentView, AdPermissionActivity activity) {
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.topMargin = ScreenUtils.getStatusBarHeight(activity) + DensityUtils.dpToPx(20);
            contentView.setLayoutParams(lp);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int index = getIntent().getIntExtra("index", 0);
        String type = getIntent().getStringExtra("type");
        AdLog.log("", "type=" + type + ", index=" + index);
        // Index 0 is also the fallback when the extra is missing, and in that case the activity
        // closes without calling any callback.
        if (index == 0) {
            finish();
            return;
        }

        callback = (Function1) pendingCallbacks.get(index);
        pendingCallbacks.remove(index);

        setContentView(R.layout.syad_activity_permission_request);

        View contentView = findViewById(R.id.syad_ll_content);
        if (contentView != null) {
            // Posted so the margin is applied on a later pass of the main thread, once the view is
            // attached.
            contentView.post(() -> {
                applyTopMargin(contentView, this);
            });
        }

        overridePendingTransition(0, 0);

        Window window = getWindow();
        int sdkInt = Build.VERSION.SDK_INT;

        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        if (sdkInt >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        }

        window.setBackgroundDrawableResource(android.R.color.transparent);
        // NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
        // WATCH_OUTSIDE_TOUCH still reports them to this window as outside events.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);

        PermissionRequest permissionRequest = null;
        // Only the notify type maps to a PermissionRequest. Any other or missing type answers the
        // callback with false and finishes.
        if (TextUtils.equals(type, "notify")) {
            permissionRequest = PermissionRequest.NOTIFY;
        }
        if (permissionRequest != null) {
            Iterable permissions = permissionRequest.permissions;
            ArrayList invalidPermissions = new ArrayList();

            // keep only the permissions that are not granted yet
            for (String permission : (Iterable<String>) permissions) {
                int result = checkPermission(permission, Process.myPid(), Process.myUid());
                if (result != PackageManager.PERMISSION_GRANTED) {
                    invalidPermissions.add(permission);
                }
            }

            // When every permission is already granted, no dialog is shown and the callback gets
            // true at once.
            if (invalidPermissions.isEmpty()) {
                if (callback != null) {
                    callback.invoke(true);
                }
                if (!isFinishing() && !isDestroyed()) {
                    finish();
                }
            } else {
                AdLog.log("", "request permission =" + invalidPermissions);
                // Request code 10000 ties the answer to onRequestPermissionsResult, which ignores
                // any other code.
                requestPermissions((String[]) invalidPermissions.toArray(new String[0]), 10000);
            }

            TextView tvPersTitle = (TextView) findViewById(R.id.syad_tv_pers_title);
            if (tvPersTitle != null) {
                tvPersTitle.setText(permissionRequest.title);
            }

            TextView tvPersDesc = (TextView) findViewById(R.id.syad_tv_pers_desc);
            if (tvPersDesc != null) {
                tvPersDesc.setText(permissionRequest.description);
            }
        } else {
            if (callback != null) {
                callback.invoke(false);
            }
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Example: results [GRANTED, DENIED] give false, [GRANTED, GRANTED] give true, and an
        // empty array gives false.
        if (requestCode == 10000) {
            // an empty result means the request was cancelled
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }

            if (AdLog.enabled) AdLog.log("", "request permission=" + java.util.Arrays.toString(permissions) + ", result=" + granted);

            // Either way the callback is called once and the activity finishes, unless it is
            // already finishing or destroyed.
            if (granted) {
                if (callback != null) {
                    callback.invoke(true);
                }
                if (!isFinishing() && !isDestroyed()) {
                    finish();
                }
            } else {
                if (callback != null) {
                    callback.invoke(false);
                }
                if (!isFinishing() && !isDestroyed()) {
                    finish();
                }
            }
        }
    }
}
