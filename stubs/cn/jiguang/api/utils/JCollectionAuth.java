// Stand-in for the JiGuang core SDK's data-collection consent switch (JCore; the SDK is not
// served). Nothing is collected or sent; the consent given is kept, and JPush registers only
// with it, as the real SDK does.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static volatile boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    /** The consent given last (not an SDK member: read by the JPush stand-in). */
    public static boolean isAuth() {
        return auth;
    }
}
