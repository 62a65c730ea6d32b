package com.sy.adsdk.core

import android.content.res.Resources
import android.graphics.drawable.Drawable

/**
 * A plugin's resources that fall back to the host app's for an id the plugin lacks (needed up to
 * API 27, where the two are not merged).
 */
@Suppress("DEPRECATION")
class CompatResources(private val plugin: Resources, private val host: Resources) :
    Resources(plugin.assets, plugin.displayMetrics, plugin.configuration) {

    override fun getText(id: Int): CharSequence = try {
        plugin.getText(id)
    } catch (e: NotFoundException) {
        host.getText(id)
    }

    override fun getDrawable(id: Int, theme: Theme?): Drawable = try {
        plugin.getDrawable(id, theme)
    } catch (e: NotFoundException) {
        host.getDrawable(id, theme)
    }

    override fun getColor(id: Int, theme: Theme?): Int = try {
        plugin.getColor(id, theme)
    } catch (e: NotFoundException) {
        host.getColor(id, theme)
    }
}
