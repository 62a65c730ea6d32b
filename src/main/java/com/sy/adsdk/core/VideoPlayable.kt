package com.sy.adsdk.core

/**
 * A video view inside an ad that the exposure tracker starts when its ad is the visible one and
 * stops when another takes over.
 */
interface VideoPlayable {
    fun onVideoPlay()

    fun onVideoStop()
}
