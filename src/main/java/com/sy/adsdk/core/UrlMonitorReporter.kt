/*
 * Runs URL report jobs one at a time on a lazily started HandlerThread. enqueue puts a job on a
 * shared queue and posts message 100. On that thread, pollNextJob claims the sending flag, takes
 * one job and passes it to sendReport, which issues a GET with the job's headers and timeout and
 * hands the result to MonitorJobCallback. The sending flag keeps two jobs from being in flight:
 * this class clears it only on failure paths, and scheduleDispatch posts a new message only while
 * it is clear and jobs remain.
 */
package com.sy.adsdk.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.sy.adsdk.api.ad.AdError
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * url监测
 */
class UrlMonitorReporter {

    companion object {
        /**
         * Created without a capacity, so LinkedBlockingQueue is bounded only by Integer.MAX_VALUE,
         * and offer in enqueue fails only at that size.
         */
        val jobQueue: LinkedBlockingQueue<MonitorJob> = LinkedBlockingQueue()
        
        @Volatile
        var handler: Handler? = null
        val handlerLock = Any()
        val queueLock = Any()

        var urlMonitorThread: HandlerThread? = null
        val instance = UrlMonitorReporter()
        val released = AtomicBoolean(false)
        val sending = AtomicBoolean(false)

        /**
         * Double-checked locking on the volatile handler starts the thread at most once; handler
         * is assigned last, after the looper exists.
         */
        fun ensureThread() {
            if (handler == null) {
                synchronized(handlerLock) {
                    if (handler == null) {
                        val hthread = HandlerThread("syadsdk_thread_urlmoni")
                        hthread.start()
                        urlMonitorThread = hthread
                        handler = Handler(hthread.looper) { msg -> pollNextJob(msg) }
                    }
                }
            }
        }

        /**
         * Posts nothing while handler is still null or a job is in flight; extra posts are
         * absorbed by the compare-and-set in pollNextJob.
         */
        fun scheduleDispatch() {
            synchronized(queueLock) {
                if (jobQueue.isNotEmpty() && !sending.get()) {
                    handler?.sendEmptyMessage(100)
                    return
                }
            }
        }

        fun sendReport(job: MonitorJob, isRetry: Boolean) {
            try {
                if (AdLog.enabled) AdLog.log("", "exec url new report, params.retry=$isRetry, job.retry=${job.retry}, retryDelay=${job.retryDelay}, reqCount=${job.requestCount}")
                val dm = HttpRequest(job.url).apply {
                    var hasUserAgent = false
                    // Null keys or values are skipped. The key check is case-sensitive, so a
                    // user-agent entry in other casing still gets the default User-Agent added.
                    job.headers?.forEach { (key, value) ->
                        if (key == "User-Agent") {
                            hasUserAgent = true
                        }
                        if (key != null && value != null) {
                            headers[key] = value
                        }
                    }
                    if (!hasUserAgent) {
                        // GET需要UA
                        headers["User-Agent"] = job.userAgent
                    }
                }

                // Counted before sending, so the first attempt sees requestCount 1.
                job.requestCount++

                dm.backoffMs = job.backoff
                dm.connectTimeout = job.timeout
                dm.readTimeout = job.timeout
                dm.isMonitor = true
                dm.showLog = true
                dm.method = "GET"

                val reportCallback = MonitorJobCallback(job)

                dm.send(reportCallback)
            } catch (t: Throwable) {
                AdLog.logException(t)
                // 异常 清空状态
                sending.set(false)

                // 给callback反馈一个失败信息，任务可以执行下一个
                job.callback?.let { callback ->
                    callback(false, AdError.ERROR_ADREQUEST, t.message ?: "")
                }
                scheduleDispatch()
            }
        }

        fun pollNextJob(msg: Message): Boolean {
            if (msg.what == 100) {
                // 消息队列可能积压，当前为正在发送的消息才触发下一条
                try {
                    if (sending.compareAndSet(false, true)) {
                        // 最多等待100毫秒取下一条
                        jobQueue.poll(100, TimeUnit.MILLISECONDS).let {
                            if (it != null) {
                                sendReport(it, false)
                            } else {
                                sending.set(false)
                                scheduleDispatch() // 此种情况理论上不可能，但是还是做下兼容处理
                            }
                        }
                    }
                } catch (e: Exception) {
                    AdLog.logException(e)
                    sending.set(false)
                    scheduleDispatch()
                }
            }
            return false // return false常规处理逻辑（消息继续分发）, return true则消息消费到这里就结束了
        }
    }

    @Synchronized
    fun enqueue(job: MonitorJob) {
        try {
            // 上报结束，直接反馈结束
            if (released.get()) {
                job.callback?.let { callback ->
                    callback(false, -101, "monitor is released")
                }
                return
            }

            ensureThread()

            // 放入队列
            val offered = jobQueue.offer(job)
            if (offered) {
                // 尝试开启消息驱动
                scheduleDispatch()
            } else {
                job.callback?.let { callback -> 
                    callback(false, -102, "Queue is full")
                }
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }
}
