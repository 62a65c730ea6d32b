package com.sy.adsdk.core

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The SDK's okhttp clients: one shared default client, and clients with their own timeouts for
 * tracking urls. okEnabled is cleared when okhttp cannot be linked at run time.
 */
object HttpClientProvider {
    @JvmField
    @Volatile
    var okEnabled = true

    private val client: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun defaultClient(): OkHttpClient = client

    @JvmStatic
    fun createClient(connectTimeoutMs: Long, readTimeoutMs: Long): OkHttpClient {
        return client.newBuilder()
            .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
            .build()
    }
}
