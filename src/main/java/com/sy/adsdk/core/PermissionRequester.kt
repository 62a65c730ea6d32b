/*
 * Stores the callback under a fresh index in AdPermissionActivity's pendingCallbacks and passes
 * that index in the intent, so the activity can find the callback to answer.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.Intent
import com.sy.adsdk.core.permission.AdPermissionActivity

/**
 * Asks for the notification permission through AdPermissionActivity; the callback gets whether
 * it was granted.
 */
object PermissionRequester {
    @JvmStatic
    fun request(context: Context, callback: (Boolean) -> Unit) {
        try {
            // Pre-increment, so the index stored and the index sent are the same new value.
            val index = ++AdPermissionActivity.requestCounter
            AdPermissionActivity.pendingCallbacks[index] = callback
            val intent = Intent(context, AdPermissionActivity::class.java)
            intent.putExtra("index", index)
            intent.putExtra("type", "notify")
            // Needed when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (t: Throwable) {
            AdLog.logException(t)
            callback(false)
        }
    }
}
