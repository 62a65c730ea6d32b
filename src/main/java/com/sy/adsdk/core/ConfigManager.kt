/*
 * Holds the ad SDK's runtime settings in a lazily created shared instance: the latest remote
 * configuration, the switches and event blacklist parsed from it, and a per-request event cache.
 * tryUpdateConfig starts a load through AdConfigManager and uses the updating flag so that only
 * one load runs at a time. The flag is cleared in the load's result callback, when no
 * configuration exists, or on failure. Once a first update has been requested, each device-id
 * fetch callback asks for another update.
 */
package com.sy.adsdk.core

import android.text.TextUtils
import android.util.SparseArray
import com.sy.adsdk.api.SYAdInitConfig

/**
 * 广告配置管理器
 * 负责管理广告SDK的配置信息和事件缓存
 */
internal class ConfigManager {
    var frtCallbackEnabled: Boolean = false      // 前置回调开关
    var subThreadCallback: Boolean = false       // 回调子线程开关
    var retryOnApiFail: Boolean = true
    var remoteConfig: ConfigPayload? = null         // 远程配置
    /**
     * Set before a load starts and cleared by the load's result callback or by a failure; while it
     * is true, tryUpdateConfig returns at once without calling onResult.
     */
    var updating: Boolean = false              // 是否正在更新配置
    /**
     * Only a tryUpdateConfig call with first = true sets this, and nothing in this class clears
     * it; it gates the refresh started from the device-id callback.
     */
    var firstUpdate: Boolean = false           // 是否首次更新
    /**
     * Keyed by request id in insertion order; each SparseArray maps an event key to the last
     * EventItem added under it.
     */
    var eventCache: LinkedHashMap<String, SparseArray<EventItem>>? = null  // 事件缓存
    /**
     * Null when the remote configuration has no evts_black_list value or when parsing failed.
     */
    var blackList: ArrayList<String>? =  null           // 事件上报黑名单列表
    var adSlots: SparseArray<Any>? = null


    companion object {
        val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ::create)
        private fun create(): ConfigManager {
            return ConfigManager()
        }
    }

    init {
        // Registered once when the instance is created; a later device-id fetch starts a non-first
        // update only if a first update was already requested.
        DeviceIdManager.fetchCallback = { _ ->
            AdLog.log("", "on OAID get success")
            if (this@ConfigManager.firstUpdate) {
                tryUpdateConfig(false, null, null, null)
            }
        }
    }

    /**
     * 添加事件到缓存
     * 将事件按请求ID和事件键进行分组存储
     *
     * @param requestId 事件的请求ID
     * @param eventItems 事件项列表
     */
    fun addEvents(requestId: String, eventItems: ArrayList<EventItem>) {
        for (item in eventItems) {
            if (eventCache == null) {
                eventCache = LinkedHashMap()
            }

            var eventList = eventCache!![requestId]
            if (eventList == null) {
                eventList = SparseArray()
            }

            // A later item with the same key replaces the earlier one for this request id.
            eventList.put(item.key, item)

            eventCache!![requestId] = eventList
        }
    }

    /**
     * 应用配置
     * 解析并应用远程配置参数
     *
     * @param config 配置载荷
     */
    fun applyConfig(config: ConfigPayload) {
        runCatching {
            // Stored before any field is parsed, so it is kept even if a later step throws and the
            // outer runCatching only logs the error.
            remoteConfig = config
            // 以下部分配置项只读取不保存，读取失败时忽略
            runCatching {
                config.json?.optBoolean("allow_shake_priority", false)
            }

            runCatching {
                config.getValue(false, "use_okhttp") as Boolean
            }

            runCatching {
                config.getValue(true, "dpf_to_h5") as Boolean
            }
            // Each stored switch falls back to its default when the value is missing or has
            // another type, and that does not stop the other reads.
            frtCallbackEnabled = runCatching {
                config.getValue(false, "ad_cb_frt") as Boolean
            }.getOrDefault(false)
            subThreadCallback = runCatching {
                config.getValue(false, "ad_cb_subthr") as Boolean
            }.getOrDefault(false)

            runCatching {
                config.json?.optBoolean("hddp2", true)
            }

            runCatching {
                config.getValue(true, "ad_http") as Boolean
            }

            runCatching {
                config.json?.optLong("encddp_time", 0L)
            }
            config.isShakeCollectEnabled()
            blackList = runCatching {
                config.json?.let {
                    var list: ArrayList<String>? = null
                    // 获取事件上报黑名单（逗号分隔）
                    val blackIds = it.optString("evts_black_list")
                    if (!TextUtils.isEmpty(blackIds)) {
                        // Trailing empty entries are dropped and inner ones are kept, so "a,,b,"
                        // gives [a, , b]; a value made only of commas gives an empty, non-null
                        // list.
                        val split = blackIds.split(",".toRegex()).dropLastWhile {
                            it.isEmpty()
                        }.toTypedArray()
                        list = ArrayList()
                        if (split.isNotEmpty()) {
                            list.addAll(split)
                        }
                    }
                    list
                }
            }.getOrNull()
            config.finish()

            runCatching {
                config.getValue(true, "url_macro_dp") as Boolean
            }
            runCatching {
                config.getValue(10, "url_rep_tout") as Int
            }
            runCatching {
                config.getValue(true, "ebl_url_rep_okc") as Boolean
            }

            runCatching {
                config.getValue(0, "ebl_url_rep_retry") as Int
            }

            runCatching {
                config.getValue(0L, "ebl_url_rep_retry_delay") as Long
            }
            // 接口调用失败时的上报优化开关，默认开启
            retryOnApiFail = runCatching {
                config.getValue(true, "ebl_api_call_fail_rep_opt") as Boolean
            }.getOrDefault(true)

        }.onFailure { t ->
            AdLog.logException(t)
        }
    }


    /**
     * A config whose appId differs from the default config's turns caching off; first = true
     * enables retry and cache-first loading and marks the first update.
     */
    fun tryUpdateConfig(first: Boolean = false, onResult: ((Int, String) -> Unit)? = null, onShakeInitReady: (() -> Unit)? = null,
                        config: SYAdInitConfig? = null) {
        runCatching {
            if (AdLog.enabled) {
                AdLog.log("", "tryUpdateConfig mUpdating=$updating, first=$first")
            }
            // runCatching is inline, so this return leaves tryUpdateConfig itself.
            if (updating) return
            if (first) {
                this.firstUpdate = true
            }
            this.updating = true
            // 如果提供了自定义配置，使用自定义配置；否则使用默认配置
            val adConfig = config ?: SYAdConfig.defaultConfig
            if (adConfig != null) {
                AdConfigManager(adConfig).apply {
                    this.retryAllowed = first
                    this.cacheFirst = first
                    this.initCallback = {
                        onShakeInitReady?.invoke()
                    }
                    // 如果是自定义 appId，不使用缓存
                    this.cacheEnabled = adConfig.appId == SYAdConfig.defaultConfig?.appId
                    // The callback clears updating before it reports, so onResult may start
                    // another update; a null message is reported as an empty string.
                    this.load { code, message ->
                        this@ConfigManager.updating = false
                        onResult?.invoke(code, message ?: "")
                    }
                }
            } else {
                this.updating = false
            }
        }.onFailure { t ->
            AdLog.logException(t)
            // A synchronous failure, including one thrown while starting the load, releases the
            // guard and reports code -1.
            this.updating = false
            onResult?.invoke(-1, "")
        }
    }

}
