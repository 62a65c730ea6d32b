// Stand-in for the JPush SDK's entry class (the SDK and its push service are not reachable here).
// Nothing registers remotely: the device never gets a registration ID, so getRegistrationID
// answers "" as the real SDK does before (or without) a successful registration, and no push
// notification is ever shown.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
    }
}
