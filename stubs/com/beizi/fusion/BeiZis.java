// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion), which is not available here:
// init only keeps the app id.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
