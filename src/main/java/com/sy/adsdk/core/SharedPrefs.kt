/*
 * Reads and writes typed SharedPreferences values, picking the typed getter or setter from the
 * runtime type of the value or default. The sp_sy_adsdk instance is fetched once into cachedPrefs
 * and shared by put and getValue; other names are looked up on every call.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences read/write helper.
 * The default "sp_sy_adsdk" preferences instance is cached after first use.
 */
object SharedPrefs {

    var cachedPrefs: SharedPreferences? = null

    fun put(context: Context?, key: String, value: Any?, prefsName: String = "sp_sy_adsdk") {
        try {
            var prefs = if (prefsName == "sp_sy_adsdk") cachedPrefs else null
            if (prefs == null) {
                prefs = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                if (prefsName == "sp_sy_adsdk") cachedPrefs = prefs
            }
            // With no cached instance and a null context, nothing is written.
            val editor = prefs?.edit() ?: return

            // Other types go through toString; a null value stores a null string.
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value?.toString())
            }
            // apply writes asynchronously. Any failure in this method is logged, not thrown.
            editor.apply()
        } catch (e: Throwable) {
            AdLog.logException(e)
        }
    }

    fun putEncrypted(context: Context?, key: String, value: String?, prefsName: String = "sp_sy_adsdk") {
        val encrypted = CryptoUtil.encryptValue(value)
        put(context, key, encrypted, prefsName)
    }

    fun getValue(context: Context?, key: String, default: Any?, prefsName: String): Any? {
        // A null context returns null rather than default. CrashReporter handles this with a cast
        // and an elvis fallback.
        if (context == null) return null

        var prefs = if (prefsName == "sp_sy_adsdk") cachedPrefs else null
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            if (prefsName == "sp_sy_adsdk") cachedPrefs = prefs
        }

        if (prefs != null) {
            try {
                // The default's type picks the getter; for example, default false reads with
                // getBoolean. A null or other-typed default is returned without reading. A stored
                // value of another type throws, is logged, and the method falls through to return
                // default.
                return when (default) {
                    is String -> prefs.getString(key, default)
                    is Int -> prefs.getInt(key, default)
                    is Boolean -> prefs.getBoolean(key, default)
                    is Float -> prefs.getFloat(key, default)
                    is Long -> prefs.getLong(key, default)
                    else -> default
                }
            } catch (e: Throwable) {
                AdLog.logException(e)
            }
        }
        return default
    }
}
