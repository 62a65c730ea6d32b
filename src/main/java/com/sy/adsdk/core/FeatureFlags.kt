package com.sy.adsdk.core

import android.content.Context

/**
 * Switches the remote config turns on or off, kept in memory once read. AdConfigManager writes
 * them to the preferences when a new config arrives; a null value has not been read yet.
 */
object FeatureFlags {
    /** Set once the SDK may read device identifiers (config store ready or a device id stored). */
    @JvmField
    var ready = false

    @JvmField
    var firstInit: Boolean? = null

    @JvmField
    var initNowaitConf: Boolean? = null

    @JvmField
    var allowPlugin: Boolean? = null

    @JvmField
    var allowAllCrash: Boolean? = null

    @JvmField
    var allowAutoInstall: Boolean? = null

    @JvmField
    var allowEventFailCool: Boolean? = null

    @JvmField
    var allowPbReq: Boolean? = null

    @JvmField
    var allowPlgFirstLoadOpt: Boolean? = null

    /**
     * Whether failed event uploads cool down before the next try ("evt_fail_cool", on by default):
     * read from the preferences the first time.
     */
    @JvmStatic
    fun isEnabled(context: Context?): Boolean {
        var value = allowEventFailCool
        if (value == null) {
            value = try {
                SharedPrefs.getValue(context, "func_allow_event_fail_cool", true, "sp_sy_adsdk") as Boolean? ?: true
            } catch (t: Throwable) {
                true
            }
            allowEventFailCool = value
        }
        return value
    }
}
