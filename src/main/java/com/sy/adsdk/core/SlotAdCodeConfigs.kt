package com.sy.adsdk.core

import android.util.SparseArray
import com.sy.adsdk.api.internal.AdCodeConfig
import java.util.Collections

/**
 * Builds per-type ad code lists for one slot from the slot cache entry under cacheKey. With no
 * matching entry, configsByType stays empty and maxCount stays 0.
 */
class SlotAdCodeConfigs(val slotId: String, val cacheKey: String) {
    val configsByType = SparseArray<ArrayList<AdCodeConfig>>()
    var maxCount: Int = 0

    init {
        val slotCache = ConfigManager.instance.value.eventCache
        val array = if (slotCache != null) slotCache[cacheKey] else null
        var eventItem: EventItem? = null
        if (array != null) {
            // Scans every key because slotId is a String and the SparseArray keys are Ints.
            for (i in 0..<array.size()) {
                val keyAt = array.keyAt(i)
                val eventItem2 = array.valueAt(i)
                if (slotId == keyAt.toString()) {
                    eventItem = eventItem2
                }
            }
        }
        if (eventItem != null) {
            val arrayList = ArrayList<AdCodeConfig>()
            val adCodeItem = eventItem.defaults
            // The slot defaults become an adn 0 config that goes into both the head bidding and
            // bottom lists.
            val config = AdCodeConfig(0, "" + adCodeItem.slotId)
            config.isBottom = true // 默认应该放入待排序列表
            config.isHeadBidding = true // 默认应该放入头部竞价列表
            config.bidType = adCodeItem.bidType
            config.slotId = "" + adCodeItem.slotId
            config.impFreq = adCodeItem.impFreq
            config.reqFreq = adCodeItem.reqFreq
            config.minReqInterval = adCodeItem.minReqInterval
            config.exposeTime = adCodeItem.exposeTime
            arrayList.add(config)
            val iterator = eventItem.items.iterator()
            while (iterator.hasNext()) {
                val y5 = iterator.next()
                val config2 = AdCodeConfig(y5.adn, y5.adCode)
                config2.sortPrice = y5.sortPrice
                config2.isBottom = y5.bottom
                config2.isHeadBidding = y5.headBidding
                config2.slotId = "" + y5.slotId
                config2.impFreqByHour = y5.impFreqByHour
                config2.impFreqByDay = y5.impFreqByDay
                config2.minImpInterval = y5.minImpInterval
                arrayList.add(config2)
            }
            if (!arrayList.isEmpty()) {
                val arrayList2 = ArrayList<AdCodeConfig>()
                val arrayList3 = ArrayList<AdCodeConfig>()
                val arrayList4 = ArrayList<AdCodeConfig>()
                val arrayList5 = ArrayList<AdCodeConfig>()
                // Each config goes into exactly one of the head bidding and non-head-bidding
                // lists. It also goes into the bottom list if isBottom is set, and the adn 0 list
                // if adn is 0.
                for (item in arrayList) {
                    if (item.isHeadBidding) {
                        arrayList2.add(item)
                    } else {
                        arrayList3.add(item)
                    }
                    if (item.isBottom) {
                        arrayList4.add(item)
                    }
                    if (item.adn == 0) {
                        arrayList5.add(item)
                    }
                }
                // Type keys: 0 is head bidding in input order, 1 is the rest sorted by
                // PricePriorityComparator, 2 is bottom sorted by BottomComparator, 3 is adn 0.
                configsByType.put(0, arrayList2)
                configsByType.put(3, arrayList5)
                if (!arrayList3.isEmpty()) {
                    Collections.sort(arrayList3, PricePriorityComparator())
                }
                configsByType.put(1, arrayList3)
                if (!arrayList4.isEmpty()) {
                    Collections.sort(arrayList4, BottomComparator())
                }
                configsByType.put(2, arrayList4)
            }
            this.maxCount = eventItem.maxCount
        }
    }
}
