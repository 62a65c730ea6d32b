package com.sy.adsdk.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * The SDK's worker thread (a HandlerThread) with its repeating loops, plus a small pool for work
 * that may block (disk, network) and a main-thread handler.
 */
object Scheduler {
    @JvmField
    val idGenerator = AtomicInteger(1000)

    /** Repeating jobs by message code; each runs its callback and re-posts itself after its interval. */
    @JvmField
    val loopMap = ConcurrentHashMap<Int, IntervalInfo>()

    private val thread = HandlerThread("sy-adsdk-scheduler").apply { start() }

    @JvmField
    val handler: Handler = object : Handler(thread.looper) {
        override fun handleMessage(msg: Message) {
            val info = loopMap[msg.what] ?: return
            try {
                info.callback?.invoke()
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
            // The loop may have been removed while the callback ran.
            if (loopMap.containsKey(msg.what)) {
                scheduleLoop(msg.what, info.interval)
            }
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private val pool = Executors.newCachedThreadPool { r ->
        Thread(r, "sy-adsdk-io").apply { isDaemon = true }
    }

    @JvmStatic
    fun scheduleLoop(id: Int, delayMs: Long) {
        handler.removeMessages(id)
        handler.sendEmptyMessageDelayed(id, delayMs)
    }

    /** Runs on the scheduler thread, in order with the other posts. */
    @JvmStatic
    fun post(task: Runnable) {
        handler.post(wrap(task))
    }

    @JvmStatic
    fun submit(task: Runnable) {
        post(task)
    }

    @JvmStatic
    fun postSubThread(task: () -> Unit) {
        pool.execute(wrap(Runnable { task() }))
    }

    @JvmStatic
    fun runAsync(task: () -> Unit) {
        pool.execute(wrap(Runnable { task() }))
    }

    @JvmStatic
    fun postOnMain(task: () -> Unit, delayMs: Long) {
        mainHandler.postDelayed(wrap(Runnable { task() }), delayMs)
    }

    @JvmStatic
    fun scheduleDelayed(task: () -> Unit, delayMs: Long) {
        handler.postDelayed(wrap(Runnable { task() }), delayMs)
    }

    private fun wrap(task: Runnable): Runnable = Runnable {
        try {
            task.run()
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }
}
