package com.sy.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Starts the SDK's own screens. An intent without a component is sent to the class named by its
 * "plg_activity_cls" extra; outside an activity the screen opens in a new task.
 */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            if (intent.getComponent() == null) {
                String cls = intent.getStringExtra("plg_activity_cls");
                if (!TextUtils.isEmpty(cls)) {
                    intent.setClassName(context, cls);
                }
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            AdLog.logException(t);
            return false;
        }
    }
}
