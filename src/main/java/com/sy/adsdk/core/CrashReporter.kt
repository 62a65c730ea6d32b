/*
 * Records uncaught exceptions as encrypted JSON files under the app's files directory.
 * Construction installs the reporter as the process default handler and keeps the previous one in
 * defaultHandler, and a one-minute timer puts it back in front if another handler has replaced it.
 * On a crash, uncaughtException decides whether to report, then buildReport collects device, app,
 * exception, memory and session fields into a map. writeReport encrypts that map and writes it to
 * a file. Control then passes to defaultHandler.
 */
package com.sy.adsdk.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import org.json.JSONObject
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Crash reporter.
 * Catches uncaught exceptions, builds crash reports,
 * and writes them encrypted as local JSON files.
 *
 * Crashes whose stack trace does not touch the SDK package are only recorded
 * when the SharedPreferences key func_allow_clt_all_crash is set.
 */
class CrashReporter(val application: Application) : Thread.UncaughtExceptionHandler {

    companion object {
        private const val CRASH_DIR = "syad/crash"
        private const val CRASH_KEY = "REPLACE_WITH_32_CHAR_CRASH_KEY__"

        /**
         * Resolves filesDir/syad/crash and creates it if absent. It is handed to handler as
         * crashDirProvider in init.
         */
        private fun getCrashDir(crashReporter: CrashReporter): File {
            val directory = File(crashReporter.application.filesDir, CRASH_DIR)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            return directory
        }

        /**
         * Re-install the uncaught exception handler if another handler
         * has replaced it.
         */
        private fun reinstallHandler(reporter: CrashReporter) {
            // If another component installed its own default handler since, that handler becomes
            // defaultHandler so it is still chained to after reporting. originalHandler is left
            // unchanged.
            val current = Thread.getDefaultUncaughtExceptionHandler()
            if (current != reporter) {
                reporter.defaultHandler = current
                Thread.setDefaultUncaughtExceptionHandler(reporter)
            }
        }
    }

    /**
     * Written into each report under "ver"; it stays empty until assigned.
     */
    @JvmField
    var version: String = ""

    val handler: CrashTrace = CrashTrace()

    /**
     * The handler called after a crash is recorded; reinstallHandler replaces it when another
     * handler has taken over.
     */
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Set only in init and read only for re-entrant crashes.
     */
    private var originalHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Per-thread re-entry guard, true while this thread is inside uncaughtException.
     */
    private val handling = ThreadLocal<Boolean>()

    init {
        handler.crashDirProvider = { getCrashDir(this) }
        handler.record("init")
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        originalHandler = defaultHandler
        Thread.setDefaultUncaughtExceptionHandler(this)
        AppContextProvider.lifecycleListeners.add(CrashReporterLifecycleListener(this))
        scheduleReinstall()
    }

    /**
     * Schedule a delayed handler reinstall via Scheduler.
     */
    fun scheduleReinstall() {
        // 60000 ms is one minute. Each call schedules a single reinstall check.
        Scheduler.scheduleDelayed({
            reinstallHandler(this@CrashReporter)
        }, 60000L)
    }

    /**
     * Handle uncaught exception.
     * Only reports crashes when the SDK flag is set or the crash originates
     * from inside the SDK package.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        // A crash raised while this thread is already handling one, for example from a chained
        // handler, skips reporting. It goes straight to the handler captured at construction,
        // which avoids recursing into this method.
        if (handling.get() == true) {
            originalHandler?.uncaughtException(t, e)
            return
        }
        handling.set(true)
        val appContext = application
        val shouldReport: Boolean = try {
            // The preference is read once and cached in FeatureFlags.allowAllCrash, and a missing
            // value counts as false. Any failure while reading turns report-all mode off for this
            // crash only.
            if (FeatureFlags.allowAllCrash == null) {
                val value = SharedPrefs.getValue(
                    appContext,
                    "func_allow_clt_all_crash",
                    false,
                    "sp_sy_adsdk"
                ) as Boolean?
                FeatureFlags.allowAllCrash = value ?: false
            }
            FeatureFlags.allowAllCrash ?: false
        } catch (error: Throwable) {
            AdLog.logException(error)
            false
        }

        if (!shouldReport) {
            val stackTrace = e.stackTrace
            var containsSdkPackage = false
            // Matches on class name substrings. For example, a frame in com.sy.adsdk.core.BannerAd
            // qualifies, while android.view.View does not.
            for (element in stackTrace) {
                if (element.className.contains("com.sy.adsdk")) {
                    containsSdkPackage = true
                    break
                }
            }
            if (containsSdkPackage) {
                // Both paths pass isFatal false, so the report's eventid is sdk_crash.
                reportCrash(e, false)
            }
        } else {
            reportCrash(e, false)
        }

        // The chained handler runs after the report is written. The finally clears the guard even
        // if that handler throws.
        try {
            defaultHandler?.uncaughtException(t, e)
        } finally {
            handling.set(false)
        }
    }

    /**
     * Build and write a crash report.
     */
    fun reportCrash(e: Throwable, isFatal: Boolean) {
        // Build or write failures are logged and swallowed, so uncaughtException still reaches the
        // chained handler.
        try {
            val crashData = buildReport(e, isFatal)
            writeReport(crashData)
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    /**
     * Build crash report map with system info, app info, exception details,
     * memory info, and runtime metrics.
     */
    fun buildReport(e: Throwable, isFatal: Boolean): Map<String, Any?> {
        // isFatal true gives sdk_error; false gives sdk_crash.
        val eventId = if (isFatal) "sdk_error" else "sdk_crash"

        // Device info
        val manufacturer = DeviceInfo.getManufacturer()
        // Device fields are filled from Build only when empty, and kept in DeviceInfo for later
        // reports.
        if (TextUtils.isEmpty(DeviceInfo.model)) {
            DeviceInfo.model = Build.MODEL
        }
        val model = DeviceInfo.model
        if (TextUtils.isEmpty(DeviceInfo.brand)) {
            DeviceInfo.brand = Build.BRAND
        }
        val brand = DeviceInfo.brand
        if (TextUtils.isEmpty(DeviceInfo.osVersion)) {
            DeviceInfo.osVersion = Build.VERSION.RELEASE
        }
        val osVersion = DeviceInfo.osVersion
        val deviceInfo = mapOf(
            "manuf" to manufacturer,
            "model" to model,
            "brand" to brand,
            "os_version" to osVersion,
            "screen" to "${DeviceInfo.getScreenWidth(application)}x${DeviceInfo.getScreenHeight(application)}",
            "conn_type" to NetworkChecker.getConnectionType(application),
            "locale" to Locale.getDefault().toString()
        )

        // App info
        val appInfo = mapOf(
            "app_name" to PackageUtils.getAppName(application),
            "app_version" to PackageUtils.getVersionName(application),
            "bundle_id" to PackageUtils.getPackageName(application)
        )

        // Exception info
        val stringWriter = StringWriter()
        e.printStackTrace(PrintWriter(stringWriter))
        val exceptionInfo = mapOf(
            "message" to (e.message ?: ""),
            "stacktrace" to stringWriter.toString(),
            "cause" to (e.cause?.toString() ?: "")
        )

        // Memory info
        val memoryInfo = LinkedHashMap<String, Any>()
        // Memory figures are optional. A missing context or any failure leaves memory_info empty
        // or partial instead of aborting the report.
        try {
            val context = AppContextProvider.getContext()
            if (context != null) {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val pidMemInfo = am.getProcessMemoryInfo(
                    intArrayOf(android.os.Process.myPid())
                )
                if (!pidMemInfo.isEmpty()) {
                    // totalPss is in kilobytes, so dividing by 1024 gives megabytes, matching the
                    // MB suffix. For example, 204800 becomes 200MB.
                    val totalPssKB = pidMemInfo[0].totalPss / 1024
                    memoryInfo["app_memory"] = "${totalPssKB}MB"
                }
                val memInfo = ActivityManager.MemoryInfo()
                am.getMemoryInfo(memInfo)
                // totalMem and availMem are bytes, so dividing by 1048576 gives megabytes. For
                // example, 4294967296 becomes 4096MB.
                memoryInfo["sys_total_memory"] = "${memInfo.totalMem / (1024 * 1024)}MB"
                memoryInfo["sys_avail_memory"] = "${memInfo.availMem / (1024 * 1024)}MB"
            }
        } catch (_ignored: Throwable) {
        }

        // Runtime metrics
        val deviceId: String? = if (!TextUtils.isEmpty(DeviceIdManager.deviceId)) {
            DeviceIdManager.deviceId
        } else {
            // getValue returns null without a context, which becomes an empty id. The result is
            // cached in DeviceIdManager even when empty.
            val stored = (SharedPrefs.getValue(AppContextProvider.getContext(), "deviceId", "", "sp_sy_adsdk") as String?) ?: ""
            DeviceIdManager.deviceId = stored
            stored
        }

        // The nested maps become nested JSON objects when writeReport wraps this map in a
        // JSONObject.
        return mapOf(
            "sessionid" to AppContextProvider.sessionId,
            "ts" to System.currentTimeMillis(),
            "device" to deviceInfo,
            "app" to appInfo,
            "exception" to exceptionInfo,
            "memory_info" to memoryInfo,
            "deviceid" to deviceId,
            "eventid" to eventId,
            "foreground" to (if (AppContextProvider.isForeground) 1 else 0),
            "appid" to (SYAdConfig.defaultConfig?.appId ?: ""),
            "oaid" to DeviceInfoProvider.getOaid(AppContextProvider.getContext(), null),
            "dura" to AppContextProvider.getDuration(),
            "ver" to version,
            "plgver" to "",
            "requestid" to IdGenerator.generateId
        )
    }

    /**
     * Write a crash report, encrypted, to a local JSON file.
     */
    fun writeReport(report: Map<String, Any?>) {
        val crashDir = File(application.filesDir, CRASH_DIR)
        if (!crashDir.exists()) {
            crashDir.mkdirs()
        }
        // Files are named by the current time in milliseconds, as crash_<millis>.json.
        val crashFile = File(crashDir, "crash_${System.currentTimeMillis()}.json")
        if (!crashFile.exists()) {
            crashFile.createNewFile()
        }

        val reportJson = JSONObject(report).toString()
        // The whole report JSON is encrypted with CRASH_KEY and then encoded. If encryption
        // returns null, crash_data is written as an empty string.
        val encrypted = CryptoUtil.encrypt(reportJson, CRASH_KEY)
        val encoded = if (encrypted == null) "" else CryptoUtil.encode(encrypted)

        val crashObj = JSONObject()
        // Each file holds crash_version 1 and the encoded payload, pretty-printed with an indent
        // of 2. writeText replaces any existing content.
        crashObj.put("crash_version", 1)
        crashObj.put("crash_data", encoded)

        crashFile.writeText(crashObj.toString(2))
    }
}
