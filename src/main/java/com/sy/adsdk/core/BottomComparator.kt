package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdCodeConfig

/**
 * Orders the fallback ("bottom") ad codes: the SDK's own code (adn 0) first, then by sort price,
 * highest first.
 */
class BottomComparator : Comparator<AdCodeConfig> {
    override fun compare(a: AdCodeConfig, b: AdCodeConfig): Int {
        val own = (if (a.adn == 0) 0 else 1) - (if (b.adn == 0) 0 else 1)
        if (own != 0) return own
        return b.sortPrice.compareTo(a.sortPrice)
    }
}
