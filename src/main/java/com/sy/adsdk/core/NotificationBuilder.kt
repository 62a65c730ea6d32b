/*
 * Turns the public fields into an ongoing notification that alerts only once; each build call
 * starts a fresh Notification.Builder from the fields as they are at that moment.
 */
package com.sy.adsdk.core

import android.app.Notification
import android.app.PendingIntent
import android.os.Build
import android.widget.RemoteViews

/**
 * The notification of one download: its icon, priority and custom view, built on the
 * notifier's "download_channel".
 */
class NotificationBuilder(private val notifier: DownloadNotifier) {
    @JvmField
    var smallIcon: Int = android.R.drawable.stat_sys_download
    @JvmField
    var priority: Int = 0
    @JvmField
    var contentView: RemoteViews? = null
    @JvmField
    var contentIntent: PendingIntent? = null

    fun build(): Notification {
        // Priority is applied only before Android O, and clamped there: 5 becomes PRIORITY_MAX (2)
        // and -9 becomes PRIORITY_MIN (-2).
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(notifier.context, "download_channel")
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(notifier.context).setPriority(priority.coerceIn(Notification.PRIORITY_MIN, Notification.PRIORITY_MAX))
        }
        // A smallIcon of 0 falls back to the system download icon.
        builder.setSmallIcon(if (smallIcon != 0) smallIcon else android.R.drawable.stat_sys_download)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
        contentIntent?.let { builder.setContentIntent(it) }
        contentView?.let {
            @Suppress("DEPRECATION")
            builder.setContent(it)
        }
        return builder.build()
    }
}
