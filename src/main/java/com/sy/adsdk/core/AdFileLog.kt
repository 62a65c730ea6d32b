package com.sy.adsdk.core

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date

object AdFileLog {
    @JvmField
    var container: RollingFileWriter? = null
    @JvmField
    var enabled = false

    /**
     * log Exception
     */
    @JvmStatic
    fun logException(t: Throwable) {
        try {
            logWithThrowable("", "", t)
        } catch (t: Throwable) {
        }
    }

    /**
     * Writes a log message to the log container when logging is enabled.
     * The caller's class name, method name and line number are added to the content of the log message.
     */
    @JvmStatic
    fun log(key: String, content: String) {
        if (enabled) {
            logWithThrowable(key, content, null)
        }
    }

    /**
     * Logs a message with a throwable to the logging container.
     * Include the stack trace of the throwable if it is not null. This ensure that the throwable-related information is also recorded.
     */
    @JvmStatic
    fun logWithThrowable(key: String, content: String, t: Throwable?) {
        try {
            if (!enabled) {
                return
            }
            val callerInfo: CallerInfo = getCallerInfo(key)
            val tag: String = callerInfo.tag
            val msg: String = callerInfo.className + " " + callerInfo.methodName + ":" + callerInfo.lineNumber + content
            if (container != null) {
                if (!TextUtils.isEmpty(msg)) {
                    val timeString: String = time
                    container?.writeLine("$timeString, $tag, $msg")
                }
                if (t != null) {
                    val timeString: String = time
                    container?.writeLine("$timeString, $tag, ${t.stackTraceToString()}")
                }
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Get the time when the log was written.
     */
    private val time: String
        get() {
            var timeString = ""
            val time: Long = System.currentTimeMillis()
            try {
                val formatter = SimpleDateFormat("")
                val dateString = Date()
                dateString.time = time
                timeString = formatter.format(dateString)
                timeString = timeString ?: ""
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return timeString
        }

    /**
     * Get information about the caller, including the class name, method name and line number from which the log message is written.
     * return A `CallerInfo` object containing the caller's information.
     */
    @JvmStatic
    fun getCallerInfo(key: String): CallerInfo {
        if (!enabled) {
            return CallerInfo("SYAdUnknown", "Unknown", "Unknown", 0)
        }
        var res: CallerInfo = CallerInfo("SYAdUnknown", "Unknown", "Unknown", 0)
        val loggerName = "LogUtils"
        val stackTrace: Array<StackTraceElement> = Thread.currentThread().stackTrace
        for (index in 5 until stackTrace.size) {
            val caller: StackTraceElement = stackTrace[index]
            val callName: String = caller.className
            val isCurrentLogger: Boolean = try {
                if (TextUtils.isEmpty(callName) || TextUtils.isEmpty(loggerName)) false else callName.contains(loggerName)
            } catch (t: Throwable) {
                false
            }
            var tag = key
            if (!isCurrentLogger) {
                val className = caller.className
                val lastDotIndex = className.lastIndexOf('.')
                val res_className = if (lastDotIndex != -1) {
                    className.substring(lastDotIndex + 1)
                } else {
                    className
                }
                val res_methodName = caller.methodName
                val res_lineNumber = caller.lineNumber
                if (tag == "") {
                    tag = ""
                } else {
                    tag = "$tag"
                }
                res = CallerInfo(tag, res_className, res_methodName, res_lineNumber)
                break
            }
        }
        return res
    }
}
