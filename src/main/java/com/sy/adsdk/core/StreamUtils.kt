package com.sy.adsdk.core

import java.io.Closeable

object StreamUtils {
    /** Closes quietly; null is ignored. */
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Throwable) {
        }
    }
}
