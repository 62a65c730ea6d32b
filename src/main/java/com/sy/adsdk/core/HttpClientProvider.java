package com.sy.adsdk.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The SDK's okhttp clients: one shared default client, and clients with their own timeouts for
 * tracking urls. okEnabled is cleared when okhttp cannot be linked at run time.
 */
public final class HttpClientProvider {
    public static volatile boolean okEnabled = true;
    private static volatile OkHttpClient client;

    private HttpClientProvider() {
    }

    public static OkHttpClient defaultClient() {
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    public static OkHttpClient createClient(long connectTimeoutMs, long readTimeoutMs) {
        return defaultClient().newBuilder()
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }
}
