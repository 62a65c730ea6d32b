package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdCodeConfig

/**
 * Orders ad codes by sort price, highest first; equal prices keep the SDK's own code (adn 0) first.
 */
class PricePriorityComparator : Comparator<AdCodeConfig> {
    override fun compare(a: AdCodeConfig, b: AdCodeConfig): Int {
        val byPrice = b.sortPrice.compareTo(a.sortPrice)
        if (byPrice != 0) return byPrice
        return (if (a.adn == 0) 0 else 1) - (if (b.adn == 0) 0 else 1)
    }
}
