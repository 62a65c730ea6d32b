package com.sy.adsdk.core

/**
 * The ads one request returned for a slot, in the server's order.
 */
class AdLoadResult(
    @JvmField val items: List<AdItem>?,
    @JvmField val requestId: String,
    @JvmField val slotId: String
) {
    override fun toString(): String = "AdLoadResult(slot=$slotId, request=$requestId, count=${items?.size ?: 0})"
}
