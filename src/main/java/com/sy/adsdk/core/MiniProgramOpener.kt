/*
 * Launches a mini program through the messaging app's open SDK, which is reached only by
 * reflection, so no compile-time dependency on that SDK is needed. openMiniProgram reads the
 * target from adInfo, checks that the SDK classes exist and the app is installed, then fills a
 * launch request and sends it. Each failure path is reported to AdDownloadTracker with its own
 * negative code. If reflection throws after the class check, openWeixinLink opens a deep link
 * instead. handleResponse reports a reply using the userName and path that openMiniProgram stored
 * on the same instance, so it only has meaningful data after a launch attempt.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import java.net.URLEncoder

internal class MiniProgramOpener {
    private var reqCallback: WxCallback? = null
    var adInfo: AdItem? = null
    private var miniProgramUserName: String? = null
    private var miniProgramPath: String? = null

    /**
     * Returns true only when sendReq reports the request as sent. Every other path returns false,
     * including the link fallback, whose outcome is not reported back.
     */
    fun openMiniProgram(context: Context?): Boolean {
        // With no default config the app id is empty, so control goes to the logging branch below
        // instead of a launch.
        val wxAppId: String? = SYAdConfig.defaultConfig.run {
            if (this != null) wxAppId else ""
        }
        try {
            miniProgramPath = adInfo?.miniProgramInfo?.path
            // A missing or non-numeric type becomes 0; for example "2" gives 2 and "x" gives 0.
            val type = adInfo?.miniProgramInfo?.type?.toIntOrNull() ?: 0
            miniProgramUserName = adInfo?.miniProgramInfo?.userName
            // Probing these three classes first separates a missing SDK from later reflection
            // errors. A missing SDK gives code -100000 and returns false with no link fallback,
            // while later errors do fall back to the link.
            try {
                Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory")
                Class.forName("com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram")
                Class.forName("com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram\$Req")
            } catch (t: Throwable) {
                AdDownloadTracker.trackMiniProgramResult(adInfo, wxAppId, -100000, null, miniProgramUserName, miniProgramPath)
                return false
            }
            if (!TextUtils.isEmpty(wxAppId) && !TextUtils.isEmpty(miniProgramUserName)) {
                val factoryCls = Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory")
                // javaPrimitiveType is needed because getMethod matches declared parameter types
                // exactly and createWXAPI takes a primitive boolean; the null receiver makes this
                // a static call.
                val api = factoryCls.getMethod("createWXAPI", Context::class.java, String::class.java, Boolean::class.javaPrimitiveType).invoke(null, context, wxAppId, false)
                val installed = Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI").getMethod("isWXAppInstalled").invoke(api) as Boolean
                if (!installed) {
                    AdLog.log("", "wx not install")
                    AdDownloadTracker.trackMiniProgramResult(adInfo, wxAppId, -100001, null, miniProgramUserName, miniProgramPath)
                    return false
                }
                val wxlunchRequestCls = Class.forName("com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram\$Req")
                val wxlunchRequestData = wxlunchRequestCls.getDeclaredConstructor().newInstance()
                // getDeclaredField looks only at fields declared on the Req class itself, not at
                // inherited ones.
                wxlunchRequestCls.getDeclaredField("userName").apply {
                    isAccessible = true
                    set(wxlunchRequestData, miniProgramUserName)
                }
                // A null path leaves the request's own value for that field untouched.
                if (miniProgramPath != null) {
                    wxlunchRequestCls.getDeclaredField("path").apply {
                        isAccessible = true
                        set(wxlunchRequestData, miniProgramPath)
                    }
                }
                wxlunchRequestCls.getDeclaredField("miniprogramType").apply {
                    isAccessible = true
                    set(wxlunchRequestData, type)
                }
                // The callback is kept in a field. It is added to the lifecycle listeners only when the
                // SDK is initialised.
                reqCallback = WxCallback(this, api)
                if (SYAdConfig.defaultConfig != null) {
                    AppContextProvider.lifecycleListeners.add(reqCallback!!)
                }
                // sendReq is looked up with the BaseReq parameter type it is declared with; a
                // lookup with the Req class would not match.
                val result = Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI").getMethod("sendReq", Class.forName("com.tencent.mm.opensdk.modelbase.BaseReq")).invoke(api, wxlunchRequestData) as Boolean
                AdLog.log("", "openminiprogram result=$result")
                if (!result) {
                    AdDownloadTracker.trackMiniProgramResult(adInfo, wxAppId, -100002, null, miniProgramUserName, miniProgramPath)
                }
                return result
            } else {
                AdLog.log("", "openminiprogram fail, appid or miniProgramId empty")
                AdDownloadTracker.trackMiniProgramResult(adInfo, wxAppId, -100003, null, miniProgramUserName, miniProgramPath)
            }
        } catch (e: ClassNotFoundException) {
            AdDownloadTracker.trackMiniProgramResult(adInfo, wxAppId, -100000, null, miniProgramUserName, miniProgramPath)
            AdLog.logException(e)
            // 打开小程序的链接
            openWeixinLink(context, miniProgramUserName, miniProgramPath)
        } catch (t: Throwable) {
            AdLog.logException(t)
            // 打开小程序的链接
            openWeixinLink(context, miniProgramUserName, miniProgramPath)
        }
        return false
    }

    companion object {
        /**
         * Reads errCode, errStr and the reply type by reflection. Only a type of 19 is reported,
         * using the current config's app id and the target stored on opener, and any reflection
         * failure is only logged.
         */
        fun handleResponse(opener: MiniProgramOpener, resp: Any?) {
            try {
                if (resp != null) {
                    val errCodeField = ReflectUtil.findField(resp, "errCode")
                    errCodeField.isAccessible = true
                    val errCode = errCodeField.getInt(resp)
                    val errStrField = ReflectUtil.findField(resp, "errStr")
                    errStrField.isAccessible = true
                    val errStr = errStrField.get(resp) as String?
                    val typeMethod = ReflectUtil.findTypeMethod(resp)
                    typeMethod.isAccessible = true
                    val resCode = typeMethod.invoke(resp) ?: 0
                    AdLog.log("", "type=$resCode, errCode=$errCode, errMsg = $errStr")
                    if (resCode == 19) {
                        val wxAppId = SYAdConfig.defaultConfig.run {
                            if (this != null) wxAppId else ""
                        }
                        AdDownloadTracker.trackMiniProgramResult(opener.adInfo, wxAppId, errCode, errStr, opener.miniProgramUserName, opener.miniProgramPath)
                    }
                }
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
        }

        /**
         * Opens the deep link only when both userName and path are non-empty; the path is
         * URL-encoded and userName is not. For userName abc and path pages/a?x=1 the link ends
         * with &userName=abc&path=pages%2Fa%3Fx%3D1. A null context starts nothing, and an
         * exception from startActivity is logged.
         */
        fun openWeixinLink(context: Context?, userName: String?, path: String?) {
            try {
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(path)) {
                    val link = "weixin://dl/business/?t=" + System.currentTimeMillis() +
                            "&userName=" + userName + (if (path != null) {
                        "&path=" + URLEncoder.encode(path, "UTF-8")
                    } else "")
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
            } catch (e: Exception) {
                AdLog.logException(e)
            }
        }

        var sdkAvailable = false
        var wxInstalled = false
        var lastWxAppId = ""
    }
}
