package com.sy.adsdk.core

/**
 * Outcome of one attempt of a MonitorJob: a failure that may be retried goes back into the
 * queue after the job's backoff; otherwise the job's callback is told. Either way the queue
 * moves on to the next job.
 */
class MonitorJobCallback(private val job: MonitorJob) : HttpCallback {
    override fun onResponse(result: RequestError) {
        try {
            val success = result.isSuccess()
            if (!success && job.requestCount <= job.retry && result.isRetryableError()) {
                val delay = job.backoff
                UrlMonitorReporter.ensureThread()
                UrlMonitorReporter.handler?.postDelayed({
                    UrlMonitorReporter.instance.enqueue(job)
                }, delay)
            } else {
                val code = if (result.code != 0) result.code else result.resolveErrorCode(0)
                val msg = result.getErrorMessage() ?: if (success) "" else "http ${result.code}"
                job.callback?.invoke(success, code, msg)
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        } finally {
            UrlMonitorReporter.sending.set(false)
            UrlMonitorReporter.scheduleDispatch()
        }
    }
}
