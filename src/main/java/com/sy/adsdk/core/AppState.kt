package com.sy.adsdk.core

/**
 * Whether the host app is in front; exposure checks pause while it is in the background.
 */
enum class AppState {
    FOREGROUND,
    BACKGROUND
}
