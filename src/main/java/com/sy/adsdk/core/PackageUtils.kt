/*
 * Looks up facts about this app and other installed packages through PackageManager and
 * ActivityManager, and keeps each answer in object fields. Most lookups catch every Throwable, log
 * it and return an empty string, 0 or null instead of throwing. An empty or zero cache value means
 * not yet found, so failed lookups are retried on the next call. getWeChatVersionCode and
 * hasPackage both go through getPackageInfo, and getWeChatVersionCode stores its result in
 * packageCache.
 */
package com.sy.adsdk.core

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import java.util.concurrent.ConcurrentHashMap

object PackageUtils {
    /**
     * An empty string marks these caches as not yet loaded, so a lookup that fails or yields an
     * empty value is tried again later.
     */
    private var cachedAppName: String? = ""
    private var cachedVersionName: String? = ""
    /**
     * Null means never looked up; "0" records a lookup that found nothing, after which calls
     * return an empty string without querying again.
     */
    private var cachedHwidVersion: String? = null
    /**
     * 0 marks the value as not cached; a failed lookup leaves it at 0, so the next call retries.
     */
    private var cachedFirstInstallTime: Long = 0
    private var cachedProcessName: String? = ""
    private const val WECHAT_PACKAGE_NAME = "com.tencent.mm"
    @JvmField
    val packageCache = ConcurrentHashMap<String?, PackageInfo?>()

    /**
     * Loads the label once while the cache is empty. A null context returns whatever is cached,
     * and any failure is logged and returns an empty string without caching.
     */
    fun getAppName(context: Context?): String? {
        try {
            if (TextUtils.isEmpty(cachedAppName) && context != null) {
                val packageManager = context.packageManager
                cachedAppName = packageManager.getApplicationLabel(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getApplicationInfo(
                            context.packageName,
                            PackageManager.ApplicationInfoFlags.of(0)
                        )
                    } else {
                        packageManager.getApplicationInfo(
                            context.packageName, 0
                        )
                    }
                ).toString()
            }
            return cachedAppName
        } catch (e: Throwable) {
            AdLog.logException(e)
            return ""
        }
    }

    fun getPackageName(context: Context?): String? {
        return context?.packageName ?: ""
    }

    /**
     * Uses the same caching rule as getAppName; a null versionName is stored as empty, so it is
     * fetched again next time.
     */
    fun getVersionName(context: Context?): String? {
        try {
            if (TextUtils.isEmpty(cachedVersionName) && context != null) {
                val versionName: String? = context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).versionName
                cachedVersionName = versionName ?: ""
            }
            return cachedVersionName
        } catch (e: Throwable) {
            AdLog.logException(e)
            return ""
        }
    }

    /**
     * Finds this process by matching Process.myPid() against the running app processes. When no
     * entry matches, it caches an empty name, so later calls scan again; on any exception the
     * cached value is returned.
     */
    fun getProcessName(context: Context?): String? {
        try {
            if (cachedProcessName!!.isNotEmpty()) {
                return cachedProcessName
            }
            var processName = ""
            if (context == null) {
                return ""
            }
            val myPid = Process.myPid()
            val runningAppProcessInfo =
                (context.getSystemService("activity") as ActivityManager).runningAppProcesses
            var i = 0
            while (true) {
                if (i >= runningAppProcessInfo.size) {
                    break
                }
                val next = runningAppProcessInfo[i]
                if (next.pid == myPid) {
                    processName = next.processName
                    break
                }
                i++
            }
            cachedProcessName = processName
            return cachedProcessName
        } catch (ignored: Throwable) {
            return cachedProcessName
        }
    }

    fun getHuaweiHwidVersion(context: Context?): String? {
        // Only a brand exactly equal to the first Huawei or Honor brand entry is checked; any
        // other device, or a null context, gets an empty string without a lookup.
        if (context == null || (!DeviceInfo.huaweiBrands[0].equals(DeviceInfo.get().brand) && !DeviceInfo.honorBrands[0].equals(
                DeviceInfo.get().brand
            ))
        ) {
            return ""
        }
        if (!TextUtils.isEmpty(cachedHwidVersion)) {
            return if ("0" == cachedHwidVersion) "" else cachedHwidVersion
        }
        try {
            val packageManager = context.packageManager
            val packageInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(
                        "com.huawei.hwid",
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    packageManager.getPackageInfo(
                        "com.huawei.hwid",
                        PackageManager.GET_META_DATA
                    )
                }
            // On Android 9 and later the long version code is used; older versions fall back to
            // the int versionCode.
            cachedHwidVersion =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toString() else packageInfo.versionCode.toString()
        } catch (notFound: PackageManager.NameNotFoundException) {
            AdLog.logException(notFound)
        } catch (e: Throwable) {
            AdLog.logException(e)
        }
        // Records a failed lookup as "0" so that later calls skip the package manager.
        if (TextUtils.isEmpty(cachedHwidVersion)) {
            cachedHwidVersion = "0"
        }
        return if (cachedHwidVersion == null) "" else cachedHwidVersion
    }

    /**
     * A null or empty name gives false without a lookup; otherwise the result is true exactly when
     * getPackageInfo finds the package.
     */
    fun hasPackage(context: Context?, packageName: String?): Boolean {
        return if (TextUtils.isEmpty(packageName)) {
            false
        } else getPackageInfo(context, packageName, null) != null
    }

    /**
     * Any failure is logged, the optional callback runs and null is returned. This covers a
     * package that is not found, a null name hitting the !! and a package manager error.
     */
    fun getPackageInfo(
        context: Context?,
        packageName: String?,
        function: (() -> Unit)?
    ): PackageInfo? {
        return try {
            if (context == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    packageName!!,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                context.packageManager.getPackageInfo(
                    packageName!!,
                    0
                )
            }
        } catch (e: Throwable) {
            AdLog.logException(e)
            function?.invoke()
            null
        }
    }

    /**
     * Cached after the first nonzero read. A null context returns -1 without caching, and a failed
     * read returns 0 so the next call retries.
     */
    fun getFirstInstallTime(context: Context?): Long {
        if (cachedFirstInstallTime != 0L) {
            return cachedFirstInstallTime
        }
        if (context == null) {
            return -1L
        }
        try {
            cachedFirstInstallTime = context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).firstInstallTime
        } catch (ignored: Throwable) {
        }
        return cachedFirstInstallTime
    }

    /**
     * Returns the first signature in its character-string form, or null when there are none or the
     * package is not found. Only NameNotFoundException is caught, so other errors reach the
     * caller.
     */
    fun getSignature(context: Context, packageName: String?): String? {
        try {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    packageName!!, PackageManager.PackageInfoFlags.of(
                        PackageManager.GET_SIGNATURES.toLong()
                    )
                )
            } else {
                context.packageManager.getPackageInfo(
                    packageName!!,
                    PackageManager.GET_SIGNATURES
                )
            }
            return if (packageInfo?.signatures == null || packageInfo.signatures!!.size == 0) {
                null
            } else packageInfo.signatures!![0].toCharsString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Serves WeChat's version code from packageCache when it is there. Otherwise it queries the
     * package, caches only a package that was found, and returns 0 when it is missing. The
     * callback runs when the query fails or this method throws, so a WeChat that is not installed
     * is queried and reported again on each call.
     */
    fun getWeChatVersionCode(context: Context?, function: (() -> Unit)?): Long {
        try {
            if (context == null || TextUtils.isEmpty(WECHAT_PACKAGE_NAME)) {
                return 0L
            }
            return if (packageCache.containsKey(WECHAT_PACKAGE_NAME)) {
                val packageInfo = packageCache[WECHAT_PACKAGE_NAME]
                if (packageInfo != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
                } else 0L
            } else {
                val packageInfo =
                    getPackageInfo(context, WECHAT_PACKAGE_NAME) {
                        invokeSafely(function)
                    }
                if (packageInfo != null) {
                    packageCache[WECHAT_PACKAGE_NAME] = packageInfo
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
                }
                0L
            }
        } catch (e: Throwable) {
            AdLog.logException(e)
            function?.invoke()
            return 0L
        }
    }

    private fun invokeSafely(function: (() -> Unit)?) {
        function?.invoke()
    }
}
