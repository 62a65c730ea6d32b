// Stand-in for the JiGuang core SDK's data-collection consent switch (JCore; the SDK is not
// served). Nothing is collected or sent, so the consent given changes nothing here.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean enable) {
    }
}
