/*
 * Parses one slot of the remote config JSON into an EventItem that holds the slot defaults and its
 * list of network ad codes. parse reads every field with opt getters, so a missing key gives zero,
 * an empty string or the default shown, rather than throwing. Each AdCodeItem takes the slot's id,
 * not one of its own.
 */
package com.sy.adsdk.core

import org.json.JSONObject

/**
 * One ad slot of the remote config: its defaults (the SDK's own ad code) and the ad codes of the
 * networks that may fill it, with their price and frequency rules. `key` is the numeric slot id.
 *
 * JSON: {"slot_id":1001,"max_count":1,"defaults":{...},"items":[{"adn":0,"ad_code":"...",...}]}
 */
class EventItem(
    @JvmField val key: Int,
    @JvmField val defaults: SlotDefaults,
    @JvmField val items: List<AdCodeItem>,
    @JvmField val maxCount: Int
) {
    class SlotDefaults(
        @JvmField val slotId: Int,
        @JvmField val bidType: Int,
        @JvmField val impFreq: Int,
        @JvmField val reqFreq: Int,
        @JvmField val minReqInterval: Long,
        @JvmField val exposeTime: Long
    )

    class AdCodeItem(
        @JvmField val adn: Int,
        @JvmField val adCode: String,
        @JvmField val slotId: Int,
        @JvmField val sortPrice: Double,
        @JvmField val bottom: Boolean,
        @JvmField val headBidding: Boolean,
        @JvmField val impFreqByHour: Int,
        @JvmField val impFreqByDay: Int,
        @JvmField val minImpInterval: Long
    )

    companion object {
        @JvmStatic
        fun parse(json: JSONObject): EventItem {
            // A missing slot_id becomes 0.
            val slotId = json.optInt("slot_id")
            // A missing or non-object "defaults" is replaced by an empty object, so SlotDefaults
            // still builds with zeros and an exposeTime of 1000.
            val d = json.optJSONObject("defaults") ?: JSONObject()
            val defaults = SlotDefaults(
                slotId,
                d.optInt("bid_type"),
                d.optInt("imp_freq"),
                d.optInt("req_freq"),
                d.optLong("min_req_interval"),
                d.optLong("expose_time", 1000L)
            )
            val items = ArrayList<AdCodeItem>()
            val arr = json.optJSONArray("items")
            if (arr != null) {
                for (i in 0 until arr.length()) {
                    // Entries that are not JSON objects are skipped; for example, [{"adn":1}, 5]
                    // gives one item.
                    val it = arr.optJSONObject(i) ?: continue
                    items.add(
                        AdCodeItem(
                            it.optInt("adn"),
                            it.optString("ad_code"),
                            slotId,
                            it.optDouble("sort_price", 0.0),
                            it.optBoolean("bottom", false),
                            it.optBoolean("head_bidding", false),
                            it.optInt("imp_freq_hour"),
                            it.optInt("imp_freq_day"),
                            it.optLong("min_imp_interval")
                        )
                    )
                }
            }
            // max_count is 1 when absent; a missing or non-array "items" leaves the list empty.
            return EventItem(slotId, defaults, items, json.optInt("max_count", 1))
        }
    }
}
