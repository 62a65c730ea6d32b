package com.sy.adsdk.core

/**
 * Hands the config server's answer to its AdConfigManager.
 */
class ConfigResponseCallback(private val manager: AdConfigManager) : HttpCallback {
    override fun onResponse(result: RequestError) {
        manager.onConfigResponse(result)
    }
}
