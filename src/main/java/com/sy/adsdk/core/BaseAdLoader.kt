package com.sy.adsdk.core

import android.os.SystemClock
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdLoadParamsExt
import java.util.concurrent.ConcurrentHashMap

/**
 * What every ad loader shares: its load parameters and slot, the timing of the request, and the
 * ads cached for the slot (ads a response carried beyond those asked for, kept until they expire)
 * which a later load takes before asking the server again.
 */
open class BaseAdLoader(params: AdLoadParamsExt?) {
    val loadParams: AdLoadParamsExt = params ?: throw IllegalArgumentException("AdLoadParamsExt is null")

    /** The slot this loader loads for. */
    val posId: String
        get() = loadParams.slotId ?: ""

    private var loadStart = 0L

    /** Marks the start of a server request. */
    fun beforeLoad() {
        loadStart = SystemClock.elapsedRealtime()
        if (AdLog.enabled) AdLog.log(posId, "load start, requestId=${loadParams.requestId}")
    }

    /** Marks the end of the request (result or error). */
    fun cancelTimeout() {
        if (AdLog.enabled && loadStart > 0) {
            AdLog.log(posId, "load end, cost=${SystemClock.elapsedRealtime() - loadStart}ms")
        }
        loadStart = 0L
    }

    fun hasCachedAd(): Boolean = cache.peek(posId) != null

    /** Hands the next cached ad of the slot to onLoaded, or ERROR_REQUEST_AD_EMPTY when there is none. */
    fun loadFromCache(onLoaded: (AdLoadResult) -> Unit, onFailed: (AdError) -> Unit) {
        val item = cache.take(posId)
        if (item == null) {
            onFailed(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
        } else {
            if (AdLog.enabled) AdLog.log(posId, "use cached ad ${item.adId}")
            onLoaded(AdLoadResult(listOf(item), item.requestId ?: "", posId))
        }
    }

    /**
     * Ads kept per slot with the time they stop being valid.
     */
    class AdCache {
        private val entries = ConcurrentHashMap<String, MutableList<Pair<AdItem, Long>>>()

        fun put(slotId: String, item: AdItem, ttlMs: Long) {
            val list = entries.getOrPut(slotId) { java.util.Collections.synchronizedList(ArrayList()) }
            list.add(Pair(item, SystemClock.elapsedRealtime() + ttlMs))
        }

        fun peek(slotId: String): AdItem? {
            val list = entries[slotId] ?: return null
            synchronized(list) {
                val now = SystemClock.elapsedRealtime()
                list.removeAll { it.second <= now }
                return list.firstOrNull()?.first
            }
        }

        fun take(slotId: String): AdItem? {
            val list = entries[slotId] ?: return null
            synchronized(list) {
                val now = SystemClock.elapsedRealtime()
                list.removeAll { it.second <= now }
                return if (list.isEmpty()) null else list.removeAt(0).first
            }
        }
    }

    companion object {
        @JvmField
        val cache = AdCache()
    }
}
