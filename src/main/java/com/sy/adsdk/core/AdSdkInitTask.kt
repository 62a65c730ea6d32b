package com.sy.adsdk.core

import android.app.Application
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.SYAdSdkInitCallback

/**
 * The rest of SDK init, on the scheduler thread: keeps the config, starts the event store, the
 * crash reporter and the device id, then loads the remote config (cached first, then from the
 * server). The callback hears once: success when the config is ready, or the config's error.
 */
class AdSdkInitTask @JvmOverloads constructor(
    private val application: Application,
    private val config: SYAdInitConfig,
    private val callback: SYAdSdkInitCallback? = null
) : Runnable {
    @Volatile
    private var notified = false

    override fun run() {
        try {
            AdLog.enabled = config.debug
            Logger3.enabled = config.debug
            SYAdConfig.defaultConfig = config
            AdConfigStore.initialized = true
            DeviceInfoProvider.customController = config.controller
            FirstInitTask(application).invoke()
            EventReporter.get().init(application)
            CrashReporter(application)
            DownloadProcessor.lazyInstance.value.init(application)
            (DownloadReceiverManager.lazyInstance.value as DownloadReceiverManager).registerReceiver()
            // Loads a stored device id, or derives one (OAID, Android id, generated).
            DeviceIdManager.deviceIds
            ConfigManager.instance.value.tryUpdateConfig(true, { code, message ->
                if (code == 0) notifySuccess() else notifyFail(code, message)
            }, { notifySuccess() }, config)
            if (AdLog.enabled) AdLog.log("", "syadx init done, config=$config")
        } catch (t: Throwable) {
            AdLog.logException(t)
            notifyFail(-1, t.toString())
        }
    }

    private fun notifySuccess() {
        if (notified) return
        notified = true
        AdSdkTaskRunner.submitCallback { callback?.onInitSuccess() }
    }

    private fun notifyFail(code: Int, message: String) {
        if (notified) return
        notified = true
        AdSdkTaskRunner.submitCallback { callback?.onInitFail(code, message) }
    }
}
