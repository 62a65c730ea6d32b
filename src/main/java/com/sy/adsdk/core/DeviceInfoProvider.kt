/*
 * Supplies three device identifiers to the rest of the SDK: the OAID, the Android ID and a browser
 * user-agent string. It keeps them in shared static fields. Each synchronized getter first checks
 * that the SDK is ready. It then tries, in order, the in-memory value, the value decrypted from
 * the sp_sy_adsdk preferences, and an outside source such as the custom controller, system
 * settings, WebView or a background task, and it stores any new value encrypted. Atomic flags
 * limit the slow lookups per process, and OAID callers that arrive during a background fetch wait
 * in pendingOaidCallbacks.
 */
package com.sy.adsdk.core

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.webkit.WebSettings
import com.sy.adsdk.api.SYCustomController
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

internal object DeviceInfoProvider {
    @JvmField var oaid: String? = ""
    @JvmField var androidId: String? = ""
    @JvmField var userAgent: String? = ""
    @JvmField var customController: SYCustomController? = null

    /**
     * Null means the compliance preference has not been read yet in this process; isCompliant
     * fills it in once.
     */
    @JvmField var complianceFlag: Boolean? = null
    /**
     * Set after the first system read attempt, whether it succeeded or threw, so getAndroidId
     * never queries Settings again in this process.
     */
    @JvmField @Volatile var androidIdFetched = AtomicBoolean(false)
    /**
     * Once true, getOaid returns "" without calling the callback unless a cached, stored or
     * controller value is found first.
     */
    @JvmField @Volatile var oaidAlreadyFetched = AtomicBoolean(false)
    @JvmField @Volatile var oaidRemoteFetching = AtomicBoolean(false)
    @JvmField @Volatile var zeroOaidRetried = AtomicBoolean(false)

    /**
     * Callbacks wait here while a background fetch is running; the code shown here delivers them
     * only in the branch where there is no context.
     */
    @JvmField val pendingOaidCallbacks = CopyOnWriteArrayList<OaidCallback>()

    @Synchronized
    fun getOaid(context: Context?, callback: OaidCallback?): String {
        try {
            // Readiness is promoted to true, once and for all, if the config store is initialized
            // or a non-empty deviceId is stored. Later calls then skip the preference read.
            var sdkReady = FeatureFlags.ready
            if (!sdkReady) {
                if (AdConfigStore.initialized) {
                    FeatureFlags.ready = true
                    sdkReady = true
                } else if (!TextUtils.isEmpty(SharedPrefs.getValue(context, "deviceId", "", "sp_sy_adsdk") as String? ?: "")) {
                    FeatureFlags.ready = true
                    sdkReady = true
                }
            }
            if (!sdkReady) {
                AdLog.log("", "getOAID fail, sdk not ready")
                callback?.onOaidResult("")
                return ""
            }

            if (!TextUtils.isEmpty(oaid)) {
                callback?.onOaidResult(oaid ?: "")
                return oaid ?: ""
            }

            // If decryption throws, stored stays "", so oaid is reset to empty and the lookup
            // falls through to the controller.
            var stored: String? = ""
            try {
                val saved = SharedPrefs.getValue(context, "ad_oaid", "", "sp_sy_adsdk") as String?
                if (saved != null) {
                    stored = CryptoUtil.decrypt(saved, "STORAGE_KEY_PLACEHOLDER_32_BYTES", true)
                }
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
            oaid = stored

            if (!TextUtils.isEmpty(oaid)) {
                callback?.onOaidResult(oaid ?: "")
                try {
                    // An all-zero OAID is retried once in the background
                    if (!zeroOaidRetried.get() && TextUtils.equals("00000000-0000-0000-0000-000000000000", oaid)) {
                        zeroOaidRetried.compareAndSet(false, true)
                        AdSdkTaskRunner.post(StationSdk(System.currentTimeMillis(), context))
                    }
                } catch (t: Throwable) {
                    AdLog.logException(t)
                }
                return oaid ?: ""
            }

            // A non-empty value from the controller is persisted and returned. If the controller
            // gives an empty value and forbids OAID use, the call ends with "" and no background
            // fetch.
            if (customController != null) {
                oaid = customController!!.oaid
                if (!TextUtils.isEmpty(oaid)) {
                    SharedPrefs.putEncrypted(context, "ad_oaid", oaid)
                    callback?.onOaidResult(oaid ?: "")
                    return oaid ?: ""
                }
                if (!customController!!.isCanUseOaid) {
                    callback?.onOaidResult("")
                    return ""
                }
            }

            if (AdLog.enabled) AdLog.log("", "getOAID sAlreadyGetOAID=$oaidAlreadyFetched, sRemoteOAIDGetting=$oaidRemoteFetching")

            if (oaidAlreadyFetched.get()) return ""

            // A second caller that arrives while a fetch is in flight gets "" and its callback is
            // queued to wait for the result.
            if (oaidRemoteFetching.get()) {
                if (callback != null) pendingOaidCallbacks.add(callback)
                return ""
            }
            oaidRemoteFetching.compareAndSet(false, true)

            // The background task receives the current time and the context; the result is
            // delivered outside this method.
            if (context != null) {
                if (callback != null) pendingOaidCallbacks.add(callback)
                val curTimeMs = System.currentTimeMillis()
                AdSdkTaskRunner.post(StationSdk(curTimeMs, context))
                return ""
            } else {
                oaidRemoteFetching.compareAndSet(true, false)
                oaidAlreadyFetched.compareAndSet(false, true)
                for (cb in pendingOaidCallbacks) {
                    cb.onOaidResult(oaid ?: "")
                }
                pendingOaidCallbacks.clear()
                return oaid ?: ""
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
        return ""
    }

    @Synchronized
    fun getAndroidId(context: Context): String {
        try {
            var sdkReady = FeatureFlags.ready
            if (!sdkReady) {
                if (AdConfigStore.initialized) {
                    FeatureFlags.ready = true
                    sdkReady = true
                } else if (!TextUtils.isEmpty(SharedPrefs.getValue(context, "deviceId", "", "sp_sy_adsdk") as String? ?: "")) {
                    FeatureFlags.ready = true
                    sdkReady = true
                }
            }
            if (!sdkReady) {
                AdLog.log("", "getAndroidId fail, sdk not ready")
                return ""
            }

            if (!TextUtils.isEmpty(androidId)) return androidId ?: ""

            var stored: String? = ""
            try {
                val saved = SharedPrefs.getValue(context, "ad_androdid", "", "sp_sy_adsdk") as String?
                if (saved != null) {
                    stored = CryptoUtil.decrypt(saved, "STORAGE_KEY_PLACEHOLDER_32_BYTES", true)
                }
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
            androidId = stored
            if (!TextUtils.isEmpty(androidId)) return androidId ?: ""

            // When the controller disallows Android ID use, its own androidId is returned even if
            // empty, and Settings is never read. Only a non-empty value is persisted.
            if (customController != null && !customController!!.isCanUseAndroidId) {
                androidId = customController!!.androidId
                if (!TextUtils.isEmpty(androidId)) {
                    SharedPrefs.putEncrypted(context, "ad_androdid", androidId)
                }
                return androidId ?: ""
            }

            // Without compliance the call returns "" before touching system settings.
            if (!isCompliant(context)) return ""

            if (androidIdFetched.get()) return ""

            val aid = Settings.Secure.getString(context.applicationContext.contentResolver, "android_id")
            // 9774d56d682e549c is a known shared ANDROID_ID value and is ignored
            if (!TextUtils.isEmpty(aid) && aid != "9774d56d682e549c") {
                androidId = aid
                SharedPrefs.putEncrypted(context, "ad_androdid", aid)
            }
            // The flag is set even when no usable value came back, so an empty or ignored ID is
            // not read again.
            androidIdFetched.compareAndSet(false, true)
            return androidId ?: ""
        } catch (t: Throwable) {
            AdLog.logException(t)
            androidIdFetched.compareAndSet(false, true)
        }
        return ""
    }

    @Synchronized
    fun getUserAgent(context: Context?): String {
        try {
            var sdkReady = FeatureFlags.ready
            if (!sdkReady) {
                if (AdConfigStore.initialized) {
                    FeatureFlags.ready = true
                    sdkReady = true
                } else if (!TextUtils.isEmpty(SharedPrefs.getValue(context, "deviceId", "", "sp_sy_adsdk") as String? ?: "")) {
                    FeatureFlags.ready = true
                    sdkReady = true
                }
            }
            if (!sdkReady) {
                AdLog.log("", "getUserAgent fail, sdk not ready")
                return ""
            }

            if (!TextUtils.isEmpty(userAgent)) return userAgent ?: ""

            var stored: String? = ""
            try {
                val saved = SharedPrefs.getValue(context, "ad_useragent", "", "sp_sy_adsdk") as String?
                if (saved != null) {
                    stored = CryptoUtil.decrypt(saved, "STORAGE_KEY_PLACEHOLDER_32_BYTES", true)
                }
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
            userAgent = stored
            if (!TextUtils.isEmpty(userAgent)) return userAgent ?: ""

            if (context == null) return ""

            // A non-empty WebView default is saved encrypted, so later process starts can read it
            // from preferences without creating WebView settings.
            userAgent = WebSettings.getDefaultUserAgent(context)
            if (!TextUtils.isEmpty(userAgent)) {
                SharedPrefs.putEncrypted(context, "ad_useragent", userAgent)
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
        // Runs after any exception above as well, so a failing WebView lookup still yields a user
        // agent built from Build fields.
        try {
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = buildUserAgent()
            }
        } catch (t: Throwable) {
        }
        return userAgent ?: ""
    }

    @JvmStatic
    fun buildUserAgent(): String {
        return try {
            "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE} ; ${Build.MODEL} Build/${Build.ID}; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/116.0.0.0 Mobile Safari/537.36"
        } catch (e: Throwable) {
            ""
        }
    }

    @JvmStatic
    fun isCompliant(context: Context): Boolean {
        if (complianceFlag == null) {
            complianceFlag = SharedPrefs.getValue(context, "ad_first_get_compliance", true, "sp_sy_adsdk") == true
            if (complianceFlag == true) {
                SharedPrefs.put(context, "ad_first_get_compliance", false)
            }
        }
        return complianceFlag == true
    }
}
