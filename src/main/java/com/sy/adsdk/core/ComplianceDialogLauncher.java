package com.sy.adsdk.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sy.adsdk.ui.activity.AdLPageActivity;

/**
 * Shows one compliance page: a web address opens in the SDK's landing page, plain text in a
 * dialog under the title.
 */
public final class ComplianceDialogLauncher {
    private ComplianceDialogLauncher() {
    }

    public static void show(Context context, String title, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        try {
            if (content.startsWith("http://") || content.startsWith("https://")) {
                Intent intent = new Intent(context, AdLPageActivity.class);
                intent.putExtra("landingpage", content);
                ActivityNavigator.startActivity(context, intent);
                return;
            }
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }
}
