package com.norvabex.unionsdk;

import android.content.Context;

import adnetwork.NetworkQiClient;

/**
 * Finds the client of an ad network by its adn type. The networks are outside ad SDKs; their
 * stand-in client (adnetwork.NetworkQiClient) serves every type, with its bidding token and buyer
 * id.
 */
public class QiClientFactory {

    public static QiClient getQiClient(int adnType, Context context) {
        return new NetworkQiClient(adnType, context);
    }

    public static String getToken(Context context, int adnType, QiSlot slot) {
        return NetworkQiClient.getToken(adnType, slot);
    }

    public static String getGDTBuyerId() {
        return NetworkQiClient.getBuyerId();
    }
}
