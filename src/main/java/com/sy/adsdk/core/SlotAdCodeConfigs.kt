/*
 * Builds the ad-code configs for one slot from the cached event settings in ConfigManager and
 * groups them by role in configsByType. It finds the EventItem for slotId in the sparse array
 * stored under cacheKey and turns its defaults and each of its items into AdCodeConfig objects.
 * These are then filed under keys 0 to 3, and keys 1 and 2 are sorted. When no matching EventItem
 * exists, configsByType stays empty and maxCount stays 0.
 */
package com.sy.adsdk.core

import android.util.SparseArray
import com.sy.adsdk.api.internal.AdCodeConfig
import java.util.Collections

class SlotAdCodeConfigs(val slotId: String, val cacheKey: String) {
    /**
     * Key 0 holds head-bidding configs, key 1 the rest sorted by PricePriorityComparator, key 2
     * bottom configs sorted by BottomComparator, and key 3 configs whose adn is 0. One config can
     * sit under several keys.
     */
    val configsByType = SparseArray<ArrayList<AdCodeConfig>>()
    var maxCount: Int = 0

    init {
        val slotCache = ConfigManager.instance.value.eventCache
        val array = if (slotCache != null) slotCache[cacheKey] else null
        var eventItem: EventItem? = null
        if (array != null) {
            for (i in 0..<array.size()) {
                val keyAt = array.keyAt(i)
                val eventItem2 = array.valueAt(i)
                // Int keys are compared as strings, so slotId "1024" matches key 1024 but "01024"
                // matches nothing. SparseArray keys are unique, so at most one entry matches.
                if (slotId == keyAt.toString()) {
                    eventItem = eventItem2
                }
            }
        }
        if (eventItem != null) {
            val allConfigs = ArrayList<AdCodeConfig>()
            val adCodeItem = eventItem.defaults
            // The defaults entry is added first. It takes bidType and the frequency, interval and
            // exposeTime fields from defaults, while item entries below take sortPrice and
            // per-hour, per-day and minimum-interval limits instead.
            val config = AdCodeConfig(0, "" + adCodeItem.slotId)
            config.isBottom = true // 默认应该放入待排序列表
            config.isHeadBidding = true // 默认应该放入头部竞价列表
            config.bidType = adCodeItem.bidType
            config.slotId = "" + adCodeItem.slotId
            config.impFreq = adCodeItem.impFreq
            config.reqFreq = adCodeItem.reqFreq
            config.minReqInterval = adCodeItem.minReqInterval
            config.exposeTime = adCodeItem.exposeTime
            allConfigs.add(config)
            val iterator = eventItem.items.iterator()
            while (iterator.hasNext()) {
                val codeItem = iterator.next()
                val codeConfig = AdCodeConfig(codeItem.adn, codeItem.adCode)
                codeConfig.sortPrice = codeItem.sortPrice
                codeConfig.isBottom = codeItem.bottom
                codeConfig.isHeadBidding = codeItem.headBidding
                codeConfig.slotId = "" + codeItem.slotId
                codeConfig.impFreqByHour = codeItem.impFreqByHour
                codeConfig.impFreqByDay = codeItem.impFreqByDay
                codeConfig.minImpInterval = codeItem.minImpInterval
                allConfigs.add(codeConfig)
            }
            if (!allConfigs.isEmpty()) {
                val headBiddingConfigs = ArrayList<AdCodeConfig>()
                val otherConfigs = ArrayList<AdCodeConfig>()
                val bottomConfigs = ArrayList<AdCodeConfig>()
                val adnZeroConfigs = ArrayList<AdCodeConfig>()
                // Example: defaults plus item A (headBidding true, bottom false) and item B
                // (headBidding false, bottom true) give key 0 = [defaults, A], key 1 = [B], and
                // key 2 = defaults and B in BottomComparator order.
                for (item in allConfigs) {
                    if (item.isHeadBidding) {
                        headBiddingConfigs.add(item)
                    } else {
                        otherConfigs.add(item)
                    }
                    if (item.isBottom) {
                        bottomConfigs.add(item)
                    }
                    if (item.adn == 0) {
                        adnZeroConfigs.add(item)
                    }
                }
                configsByType.put(0, headBiddingConfigs)
                configsByType.put(3, adnZeroConfigs)
                if (!otherConfigs.isEmpty()) {
                    // Collections.sort is stable, so configs the comparator ranks equal keep their
                    // insertion order.
                    Collections.sort(otherConfigs, PricePriorityComparator())
                }
                configsByType.put(1, otherConfigs)
                if (!bottomConfigs.isEmpty()) {
                    Collections.sort(bottomConfigs, BottomComparator())
                }
                configsByType.put(2, bottomConfigs)
            }
            // maxCount is copied only when a matching EventItem was found.
            this.maxCount = eventItem.maxCount
        }
    }
}
