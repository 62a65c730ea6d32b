package com.sy.adsdk.core

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * The apps whose install state the remote config asks about ("inventory"): which of them are
 * installed here, kept up to date by the package broadcasts, and reported when the list changes.
 * Callers lock the object while they replace the list.
 */
object AppInventory {
    private const val PREFS = "sp_sy_adsdk_appinv"

    /** The package names the config tracks. */
    @JvmField
    val trackedPackages: MutableSet<String> = java.util.Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /** Tracked packages found installed. */
    @JvmField
    val installedPackages = ConcurrentHashMap<String, Boolean>()

    /** True until the first list has been applied in this process. */
    @JvmField
    @Volatile
    var firstRun = true

    /** The last saved list, read by ensureInit and cleared once a new list is saved. */
    @JvmField
    @Volatile
    var pendingSnapshot: String? = null

    private var inited = false

    /** Loads the list saved by the last run, once. */
    @JvmStatic
    @Synchronized
    fun ensureInit() {
        if (inited) return
        inited = true
        val context = AppContextProvider.getContext() ?: return
        val saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("appinventory_pending", "") ?: ""
        pendingSnapshot = saved
        if (saved.isNotEmpty()) {
            trackedPackages.addAll(saved.split(",").filter { it.isNotEmpty() })
        }
    }

    @JvmStatic
    fun saveInventory(context: Context, key: String, value: String) {
        try {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    /** Checks which of the packages are installed and sends the "sdk_app_inventory" event. */
    @JvmStatic
    fun report(packages: List<String>) {
        val context = AppContextProvider.getContext()
        val installed = ArrayList<String>()
        for (name in packages) {
            if (PackageUtils.hasPackage(context, name)) {
                installed.add(name)
                installedPackages[name] = true
            } else {
                installedPackages.remove(name)
            }
        }
        val event = AnalyticsEvent()
        event.put("apps", installed.joinToString(","))
        event.put("count", installed.size)
        EventReporter.get().sendEvent("sdk_app_inventory", event)
    }

    /** A tracked package was installed or removed: the state is reported again. */
    @JvmStatic
    fun onInstalledPackagesChanged(context: Context?) {
        if (context == null) return
        AdSdkTaskRunner.submit { report(trackedPackages.toList()) }
    }
}
