// Stand-in for the JPush SDK's notification style (the SDK is not served). It only holds the
// style fields the app sets; the JPushInterface stand-in never shows a push notification.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
