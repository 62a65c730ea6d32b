package com.norvabex.unionsdk;

import android.content.Context;

/**
 * Finds the client of an ad network by its adn type. No network SDK is linked into this build,
 * so every type is unsupported: getQiClient throws, and there is no bidding token or buyer id.
 */
public class QiClientFactory {

    public static QiClient getQiClient(int adnType, Context context) {
        throw new IllegalArgumentException("adn type not support: " + adnType);
    }

    public static String getToken(Context context, int adnType, QiSlot slot) {
        return null;
    }

    public static String getGDTBuyerId() {
        return null;
    }
}
