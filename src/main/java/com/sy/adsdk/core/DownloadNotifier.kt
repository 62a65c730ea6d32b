/*
 * Shows and updates a download notification for each task, keyed by the task's notificationId,
 * using a custom RemoteViews layout. startDownload registers a NotificationBuilder under that id,
 * posts the notification, then requests the app icon asynchronously. applyIcon later rebuilds the
 * views with the bitmap and reposts through the stored builder. On Android 13 and above, posting
 * waits for notification permission, and onPermissionResult finishes the same steps once it is
 * granted. The builders and icons maps are shared state between these paths, so a builder must be
 * stored before applyIcon can update anything for that id.
 */
package com.sy.adsdk.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.SparseArray
import android.view.View
import android.widget.RemoteViews

import com.sy.adsdk.R
import com.sy.adsdk.core.permission.AdPermissionActivity

/**
 * Holds one NotificationBuilder and one cached icon per notificationId, so later updates reach the
 * notification that was already posted.
 */
class DownloadNotifier {
    @JvmField
    val builders: SparseArray<NotificationBuilder>
    @JvmField
    val icons: SparseArray<Bitmap?>
    @JvmField
    val context: Context
    @JvmField
    val notificationManager: NotificationManager
    @JvmField
    var lastUpdateTime: Long = 0

    constructor(context: Context) {
        this.context = context
        this.notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        this.builders = SparseArray<NotificationBuilder>()
        this.icons = SparseArray<Bitmap?>()

        // Channels exist only from Android O, and notifications posted there need one. This
        // channel turns off lights, vibration and sound, so repeated progress updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "download_channel",
                "",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)

            notificationManager.createNotificationChannel(channel)
        }
    }

    fun startDownload(model: DownloadTask) {
        try {
            AdFileLog.log("", "notification startDownload start")





            // A builder already stored for this id means the notification is showing, so a
            // repeated call returns without posting a second notification or loading the icon
            // again.
            if (builders.indexOfKey(model.notificationId) >= 0) {
                return
            }

            // permission check
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val systemService: NotificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                // When notifications are off, the rest runs only from the permission callback.
                // Nothing is stored in that case, so a later call for the same id goes through the
                // check again.
                if (!systemService.areNotificationsEnabled()) {


                    PermissionRequester.request(context) { granted ->
                        onPermissionResult(
                            this@DownloadNotifier,
                            model,
                            granted
                        )
                    }
                    return
                }
            }

            AdFileLog.log("", "send download notification")

            val builder = NotificationBuilder(this)

            val remoteViews = buildRemoteViews(model)

            builder.smallIcon = context.getApplicationInfo().icon
            builder.priority = 2
            builder.contentView = remoteViews

            // The builder is stored before the notification is posted and before the icon is
            // requested, so applyIcon can find it by id when the bitmap arrives.
            builders.put(model.notificationId, builder)

            notificationManager.notify(model.notificationId, builder.build())
            Dispatcher.loadImage(
                AppContextProvider.getContext(),
                model.appIcon,
                25,
                DownloadCallback(this, model)
            )
        } catch (t: Throwable) {
            AdFileLog.logException(t)
        }
    }

    fun buildRemoteViews(model: DownloadTask): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.syad_layout_download_notification)
        remoteViews.setTextViewText(R.id.syad_notify_tv_title, "" + model.appName)
        remoteViews.setTextViewText(
            R.id.syad_notify_tv_progress,
            ""
        )
        // The bar starts determinate at 0 out of a maximum of 100, so later values act as
        // percentages.
        remoteViews.setProgressBar(R.id.syad_notify_progress_bar, 100, 0, false)
        remoteViews.setViewVisibility(R.id.syad_notify_progress_bar, View.VISIBLE)

        // An icon cached by applyIcon is reused, so views rebuilt for the same id keep the app
        // icon rather than dropping back to the layout default.
        val drawable: Bitmap? = icons.get(model.notificationId)
        if (drawable != null) {
            remoteViews.setImageViewBitmap(R.id.syad_notify_iv_app_icon, drawable)
        }

        remoteViews.setTextColor(
            R.id.syad_notify_tv_action,
            context.getResources().getColor(R.color.syad_color_black)
        )
        remoteViews.setTextViewText(
            R.id.syad_notify_tv_action,
            ""
        )
        remoteViews.setInt(
            R.id.syad_notify_tv_action,
            "setBackgroundResource",
            R.drawable.syad_bg_notify_button_downloading
        )
        // Tapping the action button sends a broadcast limited to this app's package. It carries
        // the task's downloadId, so the receiver can tell which download to change.
        val intent = Intent("action_change_download_status")
        intent.setPackage(context.packageName)
        intent.putExtra("task_download_id", model.downloadId)
        val flag: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // a request code per notification keeps each task's extras from overwriting the others
        remoteViews.setOnClickPendingIntent(
            R.id.syad_notify_tv_action,
            PendingIntent.getBroadcast(context, model.notificationId, intent, flag)
        )
        return remoteViews
    }


    /**
     * Runs the same build-and-post steps as startDownload, but for a notifier passed in from the
     * permission callback.
     */
    companion object {
        @JvmStatic
        fun onPermissionResult(
            notifier: DownloadNotifier,
            model: DownloadTask,
            granted: Boolean
        ) {
            if (granted) {
                AdFileLog.log("", "send download notification")

                val builder = NotificationBuilder(notifier)

                val remoteViews = notifier.buildRemoteViews(model)

                builder.smallIcon =
                    notifier.context.getApplicationInfo().icon
                builder.priority = 2
                builder.contentView = remoteViews

                notifier.builders.put(model.notificationId, builder)

                notifier.notificationManager.notify(
                    model.notificationId,
                    builder.build()
                )
                Dispatcher.loadImage(
                    AppContextProvider.getContext(),
                    model.appIcon,
                    25,
                    DownloadCallback(notifier, model)
                )
            } else {
                // On denial nothing is posted or stored, and only a log entry is written.
                AdFileLog.logWithThrowable("", "", null)
            }
        }

        @JvmStatic
        fun formatMegabytes(bytes: Long): String {
            // The first division is Long integer division, so whole kilobytes are truncated before
            // the float division. For example, 1,500,000 bytes gives 1464 KB, then 1464 / 1024.0f
            // ≈ 1.43.
            return String.format(("").toString(), bytes / 1024 / 1024.0f) + ""
        }

        @JvmStatic
        fun applyIcon(
            notifier: DownloadNotifier,
            model: DownloadTask,
            bitmap: Bitmap?
        ) {
            try {
                // The views are rebuilt from the task instead of edited in place, so title,
                // progress and action are reset along with the new icon.
                val remoteViews = notifier.buildRemoteViews(model)
                remoteViews.setImageViewBitmap(R.id.syad_notify_iv_app_icon, bitmap)
                val builder: NotificationBuilder? = notifier.builders.get(model.notificationId)
                // With no stored builder (for example, permission was denied), the bitmap is
                // neither cached nor shown.
                if (builder != null) {
                    builder.contentView = remoteViews
                    notifier.icons.put(model.notificationId, bitmap)
                    notifier.notificationManager.notify(model.notificationId, builder.build())
                }
            } catch (t: Throwable) {
                AdFileLog.logException(t)
            }
        }
    }
}
