package com.sy.adsdk.core

import android.content.Context
import android.os.Build

/**
 * Device fields sent with requests and reports, read from Build once and kept.
 */
object DeviceInfo {
    @JvmField
    val huaweiBrands = arrayOf("HUAWEI", "huawei")

    @JvmField
    val honorBrands = arrayOf("HONOR", "honor")

    @JvmField
    var osVersion: String? = null

    @JvmField
    var model: String? = null

    @JvmField
    var brand: String? = Build.BRAND

    @JvmStatic
    fun get(): DeviceInfo = this

    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0
}
