package com.sy.adsdk.core

import com.sy.adsdk.api.internal.IAppLifecycle

/**
 * Adds the app's foreground and background changes to the crash reporter's trail.
 */
class CrashReporterLifecycleListener(private val reporter: CrashReporter) : IAppLifecycle.Wrapper() {
    override fun onAppForeground(localAdStorageFlags: Int) {
        reporter.handler.record("foreground count=$localAdStorageFlags")
    }

    override fun onAppBackground(localAdStorageFlags: Int, backgroundTime: Long) {
        reporter.handler.record("background count=$localAdStorageFlags duration=$backgroundTime")
    }
}
