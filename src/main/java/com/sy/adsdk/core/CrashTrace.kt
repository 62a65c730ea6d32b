package com.sy.adsdk.core

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The crash reporter's trail: short steps ("init", "foreground", ...) appended with their time
 * to trace.log in the crash folder, so a report can tell what happened before a crash. The file
 * is cut back to its last half when it passes 64 KB.
 */
class CrashTrace {
    var crashDirProvider: (() -> File?)? = null

    @Synchronized
    fun record(step: String) {
        try {
            val dir = crashDirProvider?.invoke() ?: return
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "trace.log")
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
            file.appendText("$time $step\n")
            if (file.length() > MAX_SIZE) {
                val text = file.readText()
                file.writeText(text.substring(text.length / 2))
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    companion object {
        const val MAX_SIZE = 64 * 1024L
    }
}
