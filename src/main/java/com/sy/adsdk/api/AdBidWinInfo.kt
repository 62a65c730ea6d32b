/*
 * Carries the second price reported when an ad bid wins.
 */
package com.sy.adsdk.api

data class AdBidWinInfo(
    val secondPrice: Int
)
