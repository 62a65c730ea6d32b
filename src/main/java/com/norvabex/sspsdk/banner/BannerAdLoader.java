package com.norvabex.sspsdk.banner;

import android.content.Context;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;

/**
 * The banner entry of the SDK. This SDK has no banner format (no banner slot type, no banner
 * view; IQyBanner is only a marker), so every banner request fails with code 7.
 */
public class BannerAdLoader {
    public static final int ERROR_UNSUPPORTED = 7;

    public static void load(Context context, QyAdSlot slot, IQYNative.BannerAdListener listener) {
        if (listener != null) {
            listener.onError(ERROR_UNSUPPORTED, "banner ads are not supported");
        }
    }
}
