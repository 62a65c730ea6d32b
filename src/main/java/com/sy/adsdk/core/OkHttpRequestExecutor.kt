/*
 * Builds an OkHttp request from an HttpRequest, runs it synchronously and turns the outcome into
 * an AdPair of a flag and a RequestError. First, execute copies the headers and URL, and for POST
 * or PUT adds a body from buildRequestBody, which picks a raw body, JSON or form encoding and may
 * gzip it. It then chooses one of three clients, runs the call and reads the whole response as
 * text. Static OkHttp entry points and Response accessors are reached by reflection. Any failure
 * goes to buildErrorResult, which also clears the shared okEnabled flag when a class or method is
 * missing. requestStartTime and requestBuilt are per-instance state written by execute and read by
 * buildErrorResult, so an instance carries the state of its latest call.
 */
package com.sy.adsdk.core

import android.os.SystemClock
import android.text.TextUtils
import com.sy.adsdk.api.ad.AdPair
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.io.NoSuchFileException
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * 使用okhttp3.x库执行一次 HTTP 请求
 */
class OkHttpRequestExecutor {

    companion object {
        /**
         * Calls the static MediaType.parse(String) through reflection. Any throwable, including a
         * failed lookup or an error raised inside parse, is logged and turns into null, so callers
         * must accept a null media type.
         */
        fun parseMediaType(contentType: String?): MediaType? {
            try {
                val cls = MediaType::class.java
                val method = cls.getMethod("parse", String::class.java)
                return method.invoke(null, contentType) as MediaType?
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
            return null
        }

        @Throws(IOException::class)
        fun createRequestBody(mediaType: MediaType?, content: String, compressed: Boolean): RequestBody? {
            var result: RequestBody? = null
            val cls = RequestBody::class.java
            if (compressed) {
                val byteArrayOutput = ByteArrayOutputStream()
                // use closes the gzip stream before the buffer is read below; closing writes the
                // gzip trailer, so reading earlier would yield an incomplete archive.
                GZIPOutputStream(byteArrayOutput).use { compressedStream -> compressedStream.write(content.toByteArray(Charsets.UTF_8)) }
                try {
                    val method = cls.getMethod("create", MediaType::class.java, ByteArray::class.java)
                    val body = byteArrayOutput.toByteArray()
                    result = method.invoke(null, mediaType, body) as RequestBody?
                } catch (t: Throwable) {
                    AdLog.logException(t)
                }
            } else {
                try {
                    val method = cls.getMethod("create", MediaType::class.java, String::class.java)
                    result = method.invoke(null, mediaType, content) as RequestBody?
                } catch (t: Throwable) {
                    AdLog.logException(t)
                }
            }
            return result
        }

        @Throws(IOException::class)
        fun buildRequestBody(dm: HttpRequest): RequestBody? {
            var contentType = dm.contentType
            if (TextUtils.isEmpty(contentType)) {
                contentType = dm.headers["Content-Type"]
            }
            if (AdLog.enabled) {
                AdLog.log("SYOkHttpRequestV3x", "contentType=$contentType")
            }

            val body = dm.body
            if (body != null) {
                val mediaType: MediaType? = parseMediaType(contentType)
                return createRequestBody(mediaType, body, dm.compress)
            } else {
                val params: Map<String, Any> = dm.params
                // json
                if (TextUtils.equals(contentType, "json")) {
                    val mediaType: MediaType? = parseMediaType("application/json; charset=utf-8")
                    val json = JSONObject(params).toString()
                    return createRequestBody(mediaType, json, dm.compress)
                }
                // 普通键值对
                val list = ArrayList<String>(params.size)
                // Keys and value.toString() are each URL-encoded, so q="a b" and n=2 yield
                // q=a+b&n=2, and an empty map yields an empty body.
                for ((key, value) in params) {
                    val urlEncode = URLEncoder.encode(key, "UTF-8")
                    val urlEncodeValue = URLEncoder.encode(value.toString(), "UTF-8")
                    list.add("$urlEncode=$urlEncodeValue")
                }
                val formContent = list.joinToString("&")
                val formMediaType: MediaType? = parseMediaType("application/x-www-form-urlencoded")
                return createRequestBody(formMediaType, formContent, dm.compress)
            }
        }
    }

    /**
     * Monotonic start time from elapsedRealtime, set at the top of execute and used for both
     * success and error durations.
     */
    var requestStartTime = 0L
    /**
     * Set only once the Request object is built. buildErrorResult reports it as the flag for
     * ordinary failures, so a failure while building yields false and one during the call yields
     * true.
     */
    var requestBuilt = false

    /**
     * Client choice in execute: useMonitorClient wins over useTimeoutClient. With neither set, the
     * default client is used and the computed timeouts are only logged.
     */
    var useMonitorClient = false
    var useTimeoutClient = false

    /**
     * The first element of the result is true whenever a response arrived, whatever its HTTP
     * status, so callers must read the status code inside RequestError.
     */
    fun execute(dm: HttpRequest): AdPair<Boolean, RequestError?> {
        val request: Request?
        try {
            requestStartTime = SystemClock.elapsedRealtime()
            val requestBuilder = Request.Builder()
            val headersBuilder = Headers.Builder()

            for ((key, value) in dm.headers) {
                headersBuilder.add(key, value)
            }
            requestBuilder.headers(headersBuilder.build())
            requestBuilder.url(dm.buildUrl())

            val method = dm.method
            // If buildRequestBody returns null, the builder gets no method call and keeps OkHttp's
            // default GET; the same holds for any method other than POST, PUT or GET.
            if (TextUtils.equals(method, "POST")) {
                val requestBody = buildRequestBody(dm)
                if (requestBody != null) {
                    requestBuilder.post(requestBody)
                }
            } else if (TextUtils.equals(method, "PUT")) {
                val requestBody = buildRequestBody(dm)
                if (requestBody != null) {
                    requestBuilder.put(requestBody)
                }
            } else if (TextUtils.equals(method, "GET")) {
                requestBuilder.get()
            }

            request = requestBuilder.build()
            requestBuilt = true
        } catch (t: Throwable) {
            return buildErrorResult(dm, t)
        }

        var response: Response? = null
        var inputStreamReader: InputStreamReader? = null
        var responseData: BufferedReader? = null
        var inputStream: InputStream? = null
        try {
            // 未设置(<=0)时默认10秒
            val connectTimeout = (if (dm.connectTimeout <= 0) 10000 else dm.connectTimeout).toLong()
            val readTimeout = (if (dm.readTimeout <= 0) 10000 else dm.readTimeout).toLong()
            val client = if (useMonitorClient) {
                HttpClientProvider.createClient(connectTimeout, readTimeout)
            } else if (useTimeoutClient) {
                // newBuilder derives from the default client and overrides only the timeouts; the
                // write timeout reuses the read timeout value.
                HttpClientProvider.defaultClient().newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS) //设置连接超时时间
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS) //设置读取超时时间
                    .writeTimeout(readTimeout, TimeUnit.MILLISECONDS) //设置写入超时时间
                    .build()
            } else {
                HttpClientProvider.defaultClient()
            }

            if (AdLog.enabled) {
                AdLog.log("", "okreq use monitor client=$useMonitorClient，nokc=$useTimeoutClient, connectTimeout=$connectTimeout, readTimeout=$readTimeout，"
                        + " final client ctimeout=${client.connectTimeoutMillis}, rtimeout=${client.readTimeoutMillis}, wtimeout=${client.writeTimeoutMillis}"
                )
            }

            val call = client.newCall(request)
            // Runs the call synchronously on the calling thread; network errors throw and land in
            // the catch below.
            response = call.execute()
            val responseCls = response.javaClass
            // code, body and header are found with getDeclaredMethod on the response's runtime
            // class, so a missing accessor throws NoSuchMethodException, which buildErrorResult
            // treats as a missing-library error.
            val codeMethod = responseCls.getDeclaredMethod("code")
            val statusCode = codeMethod.invoke(response) as Int
            val body = responseCls.getDeclaredMethod("body").invoke(response)
            // endTime is taken once headers are available and before the body is read, so the
            // returned duration excludes reading the body.
            val endTime = SystemClock.elapsedRealtime()

            try {
                if (dm.checkBody != null && body != null) {
                    (body as ResponseBody).contentLength()
                }
            } catch (t: Throwable) {
                AdLog.logException(t)
            }

            if (body == null) {
                return AdPair(true, RequestError(statusCode, null, null, false, requestStartTime, endTime, 30))
            } else {
                val getHeaderMethod = responseCls.getDeclaredMethod("header", String::class.java)
                val contentEncoding = getHeaderMethod.invoke(response, "content-encoding") ?: ""
                val bodyCls = body.javaClass
                val inputMethod = ReflectionHelper.findMethod(bodyCls)
                val inputStreamObj = inputMethod!!.invoke(body)
                // Decompression happens only when content-encoding is exactly gzip and the status
                // is 2xx; other responses are read as raw bytes.
                inputStream = if ("gzip" == contentEncoding && response.isSuccessful) {
                    GZIPInputStream(inputStreamObj as InputStream)
                } else {
                    inputStreamObj as InputStream
                }
                // No charset is given, so the platform default decodes the text; readText then
                // holds the whole body in memory.
                inputStreamReader = InputStreamReader(inputStream)
                responseData = BufferedReader(inputStreamReader)
                val responseData2 = responseData.readText()
                if (AdLog.enabled) {
                    AdLog.log("SYOkHttpRequestV3x", "<-- $statusCode ${dm.buildUrl()} (${endTime - requestStartTime}ms)")
                    if (TextUtils.isEmpty(contentEncoding.toString())) {
                        AdLog.log("SYOkHttpRequestV3x", "response data no compression")
                    } else {
                        AdLog.log("SYOkHttpRequestV3x", "response data use ${contentEncoding} compression")
                    }
                    AdLog.log("SYOkHttpRequestV3x", responseData2)
                    AdLog.log("SYOkHttpRequestV3x", "<-- END HTTP (${responseData2.toByteArray(Charsets.UTF_8).size}-byte body)")
                }
                val xads_enc = getHeaderMethod.invoke(response, "X-Ads-Enc") as String?
                val enc = TextUtils.equals(xads_enc ?: "", "1")
                return AdPair(true, RequestError(statusCode, responseData2, null, enc, requestStartTime, endTime, 12))
            }
        } catch (t: Throwable) {
            return buildErrorResult(dm, t)
        } finally {
            try {
                inputStream?.close()
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
            try {
                inputStreamReader?.close()
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
            try {
                responseData?.close()
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
            try {
                response?.close()
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
        }
    }

    fun buildErrorResult(dm: HttpRequest, t: Throwable): AdPair<Boolean, RequestError?> {
        val requestEndTime = SystemClock.elapsedRealtime()
        // Missing-class, missing-method and initializer errors clear HttpClientProvider.okEnabled
        // and return false; any other throwable returns requestBuilt as the flag. Both results
        // carry status 0, no body and the throwable.
        when (t) {
            is NoSuchFileException,
            is NoSuchMethodException,
            is NoSuchMethodError,
            is NoClassDefFoundError,
            is NoSuchFieldError,
            is ExceptionInInitializerError -> {
                HttpClientProvider.okEnabled = false
                if (AdLog.enabled) {
                    AdLog.logException(t)
                }
                return AdPair(false, RequestError(0, null, t, false, requestStartTime, requestEndTime, 26))
            }

            else -> {
                if (AdLog.enabled) {
                    // A fresh end time is taken only for the log line; the returned result uses
                    // requestEndTime.
                    val endTime = SystemClock.elapsedRealtime()
                    AdLog.log("SYOkHttpRequestV3x", "<-- 请求失败 ${dm.buildUrl()} (${endTime - requestStartTime}ms)")
                    AdLog.log("SYOkHttpRequestV3x", t.stackTraceToString())
                    AdLog.log("SYOkHttpRequestV3x", "<-- END HTTP (0-byte body)")
                }
                return AdPair(requestBuilt, RequestError(0, null, t, false, requestStartTime, requestEndTime, 26))
            }
        }
    }
}
