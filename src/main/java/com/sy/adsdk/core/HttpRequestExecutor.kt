/*
 * Runs an HttpRequest synchronously with OkHttp and packs the outcome into an AdPair. The first
 * element tells whether the request counts as sent. The second element, a RequestError, carries
 * the status code, body text, throwable, X-Ads-Enc flag and start and end times. If OkHttp's
 * companion classes cannot be loaded, the work goes to OkHttpRequestExecutor with the same two
 * client flags. requestSent and requestStartTime are set during execute and read by
 * buildErrorPair. Neither is reset when execute starts.
 */
package com.sy.adsdk.core

import android.os.SystemClock
import android.text.TextUtils
import com.sy.adsdk.api.ad.AdPair
import kotlin.io.NoSuchFileException
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class HttpRequestExecutor {

    /**
     * Set just after the OkHttp Request is built and before the client is chosen. Ordinary
     * failures report this value as the first element of the pair.
     */
    var requestSent = false
    /**
     * Taken from SystemClock.elapsedRealtime, so measured durations are not affected by wall-clock
     * changes.
     */
    var requestStartTime: Long = 0L
    /**
     * When true, a new client is created with this request's timeouts. It is also passed to the
     * fallback executor as useMonitorClient.
     */
    var monitorClient: Boolean = false
    /**
     * When true, and monitorClient is false, the shared default client is copied with per-request
     * timeouts. When false, the default client is used as is and the request's timeouts are not
     * applied.
     */
    var disableClientCache: Boolean = false

    fun execute(request: HttpRequest): AdPair<Boolean, RequestError> {
        var inputStream: InputStream? = null
        var streamReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        var response: Response? = null

        try {
            // Any throwable from either lookup sends the request to the fallback executor. Its
            // result is cast unchecked.
            try {
                // check okhttp runtime loaded
                Class.forName("okhttp3.RequestBody\$Companion")
                Class.forName("okhttp3.MediaType\$Companion")
            } catch (e: Throwable) {
                val excutor = OkHttpRequestExecutor()
                excutor.useMonitorClient = monitorClient
                excutor.useTimeoutClient = disableClientCache
                return excutor.execute(request) as AdPair<Boolean, RequestError>
            }
            // The start time is taken only after the probe, so the fallback path never sets it.
            requestStartTime = SystemClock.elapsedRealtime()

            // 构建完整的请求URL
            val url = request.buildUrl()

            val requestBuilder = Request.Builder()


            // 设置请求头
            val headers = Headers.Builder()
            request.headers.forEach { (key, value) ->
                headers.add(key, value)
            }
            requestBuilder.headers(headers.build()).url(url)
            val method = request.method

            // 设置请求方法和表单参数
            if (TextUtils.equals(method, "POST")) {
                // A null body skips post(), and the builder then stays at OkHttp's default GET.
                // Methods other than POST, PUT and GET also go out as GET.
                val requestBody = buildRequestBody(request)
                requestBody?.let { requestBuilder.post(it) }
            } else if (TextUtils.equals(method, "PUT")) {
                val requestBody = buildRequestBody(request)
                requestBody?.let { requestBuilder.put(it) }
            } else if (TextUtils.equals(method, "GET")) {
                requestBuilder.get()
            }

            val okRequest = requestBuilder.build()
            requestSent = true
            // A zero or negative timeout becomes 10000 ms. For example, -1 gives 10000 and 5000
            // stays 5000. takeIf yields 10000 only when the request value is not positive, and
            // otherwise the elvis supplies the request value.
            val connectTimeout = 10000.takeIf { request.connectTimeout <= 0 } ?: request.connectTimeout
            val readTimeout = 10000.takeIf { request.readTimeout <= 0 } ?: request.readTimeout

            val okClient = if (monitorClient) {
                HttpClientProvider.createClient(connectTimeout.toLong(), readTimeout.toLong())
            } else {
                var client: OkHttpClient? = null
                if (disableClientCache) {
                    val builder = HttpClientProvider.defaultClient()
                    // newBuilder keeps the default client's shared pools. The write timeout reuses
                    // the read timeout.
                    client = builder?.newBuilder()
                        ?.connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
                        ?.readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
                        ?.writeTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
                        ?.build()
                } else {
                    client = HttpClientProvider.defaultClient()
                }
                // A null default client makes this throw. The outer catch then routes it to
                // buildErrorPair with requestSent already true.
                client!!
            }
            if (AdLog.enabled) {
                AdLog.log(
                    "",
                    "okreq use monitor client=$monitorClient，nokc=$disableClientCache, connectTimeout=$connectTimeout, readTimeout=${request.readTimeout.takeIf { it > 0 } ?: 10000}， final client ctimeout=${okClient.connectTimeoutMillis}, rtimeout=${okClient.readTimeoutMillis}, wtimeout=${okClient.writeTimeoutMillis}"
                )
            }

            val call = okClient.newCall(okRequest)
            // Blocks the calling thread until headers arrive or a timeout or I/O error is thrown.
            val resp = call.execute()
            response = resp
            var encoding: String? = ""
            val endTime = SystemClock.elapsedRealtime()

            val responseCode = resp.code
            val responseBody = resp.body
            try {
                if (request.progressListener != null && responseBody != null) {
                    responseBody.contentLength()
                }
            } catch (th: Throwable) {
                AdLog.logException(th)
            }

            // 处理响应体（gzip解压等，但不进行解密）
            if (responseBody != null) {
                encoding = resp.header("content-encoding") ?: ""
                // Decompression is applied only when content-encoding is exactly "gzip" and the
                // code is 2xx. Otherwise the raw stream is read.
                inputStream =
                    if ("gzip" == encoding && resp.isSuccessful)
                        GZIPInputStream(responseBody.byteStream())
                    else responseBody.byteStream()

                streamReader = InputStreamReader(inputStream)
                reader = BufferedReader(streamReader)
                // InputStreamReader without a charset decodes with the platform default charset.
                val responseData = reader.readText()

                // 记录HTTP响应日志
                if (AdLog.enabled) {
                    AdLog.log(
                        "OkHttpRequest",
                        "<-- $responseCode ${request.buildUrl()} (${endTime - requestStartTime}ms)"
                    )
                    if (TextUtils.isEmpty(encoding)) {
                        AdLog.log("OkHttpRequest", "response data no compression")
                    } else {
                        AdLog.log("OkHttpRequest", "response data use $encoding compression")
                    }
                    AdLog.log("OkHttpRequest", responseData)
                    AdLog.log(
                        "OkHttpRequest",
                        "<-- END HTTP (${responseData.toByteArray().size}-byte body)"
                    )
                }
                // The flag is true only for the exact header value "1". A missing header compares
                // null to "1" and gives false.
                val enc = TextUtils.equals(resp.header("X-Ads-Enc"), "1")
                // Any received HTTP response counts as sent, including 4xx and 5xx codes. The
                // caller must inspect the code itself.
                return AdPair(
                    true,
                    RequestError(
                        responseCode,
                        responseData,
                        null,
                        enc,
                        requestStartTime,
                        endTime
                    )
                )
            } else {
                // A response without a body returns null data and the encryption flag false.
                return AdPair(
                    true,
                    RequestError(
                        responseCode,
                        null,
                        null,
                        false,
                        requestStartTime,
                        endTime
                    )
                )

            }

        } catch (th: Throwable) {
            // Catches everything thrown after the probe, including timeouts, I/O errors and the
            // null-client case.
            return buildErrorPair(request, th)
        } finally {
            // 清理资源
            StreamUtils.close(inputStream)
            // Each resource is closed in the finally block, whether the method returned normally
            // or through the catch.
            StreamUtils.close(streamReader)
            StreamUtils.close(reader)
            StreamUtils.close(response)
        }
    }

    /**
     * Linkage-type failures mean the OkHttp runtime is unusable, so they switch
     * HttpClientProvider.okEnabled off and return false. Other failures return the current
     * requestSent with status code 0. For example, a read timeout after the call started gives
     * (true, code 0), while NoClassDefFoundError gives (false, code 0).
     */
    fun buildErrorPair(request: HttpRequest, th: Throwable): AdPair<Boolean, RequestError> {
        val endTime = SystemClock.elapsedRealtime()
        return when (th) {
            is NoSuchFileException,
            is NoSuchMethodException,
            is NoSuchMethodError,
            is NoClassDefFoundError,
            is NoSuchFieldError,
            is ExceptionInInitializerError -> {
                HttpClientProvider.okEnabled = false
                if (AdLog.enabled) {
                    AdLog.logException(th)
                }
                AdPair(
                    false,
                    RequestError(0, null, th, false, requestStartTime, endTime)
                )
            }

            else -> {
                if (AdLog.enabled) {
                    // This shadows the outer endTime, so the logged duration can differ slightly
                    // from the stored one.
                    val endTime = SystemClock.elapsedRealtime()
                    AdLog.log(
                        "OkHttpRequest",
                        "<-- 请求失败 ${request.buildUrl()} (${endTime - requestStartTime}ms)"
                    )
                    AdLog.log("OkHttpRequest", th.stackTraceToString())
                    AdLog.log("OkHttpRequest", "<-- END HTTP (0-byte body)")
                }
                return AdPair(
                    requestSent,
                    RequestError(0, null, th, false, requestStartTime, endTime)
                )
            }
        }
    }

    companion object {
        /**
         * The content type comes from request.contentType, falling back to the Content-Type
         * header. A non-null string body takes precedence over params. An unparseable content type
         * yields a null media type, so that body is sent without one.
         */
        fun buildRequestBody(request: HttpRequest): RequestBody? {
            var contentType = request.contentType
            if (TextUtils.isEmpty(contentType)) {
                contentType = request.headers["Content-Type"]
            }
            if (AdLog.enabled) {
                AdLog.log("OkHttpRequest", "contentType=$contentType")
            }
            val strBody = request.body
            if (strBody != null) {
                return createBody(contentType?.toMediaTypeOrNull(), strBody, request.compress)
            }
            val mapBody = request.params
            // Only the literal value "json" selects this branch. Any other value, including a full
            // media type, goes to the form encoding below.
            if (TextUtils.equals(contentType, "json")) {
                // body json处理
                val jsonBody =
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                val requestBodyJson = JSONObject(mapBody)
                return createBody(jsonBody, requestBodyJson.toString(), request.compress)
            }
            // 表单处理
            val briddbody =
                "application/x-www-form-urlencoded".toMediaTypeOrNull()
            // Keys and values are URL-encoded in UTF-8, and values are converted with toString.
            // For example, {a=1, b="x y"} becomes "a=1&b=x+y".
            val formString = mapBody.map { (k, v) ->
                "${URLEncoder.encode(k, "UTF-8")}=${URLEncoder.encode(v.toString(), "UTF-8")}"
            }.joinToString("&")
            return createBody(briddbody, formString, request.compress)
        }

        /**
         * With compress set, the string's UTF-8 bytes are gzipped. No Content-Encoding header is
         * added here.
         */
        fun createBody(contentType: MediaType?, strBody: String, compress: Boolean): RequestBody {
            return if (compress) {
                val byteOut = ByteArrayOutputStream()
                // use closes the gzip stream, which writes its trailer before byteOut is read.
                // Reading first would give truncated data.
                GZIPOutputStream(byteOut).use { gzip -> gzip.write(strBody.toByteArray()) }
                byteOut.toByteArray().toRequestBody(contentType)
            } else {
                strBody.toRequestBody(contentType)
            }
        }
    }

}
