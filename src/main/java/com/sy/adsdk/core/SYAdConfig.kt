package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdInitConfig

/**
 * The init config the host passed, and the server address setting. The system property
 * "sy.adsdk.url" (or the environment variable SY_ADSDK_URL) replaces the SDK's built-in server
 * address for config, ad and event requests.
 */
object SYAdConfig {
    @JvmField
    @Volatile
    var defaultConfig: SYAdInitConfig? = null

    @JvmStatic
    fun serverUrl(builtIn: String): String {
        val custom = System.getProperty("sy.adsdk.url") ?: System.getenv("SY_ADSDK_URL")
        return (if (custom.isNullOrEmpty()) builtIn else custom).trimEnd('/')
    }

    /** The init config, under the name the url reporters read it by. */
    val config: SYAdInitConfig?
        get() = defaultConfig

    /** The remote config applied last, or null before the first one. */
    @JvmStatic
    fun remoteConfig(): ConfigPayload? = ConfigManager.instance.value.remoteConfig

    /** The "use_okhttp" switch of the remote config (off by default). */
    fun getEnableOkHttp(): Boolean = try {
        remoteConfig()?.getValue(false, "use_okhttp") as Boolean? ?: false
    } catch (t: Throwable) {
        false
    }
}
