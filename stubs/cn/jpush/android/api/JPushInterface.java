// Stand-in for the JPush SDK's entry class (the SDK and its push service are not reachable here).
// init registers the device locally, as the real SDK does on its first start: with the
// data-collection consent (JCollectionAuth) given, it issues a random registration ID once and
// keeps it in the app's preferences; getRegistrationID answers it, and "" before (or without) a
// registration. No push notification is ever shown.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;

public class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static final String KEY_ID = "registration_id";

    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (JCollectionAuth.isAuth() && !prefs.contains(KEY_ID)) {
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    public static void resumePush(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
    }
}
