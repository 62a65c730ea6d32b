/*
 * Fetches the ad SDK's remote configuration, applies it to shared registries and feature flags,
 * and caches it on disk for later runs. load hands loadConfig to a task runner. loadConfig may
 * apply the cached copy first, then requestConfig sends an encrypted, signed POST whose reply
 * reaches onConfigResponse. That handler retries, falls back to the cache through onConfigFailed,
 * or applies the server data and queues saveConfigCache. applyConfig is the common sink: it fills
 * the slot registry, schedules the app inventory refresh and fires the callbacks, and for fresh
 * data it queues applyFeatureFlags, with retryCount, initDone and cacheFirst carried between
 * calls.
 */
package com.sy.adsdk.core

import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray

import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdPluginProxy

import java.io.File

import kotlin.properties.Delegates

import org.json.JSONObject

/**
 * Holds the state of one configuration cycle; config supplies the appId and appSecret used for the
 * request body, signing headers, decrypting encrypted replies and naming the per-app cache file.
 */
class AdConfigManager(val config: SYAdInitConfig) {
    /**
     * Wall-clock milliseconds of the latest requestConfig call; onConfigResponse subtracts it to
     * report costTime on every outcome event.
     */
    var requestTime: Long = 0
    /**
     * Counts retried failures: with retryCount 0, 1 and 2 a failed reply triggers another request,
     * so one initial request plus three retries are sent before onConfigFailed takes over.
     */
    var retryCount = 0
    /**
     * Receives (0, "") after a successful applyConfig with callbackResult true, or an error code
     * and message; load replaces it on each call.
     */
    var configCallback: ((Int, String?) -> Unit)? = null
    /**
     * Init hook: loadConfig detaches it when the stored no-wait flag is on, otherwise applyConfig
     * invokes it when cached data is applied with sdk_init_opt enabled.
     */
    var initCallback: (() -> Unit)? = null
    /**
     * When false, a failed reply only reports an event, with no retry and no callback, and
     * applyConfig never takes the async_get_appinv_first path.
     */
    var retryAllowed = true
    /**
     * Gates applyFeatureFlags for fresh configs and the write of the shared syad_adconfig.dat file
     * in saveConfigCache.
     */
    var cacheEnabled = true
    /**
     * One-shot switch: loadConfig applies the cached config before the network request only while
     * this is true, then resets it.
     */
    var cacheFirst = false
    /**
     * The "ct" value of the last successful reply, persisted as "interval" by saveConfigCache.
     */
    var configType = 0

    /**
     * Set once cached config has been applied with sdk_init_opt on; afterwards applyConfig's
     * async_get_appinv_first path yields false.
     */
    var initDone = false
    /**
     * The callback is stored in the field before the task is queued, so onConfigResponse and
     * onConfigFailed, which use the field, report to the latest caller.
     */
    fun load(callback: ((Int, String?) -> Unit)?) {
        this.configCallback = callback
        AdSdkTaskRunner.submit { loadConfig(callback) }
    }

    private fun loadConfig(callback: ((Int, String?) -> Unit)?) {
        try{
            if(AdLog.enabled) AdLog.log("", "config cacheFirst=${cacheFirst}, thread=${Thread.currentThread().name}")
            if (cacheFirst) {
                val context = AppContextProvider.getContext()
                // Delegates.notNull makes a read before assignment throw; both the try and the
                // catch branch assign it, so the later read is always set.
                var firstCallback by Delegates.notNull<Boolean>()
                try {
                    // The no-wait flag is read from the settings prefs only once and memoised in
                    // FeatureFlags; applyFeatureFlags writes it from "ebl_init_nowait" on an
                    // earlier run.
                    if (FeatureFlags.initNowaitConf == null) {
                        FeatureFlags.initNowaitConf = SharedPrefs.getValue(context, "fun_init_nowait_conf", false, "sp_sy_adsdk_settings") as Boolean?
                    }
                    firstCallback = FeatureFlags.initNowaitConf?:false
                } catch (e: Throwable) {
                    AdLog.logException(e)
                    firstCallback = false
                }

                if(firstCallback){
                    // The hook is taken out of the field before being posted, so applyConfig's
                    // later initCallback?.invoke() finds null and init is signalled once, here,
                    // without waiting for config.
                    val nowaitCallback = this.initCallback
                    this.initCallback = null
                    AdSdkTaskRunner.submitCallback {
                        nowaitCallback?.invoke()
                    }
                }

                //优先使用缓存配置文件
                if(AdLog.enabled) AdLog.log("", "use cache config first")
                // The cache is applied with callbackResult false, so configCallback stays silent
                // until the network outcome, and with cache true, so feature flags are not
                // rewritten from stale data.
                val ss = readCachedConfig()
                if (!TextUtils.isEmpty(ss)) {
                    applyConfig(ss!!, false, true)
                }
            }
            // Cleared so later load calls go straight to the network.
            cacheFirst = false
            // The request is sent whether or not a cached config was applied.
            requestConfig()
        }catch (e: Throwable){
            // Only exceptions thrown synchronously here reach the callback as
            // ERROR_CONFIG_UNKNOWN; the network outcome is reported from onConfigResponse.
            AdLog.logException(e)
            callback?.invoke(AdError.ERROR_CONFIG_UNKNOWN.first, AdError.ERROR_CONFIG_UNKNOWN.second)
        }
    }

    /**
     * callbackResult decides whether configCallback hears the outcome; cache is true only for the
     * startup cached copy. onConfigFailed passes cached text with cache false, so it is treated
     * like fresh data.
     */
    fun applyConfig(configData: String?, callbackResult: Boolean, cache: Boolean) {
        try {
            if (AdLog.enabled) {
                AdLog.log("", "使用配置文件：$configData")
            }
            // Null or malformed text throws into the outer catch, which reports
            // ERROR_CONFIG_EXCEPTION only when callbackResult is true.
            val json = JSONObject(configData!!)
            val payload = ConfigPayload(json)
            val deviceId: String
            // The device id comes from memory, else from the "deviceId" pref in "sp_sy_adsdk" and
            // is memoised; with neither it is the empty string.
            if (!TextUtils.isEmpty(DeviceIdManager.deviceId)) {
                deviceId = DeviceIdManager.deviceId ?: ""
            } else {
                deviceId = SharedPrefs.getValue(AppContextProvider.getContext(), "deviceId", "", "sp_sy_adsdk") as String? ?: ""
                DeviceIdManager.deviceId = deviceId
            }
            payload.deviceId = deviceId
            val registry = ConfigManager.instance.value
            for (placement in payload.placements) {
                // The SparseArray is created lazily; slots are keyed by placement id, so a
                // repeated id overwrites the earlier slot while slots absent from this payload are
                // kept.
                if (registry.adSlots == null) {
                    registry.adSlots = SparseArray()
                }
                registry.adSlots?.put(placement.id, placement)
            }
            registry.addEvents(config.appId, payload.eventInfo)
            registry.applyConfig(payload)

            var inventoryInterval:Boolean
            // async_get_appinv defaults to true; a missing value or failed cast falls into the
            // catch and yields true.
            try{
                inventoryInterval = payload.getValue(true, "async_get_appinv") as Boolean
            }catch (e: Throwable){
                AdLog.logException(e)
                inventoryInterval = true
            }
            // sdk_init_opt defaults to true when absent, when json is null, or on any error.
            var allowOpt = try{
                payload.json?.optBoolean("sdk_init_opt", true)?:true
            }catch (e: Throwable){
                true
            }

            var asyncInv:Boolean
            // Example: a cached startup config with async_get_appinv and sdk_init_opt both true
            // gives asyncInv true. Otherwise async_get_appinv_first must be true, retries allowed
            // and initDone false, so a fresh config arriving after a cached one set initDone gives
            // false.
            if(inventoryInterval && allowOpt && cache){
                asyncInv = true
            }else{
                asyncInv = try{
                    payload.getValue(false, "async_get_appinv_first") as Boolean
                }catch (e: Throwable) {
                    false
                }
                asyncInv = asyncInv && retryAllowed && !initDone
            }
            if (AdLog.enabled) AdLog.log("", "config appinv async get = $asyncInv, firstLoadCache=${cache}")
            // asyncInv is passed as the second argument of execute; the refresh reads the package
            // list carried by this payload.
            AdSdkTaskRunner.execute({ refreshAppInventory(payload) }, asyncInv)

            if (callbackResult) {
                configCallback?.invoke(0, "")
            }

            // Marking initDone here is what later disables the async_get_appinv_first path for the
            // fresh config that follows.
            if(allowOpt && cache) {
                initDone = true
                initCallback?.invoke()
            }

            //有新配置时，才需要设置
            if(!cache && cacheEnabled){
                // Deferred with submitLater, so flag persistence runs after this method returns
                // and never on the cached startup path.
                AdSdkTaskRunner.submitLater { applyFeatureFlags(payload) }
            }
        } catch (e: Throwable) {
            AdLog.logException(e)
            if (callbackResult) {
                configCallback?.invoke(AdError.ERROR_CONFIG_EXCEPTION.first, AdError.ERROR_CONFIG_EXCEPTION.second)
            }
        }
    }

    /**
     * Mirrors config keys into FeatureFlags and SharedPrefs, each inside its own try so one
     * failing key does not skip the rest. Flags with an in-memory copy are persisted only when
     * they change; the newest-load, apsta, crash and no-wait values are written every time.
     * Everything after context7 is skipped when no context is available.
     */
    private fun applyFeatureFlags(payload: ConfigPayload){
        val context = AppContextProvider.getContext()
        val pluginEnabled = payload.pluginEnabled
        try {
            if (FeatureFlags.allowPlugin != pluginEnabled) {
                FeatureFlags.allowPlugin = pluginEnabled
                SharedPrefs.put(context, "func_allow_plg", pluginEnabled)
            }
        }catch (e1: Throwable) {
            AdLog.logException(e1)
        }

        val context2 = AppContextProvider.getContext()
        val allowAllExceptionCollect = try {
            payload.json?.optBoolean("clt_all_crash", false)?:false
        } catch (ex: Throwable) {
            false
        }
        try {
            if (FeatureFlags.allowAllCrash != allowAllExceptionCollect) {
                FeatureFlags.allowAllCrash = allowAllExceptionCollect
                SharedPrefs.put(context2, "func_allow_clt_all_crash", allowAllExceptionCollect)
            }
        }catch (e2: Throwable) {
            AdLog.logException(e2)
        }

        val context3 = AppContextProvider.getContext()
        var allowAutoInstall = try {
            // A missing key or failed cast falls back to the same default that getValue receives,
            // here false.
            payload.getValue(false, "plg_auto_install") as Boolean
        } catch (e: Throwable) {
            false
        }
        try {
            if (FeatureFlags.allowAutoInstall != allowAutoInstall) {
                FeatureFlags.allowAutoInstall =  allowAutoInstall
                SharedPrefs.put(context3, "func_allow_auto_install_plg", allowAutoInstall)
            }
        }catch (e3: Throwable) {
            AdLog.logException(e3)
        }

        val context4 = AppContextProvider.getContext()
        val allowEventFailCool = try {
            payload.getValue(true, "evt_fail_cool") as Boolean
        } catch (e: Throwable) {
            true
        }
        try {
            if (FeatureFlags.allowEventFailCool != allowEventFailCool) {
                FeatureFlags.allowEventFailCool = allowEventFailCool
                SharedPrefs.put(context4, "func_allow_event_fail_cool", allowEventFailCool)
            }
        }catch (e: Throwable) {
            AdLog.logException(e)
        }

        val context5 = AppContextProvider.getContext()
        val opts = try{
            payload.getValue(false, "plg_newest_load_opt") as Boolean
        }catch (e: Throwable){
            false
        }
        try {
            SharedPrefs.put(context5, "func_plg_newest_load_opt", opts)
        }catch (e: Throwable) {
            AdLog.logException(e)
        }

        val context6 = AppContextProvider.getContext()
        val apsta = try{
            // The apsta entry is a string defaulting to empty and is stored as is.
            payload.getValue("", "ebl_lis_apsta") as String
        }catch (e: Throwable){
            ""
        }
        try {
            SharedPrefs.put(context6, "fuc_lis_apsta", apsta)
        }catch (e: Throwable) {
            AdLog.logException(e)
        }

        val context7 = AppContextProvider.getContext()
        if(context7 != null) {
            val allowCrash = try {
                payload.getValue(true, "ebl_lis_crash") as Boolean
            } catch (e: Throwable) {
                true
            }
            try {
                SharedPrefs.put(context7, "fuc_lis_crash", allowCrash)
            } catch (e: Throwable) {
                AdLog.logException(e)
            }

            // This value from "ebl_init_nowait" is what loadConfig later reads back as
            // FeatureFlags.initNowaitConf to decide whether to release initCallback early.
            val inventoryInterval: Boolean = try{
                payload.getValue(false, "ebl_init_nowait") as Boolean
            }catch (e: Throwable){
                false
            }
            try {
                SharedPrefs.put(context7, "fun_init_nowait_conf", inventoryInterval, "sp_sy_adsdk_settings")
            }catch (e: Throwable) {
                AdLog.logException(e)
            }

            val auto = payload.isPbReq
            try {
                if (FeatureFlags.allowPbReq != auto) {
                    FeatureFlags.allowPbReq = auto
                    SharedPrefs.put(context7, "fun_pb_req", auto, "sp_sy_adsdk_settings")
                }
            }catch (e: Throwable) {
                AdLog.logException(e)
            }

            var ebl1stLoadOpt: Boolean = try {
                payload.getValue(false, "ebl_plg_first_load_opt") as Boolean
            } catch (ex: Exception) {
                false
            }
            try {
                if (FeatureFlags.allowPlgFirstLoadOpt != ebl1stLoadOpt) {
                    FeatureFlags.allowPlgFirstLoadOpt = ebl1stLoadOpt
                    SharedPrefs.put(context7, "func_plg_first_load_opt", ebl1stLoadOpt)
                }
            }catch (e: Throwable) {
                AdLog.logException(e)
            }
        }
    }

    /**
     * Lookup order: files/syad/syad_adconfig_<appId>.dat, then files/syad/syad_adconfig.dat, then
     * the legacy "config" pref. Example: appId 1001 reads syad_adconfig_1001.dat first. Returns
     * null without a context or on an exception, and an empty string when no source yields text.
     */
    fun readCachedConfig() : String?{
        try{
            val context = AppContextProvider.getContext()
            context?.let {
                val appId = config.appId
                var dirSyad = File(it.filesDir, "syad")
                if (!dirSyad.exists()) {
                    dirSyad.mkdirs()
                }
                var adconfig = File(dirSyad, "syad_adconfig_" + appId + ".dat")
                if(!adconfig.exists()){
                    dirSyad = File(it.filesDir, "syad")
                    if (!dirSyad.exists()) {
                        dirSyad.mkdirs()
                    }

                    // The shared file, written by saveConfigCache only while cacheEnabled, is the
                    // fallback when the per-app file is absent.
                    adconfig = File(dirSyad, "syad_adconfig" + ".dat")
                }
                if (adconfig.exists()) {
                    val text = adconfig.readText()
                    if (AdLog.enabled) {
                        AdLog.log("", "get cache config from file")
                    }
                    // A file whose decryption yields empty text falls through to the legacy prefs
                    // lookup rather than returning empty.
                    val ss = CryptoUtil.decrypt(text, "CACHE_KEY_PLACEHOLDER_0123456789", true)
                    if (!TextUtils.isEmpty(ss)) {
                        return ss
                    }
                }
                //从旧的位置读取
                if (AdLog.enabled) {
                    AdLog.log("", "get cache config from sp")
                }
                // Starts empty so a missing or failing prefs read returns "", which callers reject
                // with TextUtils.isEmpty.
                var result = ""
                try {
                    val string = SharedPrefs.getValue(it, "config", "", "sp_sy_adsdk_adconfig") as String?
                    if (string != null) {
                        result = CryptoUtil.decrypt(string, "CACHE_KEY_PLACEHOLDER_0123456789", true)
                    }
                } catch (e: Throwable) {
                    AdLog.logException(e)
                }
                return result
            }
        }catch (e: Throwable){
            AdLog.logException(e)
        }
        return null
    }

    /**
     * With a cached copy, configCallback is told success (0) through applyConfig despite the
     * network failure; only without one do the failure code and message pass through.
     */
    fun onConfigFailed(code: Int, message: String?) {
        //请求失败使用缓存配置
        val asstr = readCachedConfig()
        if (TextUtils.isEmpty(asstr)) {
            configCallback?.invoke(code, message)
        } else {
            if(AdLog.enabled) AdLog.log("", "使用本地配置文件")
            applyConfig(asstr, true, false)
        }
    }

    fun onConfigResponse(response: RequestError) {
        // Computed before branching so every reported event, success or failure, carries the same
        // round-trip time.
        val elapsed = System.currentTimeMillis() - this.requestTime
        // A reply counts as failed when the transport failed or the body is empty; both share the
        // retry logic.
        if (!response.isSuccess() || TextUtils.isEmpty(response.message)) {
            // With retries disabled the failure is only reported as an event; neither the cache
            // fallback nor configCallback is used.
            if (!this.retryAllowed) {
                val code = response.resolveErrorCode(0)
                val event = AnalyticsEvent()
                event.costTime = elapsed
                event.errorCode = code
                event.appId = config.appId
                EventReporter.get().sendEvent("sdk_config_resp_fail", event)
                return
            }
            if (this.retryCount < 3) {
                val code = response.resolveErrorCode(0)
                val event = AnalyticsEvent()
                event.costTime = elapsed
                event.errorCode = code
                event.appId = config.appId
                EventReporter.get().sendEvent("sdk_config_resp_fail", event)
                // The API-failure event is sent only for transport failures, not for a successful
                // reply with an empty body.
                if (!response.isSuccess()) {
                    val url = SYAdConfig.serverUrl(CryptoUtil.decode("aHR0cHM6Ly9zZGtjb25mLmFkYmlkaW5nLmNvbQ==")) + "/sdk_config/v3/config"
                    //上报API请求失败事件
                    val apiEvent = AnalyticsEvent()
                    apiEvent.url = url
                    apiEvent.errorCode = code
                    apiEvent.requestParams = null
                    apiEvent.responseBody = null
                    apiEvent.errorMsg = null
                    apiEvent.costTime = 0L
                    apiEvent.placementId = null
                    apiEvent.requestId = null
                    apiEvent.put("reporttype", 6)
                    EventReporter.get().sendEvent("sdk_api_call_fail", apiEvent)
                }
                // Incremented before requestConfig, so the fourth consecutive failure sees
                // retryCount 3 and goes to onConfigFailed with ERROR_CONFIG_RETRY.
                ++this.retryCount
                requestConfig()
            } else {
                onConfigFailed(AdError.ERROR_CONFIG_RETRY.first, AdError.ERROR_CONFIG_RETRY.second)
            }
        } else {
            var json: JSONObject? = null
            try {
                // An unparseable body leaves json null, handled as ERROR_CONFIG_JSON_EXCEPTION
                // below.
                json = JSONObject(response.message)
            } catch (ignored: Throwable) {
            }

            try {
                if (json == null) {
                    val p = AdError.ERROR_CONFIG_JSON_EXCEPTION
                    val event = AnalyticsEvent()
                    event.costTime = elapsed
                    event.errorCode = p.first
                    event.appId = config.appId
                    EventReporter.get().sendEvent("sdk_config_resp_fail", event)
                    onConfigFailed(p.first, p.second)
                } else {
                    // Envelope fields: code (0 means success), message, ct, data and encrypted;
                    // optInt and optString give 0 and "" when absent.
                    val code = json.optInt("code")
                    val se = json.optString("message")
                    //服务器返回错误
                    if (code != 0) {
                        // The server's nonzero code is passed through resolveErrorCode, and the
                        // server message becomes the fallback message.
                        val realCode = response.resolveErrorCode(code)
                        val event = AnalyticsEvent()
                        event.costTime = elapsed
                        event.errorCode = realCode
                        event.appId = config.appId
                        EventReporter.get().sendEvent("sdk_config_resp_fail", event)
                        onConfigFailed(realCode, se)
                        return
                    }else{
                        configType = json.optInt("ct")
                        var dt = json.optString("data")
                        val en = json.optBoolean("encrypted")
                        if (TextUtils.isEmpty(dt)) {
                            val p = AdError.ERROR_CONFIG_EMPTY
                            val event = AnalyticsEvent()
                            event.costTime = elapsed
                            event.errorCode = p.first
                            event.appId = config.appId
                            EventReporter.get().sendEvent("sdk_config_resp_fail", event)
                            onConfigFailed(p.first, p.second)
                        } else {
                            if (en) {
                                // Server data is decrypted with the appSecret and the flag false,
                                // unlike the cached copy, which uses the cache key and true.
                                dt = CryptoUtil.decrypt(dt, config.appSecret, false)
                            }

                            // 缓存配置文件
                            val configdata = dt
                            // Non-empty decrypted text is queued for caching before the emptiness
                            // check below.
                            if (!TextUtils.isEmpty(configdata)) AdSdkTaskRunner.submitLater { saveConfigCache(configdata) }

                            if (TextUtils.isEmpty(dt)) {
                                val p = AdError.ERROR_CONFIG_DECRYPT
                                onConfigFailed(p.first, p.second)
                                val event = AnalyticsEvent()
                                event.costTime = elapsed
                                event.errorCode = p.first
                                event.appId = config.appId
                                EventReporter.get().sendEvent("sdk_config_resp_fail", event)

                            } else {
                                if (AdLog.enabled) AdLog.log("", "使用服务端配置文件")

                                // 上报拉取配置文件成功事件
                                val event = AnalyticsEvent()
                                event.costTime = elapsed
                                event.configData = dt
                                event.appId = config.appId
                                EventReporter.get().sendEvent("sdk_config_resp_suc", event)

                                // Fresh data goes through applyConfig with callbackResult true and
                                // cache false, so configCallback fires and feature flags are
                                // refreshed; the plugin notification follows, and its failures are
                                // ignored.
                                applyConfig(dt, true, false)

                                try {
                                    AdPluginProxy.getRemoteOpen()?.onConfigUpdate()
                                } catch (ignored: Throwable) {
                                }

                            }
                        }
                    }
                }

            } catch (e: Throwable) {
                // Any exception in the success branch is mapped to a code by ErrorCodeResolver and
                // reported with a fixed message, without trying the cache.
                val ret = ErrorCodeResolver.resolve(e)
                configCallback?.invoke(ret, "配置解析异常")
                val event = AnalyticsEvent()
                event.costTime = elapsed
                event.errorCode = ret
                event.appId = config.appId
                EventReporter.get().sendEvent("sdk_config_resp_fail", event)
            }
        }
    }

    /**
     * Encodes the data once and writes it to the shared file only while cacheEnabled, and always
     * to the per-app file that readCachedConfig tries first. If any step throws, the raw data is
     * stored through putEncrypted under the legacy "config" key instead.
     */
    private fun saveConfigCache(data: String) {
        try {
            val context = AppContextProvider.getContext()
            if (context != null) {
                val encoded = CryptoUtil.encodeForCache(data)
                if (cacheEnabled) {
                    val dirSyad = File(context.filesDir, "syad")
                    if (!dirSyad.exists()) {
                        dirSyad.mkdirs()
                    }
                    val file = File(dirSyad, "syad_adconfig.dat")
                    //缓存配置文件
                    file.bufferedWriter().use { writer ->
                        writer.write(encoded)
                    }
                }

                val appId = config.appId
                val dirSyad2 = File(context.filesDir, "syad")
                if (!dirSyad2.exists()) {
                    dirSyad2.mkdirs()
                }
                val file2 = File(dirSyad2, "syad_adconfig_" + appId + ".dat")
                //缓存配置文件
                file2.bufferedWriter().use { it.write(encoded) }
            }

        } catch (e: Throwable) {
            AdLog.logException(e)
            SharedPrefs.putEncrypted(
                    AppContextProvider.getContext(),
                    "config",
                    data
            )
        }
        // Runs after the try, so configType is persisted as "interval" even when the file writes
        // failed.
        SharedPrefs.put(AppContextProvider.getContext(), "interval", configType, "sp_sy_adsdk_adconfig")
    }

    /**
     * Builds the request parameters as JSON, encrypts them with the appSecret and sends the
     * CryptoUtil.encode form as the body; if encryption returns null the body is empty.
     */
    fun requestConfig(){
        this.requestTime = System.currentTimeMillis()

        val reqEvent = AnalyticsEvent()
        reqEvent.appId = config.appId
        EventReporter.get().sendEvent("sdk_config_req", reqEvent)

        // 构建 JSON 参数
        val mediaId = config.appId.toInt()
        val context = AppContextProvider.getContext()
        val params = HashMap<String, Any?>()
        params["media_id"] = mediaId
        params["sdk_version"] = "2.5.4.000"
        params["os"] = 2
        // The OS version is taken from Build.VERSION.RELEASE once and memoised in DeviceInfo.
        if (TextUtils.isEmpty(DeviceInfo.osVersion)) {
            DeviceInfo.osVersion = Build.VERSION.RELEASE
        }
        params["os_version"] = DeviceInfo.osVersion
        // Only a digest of the device id is sent, never the raw value.
        params["device_id"] = CryptoUtil.digest(DeviceIdManager.deviceId)
        params["device_id_type"] = 400
        params["app_package_name"] = PackageUtils.getPackageName(context)
        params["app_version"] = PackageUtils.getVersionName(context)
        val jsonObj = JSONObject(params as Map<*, *>).toString()

        if(AdLog.enabled){
            AdLog.log("", "配置请求参数：$jsonObj")
            AdLog.log("", "配置请求所在线程：${Thread.currentThread().name}")
            AdLog.log("", "config appid=${config.appId}, appSecret=***")
        }
        // 使用 appSecret 作为密钥
        val keyData = CryptoUtil.encrypt(jsonObj, config.appSecret)
        val hexEncoded = if (keyData != null) {
            CryptoUtil.encode(keyData)
        } else {
            ""
        }
        // 创建 HttpRequest
        val requestTime = System.currentTimeMillis() / 1000
        val httpRequest = HttpRequest(SYAdConfig.serverUrl(CryptoUtil.decode("aHR0cHM6Ly9zZGtjb25mLmFkYmlkaW5nLmNvbQ==")) + "/sdk_config/v3/config")
        httpRequest.body = hexEncoded
        httpRequest.headers["Content-Type"]= "application/hex"
        httpRequest.headers["X-ADS-TIME"]= "$requestTime"
        // The key is the digest of the seconds string with the appSecret appended, then passed
        // through StringUtil.sign; for time t it digests "t" followed by the secret.
        val key = CryptoUtil.digest("$requestTime" + config.appSecret)
        httpRequest.headers["X-ADS-KEY"]= StringUtil.sign(key)

        // 添加请求头
        val appId = config.appId
        httpRequest.headers["ClientId"]= appId
        //同意接受压缩信息
        httpRequest.headers["Accept-Encoding"] = "gzip"
        // gzip is requested and isAutoDecompress is set so the reply body arrives decompressed.
        httpRequest.isAutoDecompress = true

        // 设置回调
        val callback = ConfigResponseCallback(this@AdConfigManager)

        httpRequest.method = "POST"
        httpRequest.send(callback)
    }

    companion object {
        /**
         * Collects the payload's package names, then under the AppInventory lock replaces the
         * tracked set and reports when a package is new or on the first run. Example: tracked {a,
         * b} and a new list [a, c] gives containsAll false, so a report is sent and tracked
         * becomes {a, c}; a list [a] alone reports nothing unless firstRun is set.
         */
        private fun refreshAppInventory(payload: ConfigPayload) {
            val inventories = ArrayList<String>()
            // 从payload中获取inventory信息
            val inventory = payload.inventory
            if (inventory != null) {
                for (apps in inventory) {
                    inventories.add(apps.packageName)
                }
            }
            // applyConfig may run this via execute more than once, once per cached and per fresh
            // config, so the shared AppInventory state is guarded by one lock.
            synchronized(AppInventory){
                val startTime = SystemClock.elapsedRealtime()
                if(AdLog.enabled) AdLog.log("", "refreshAppInventory start list=$inventories")
                try {
                    AppInventory.ensureInit()
                    val packages = AppInventory.trackedPackages
                    // 是否有新安装的app
                    val appInstalled = !packages.containsAll(inventories)
                    // 所有安装app更新
                    packages.clear()
                    packages.addAll(inventories)
                    val context = AppContextProvider.getContext()
                    // Without a context the tracked set is still replaced, but nothing is reported
                    // or saved and firstRun stays set.
                    context?.let {
                        val useApps = inventories.joinToString(",")
                        if(AdLog.enabled) AdLog.log("", "refreshAppInventory changed=$appInstalled, first=${AppInventory.firstRun}")
                        if (appInstalled || AppInventory.firstRun) {
                            AppInventory.report(inventories.toList())
                        }
                        //缓存
                        AppInventory.saveInventory(it, "appinventory_pending", useApps)
                        AppInventory.firstRun = false
                        if(AdLog.enabled) AdLog.log("", "refreshAppInventory end cost=${SystemClock.elapsedRealtime() - startTime}, map=${AppInventory.installedPackages}")
                        AppInventory.pendingSnapshot = null
                    }
                }catch (e: Throwable){
                    AdLog.logException(e)
                }
            }
        }
    }
}
