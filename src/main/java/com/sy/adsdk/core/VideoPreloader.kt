package com.sy.adsdk.core

import android.content.Context
import java.io.File
import okhttp3.Request

/**
 * Fetches an ad's video ahead of its show into the SDK's video cache folder
 * (cacheDir/syad_video, named by the url's MD5), once per url.
 */
object VideoPreloader {
    private val loading = java.util.Collections.newSetFromMap(java.util.concurrent.ConcurrentHashMap<String, Boolean>())

    @JvmStatic
    fun get(): VideoPreloader = this

    /** The cached file of the url, whether or not it has been fetched yet. */
    @JvmStatic
    fun cacheFile(context: Context, url: String): File =
        File(File(context.cacheDir, "syad_video"), CryptoUtil.digest(url) + ".mp4")

    fun preload(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty() || !url.startsWith("http")) return
        val target = cacheFile(context, url)
        if (target.exists() || !loading.add(url)) return
        AdSdkTaskRunner.submit {
            try {
                target.parentFile?.mkdirs()
                val tmp = File(target.path + ".tmp")
                HttpClientProvider.defaultClient().newCall(Request.Builder().url(url).build()).execute().use { resp ->
                    val body = resp.body
                    if (resp.isSuccessful && body != null) {
                        body.byteStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
                        tmp.renameTo(target)
                        if (AdLog.enabled) AdLog.log("", "video preloaded $url -> ${target.length()} bytes")
                    }
                }
            } catch (t: Throwable) {
                AdLog.logException(t)
            } finally {
                loading.remove(url)
            }
        }
    }
}
