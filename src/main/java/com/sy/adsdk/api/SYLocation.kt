/*
 * Holds a position, its timestamp and the code of the provider that produced it.
 */
package com.sy.adsdk.api

class SYLocation(var provider: Int = 0, var latitude: Double = 0.0, var longitude: Double = 0.0, var locationTime: Long = 0L) {
    companion object {
        const val PROVIDER_BD = 0x2
        const val PROVIDER_GD = 0x1
        const val PROVIDER_SYSTEM = 0x4
        const val PROVIDER_TX = 0x3
    }

    /**
     * GD and TX map to 0 and BD maps to 2; any other value, including SYSTEM, maps to 1.
     */
    fun getSendProvider(): Int {
        val i = provider
        return if ((i == 1) || (i == 3)) {
            0
        } else if (i == 2) {
            2
        } else {
            1
        }
    }
}
