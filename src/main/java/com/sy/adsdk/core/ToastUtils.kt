/*
 * Shows a short toast through the application context, running it on the spot on the main thread
 * or posting it there from any other thread; a null context shows nothing.
 */
package com.sy.adsdk.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * A short toast from any thread.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(context: Context?, text: String) {
        val ctx = context?.applicationContext ?: return
        val task = Runnable {
            try {
                Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
        }
        // Toast needs a looper thread, so calls from other threads are posted to the main looper's
        // handler.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}
