/*
 * Decides whether this is the app's first SDK initialisation, reading from the sp_sy_adsdk
 * preferences. When first_init_ts is missing or not positive, it stores the current time for a
 * first init and a fixed timestamp otherwise. It then writes first_init as false unless
 * FeatureFlags.firstInit is already false, and it returns null.
 */
package com.sy.adsdk.core

import android.app.Application
import android.text.TextUtils

class FirstInitTask(private val application: Application) : Function0<Any?> {
    override fun invoke(): Any? {
        val app = application
        val firstInitTs = SharedPrefs.getValue(
            app,
            "first_init_ts",
            java.lang.Long.valueOf(0L),
            "sp_sy_adsdk"
        ) as Long?
        if (firstInitTs == null || firstInitTs.toLong() <= 0) {
            if (FeatureFlags.firstInit == null) {
                val deviceId = SharedPrefs.getValue(
                    app,
                    "deviceId",
                    "",
                    "sp_sy_adsdk"
                ) as String?
                FeatureFlags.firstInit = if (!TextUtils.isEmpty(deviceId ?: "")) {
                    false
                } else {
                    SharedPrefs.getValue(
                        app,
                        "first_init",
                        true,
                        "sp_sy_adsdk"
                    ) as Boolean?
                }
            }
            // 非首次初始化时写入固定时间戳
            SharedPrefs.put(
                app,
                "first_init_ts",
                if (FeatureFlags.firstInit == true) {
                    System.currentTimeMillis()
                } else {
                    1749657601000L
                }
            )
        }
        // Runs even when the timestamp already exists, so a flag that is still null also leads to
        // first_init being written as false.
        if (FeatureFlags.firstInit != false) {
            SharedPrefs.put(
                app,
                "first_init",
                false
            )
        }
        return null
    }
}
