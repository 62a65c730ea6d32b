package com.sy.adsdk.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs the SDK's background work (config, downloads, caches) on its own threads, and hands
 * callbacks for the host to the main thread. Delayed tasks get an int token for cancel.
 */
object AdSdkTaskRunner {
    private val executor = Executors.newScheduledThreadPool(2) { r ->
        Thread(r, "sy-adsdk-task").apply { isDaemon = true }
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val tokens = AtomicInteger(0)
    private val delayed = ConcurrentHashMap<Int, ScheduledFuture<*>>()

    @JvmStatic
    fun getInstance(): AdSdkTaskRunner = this

    @JvmStatic
    fun submit(task: () -> Unit) {
        executor.execute(safe(task))
    }

    @JvmStatic
    fun post(task: Runnable) {
        executor.execute(safe { task.run() })
    }

    /** Low-priority work (cache writes, flags): queued a little after the current work. */
    @JvmStatic
    fun submitLater(task: () -> Unit) {
        executor.schedule(safe(task), 200L, TimeUnit.MILLISECONDS)
    }

    /** A callback meant for the host: runs on the main thread. */
    @JvmStatic
    fun submitCallback(task: () -> Unit) {
        mainHandler.post(safe(task))
    }

    /** On a worker thread when async, else at once on the caller's thread. */
    @JvmStatic
    fun execute(task: () -> Unit, async: Boolean) {
        if (async) {
            submit(task)
        } else {
            safe(task).run()
        }
    }

    @JvmStatic
    fun postDelayed(task: () -> Unit, delayMs: Long) {
        mainHandler.postDelayed(safe(task), delayMs)
    }

    /** Runs task on a worker thread after delayMs; the token cancels it. */
    @JvmStatic
    fun schedule(task: () -> Unit, delayMs: Long): Int {
        val token = tokens.incrementAndGet()
        delayed[token] = executor.schedule({
            delayed.remove(token)
            safe(task).run()
        }, delayMs, TimeUnit.MILLISECONDS)
        return token
    }

    @JvmStatic
    fun cancel(token: Int) {
        delayed.remove(token)?.cancel(false)
    }

    private fun safe(task: () -> Unit): Runnable = Runnable {
        try {
            task()
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }
}
