/*
 * Value type bundling an integer code, optional callback and interval value.
 */
package com.sy.adsdk.core

data class IntervalInfo(
    val what: Int,
    val callback: (() -> Unit)?,
    val interval: Long
)
