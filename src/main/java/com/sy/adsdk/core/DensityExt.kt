package com.sy.adsdk.core

/** This many dp in pixels. */
fun Int.dp(): Int = DensityUtils.dpToPx(this)

fun Float.dp(): Int = DensityUtils.dpToPx(this)
