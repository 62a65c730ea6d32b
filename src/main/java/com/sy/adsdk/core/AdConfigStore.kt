package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdInitConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Which init config (app id and secret) a slot's requests are signed with: a slot registered
 * with its own config uses it, every other slot the config the host initialised with.
 */
object AdConfigStore {
    /** Set once init has stored the host's config. */
    @JvmField
    @Volatile
    var initialized = false

    /** Whether app foreground/background events are reported. */
    @JvmField
    @Volatile
    var reportEnabled = true

    private val bySlot = ConcurrentHashMap<String, SYAdInitConfig>()

    @JvmStatic
    fun put(slotId: String, config: SYAdInitConfig) {
        bySlot[slotId] = config
    }

    @JvmStatic
    fun get(slotId: String?): SYAdInitConfig? {
        if (slotId != null) {
            bySlot[slotId]?.let { return it }
        }
        return SYAdConfig.defaultConfig
    }
}
