/*
 * Serves as the InvocationHandler behind a dynamic proxy and holds its MiniProgramOpener only
 * weakly. Once the opener is collected, every call does nothing. "onResp" calls with at least one
 * argument go to MiniProgramOpener.handleResponse, and "onReq" is only logged. Throwables are
 * printed and swallowed, and every call returns null.
 */
package com.sy.adsdk.core

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal class MiniProgramInvocationHandler(val handlerRef: WeakReference<MiniProgramOpener>) :
    InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        val opener = handlerRef.get() ?: return null
        try {
            AdLog.log("", "miniprogram invoke method.name=${method.name}, args=${args}")
            when (method.name) {
                "onReq" -> {
                    AdLog.log("", "收到请求: ${args?.get(0)?.javaClass?.simpleName}")
                }

                "onResp" -> {
                    if (args != null && args.isNotEmpty()) {
                        MiniProgramOpener.handleResponse(opener, args[0])
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }
}
