package com.sy.adsdk.core

/**
 * Where a log line was written from: its tag, class, method and line.
 */
data class CallerInfo(
    val tag: String,
    val className: String,
    val methodName: String,
    val lineNumber: Int
)
