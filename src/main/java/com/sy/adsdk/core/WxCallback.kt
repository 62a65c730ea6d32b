package com.sy.adsdk.core

import android.content.Intent
import com.sy.adsdk.api.internal.IAppLifecycle
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

/**
 * Waits for WeChat's answer to a mini program launch: when the host's WXEntryActivity starts,
 * its intent is handed to the WeChat API (found by reflection) with a handler that passes the
 * response to the opener. Removes itself after the first answer.
 */
internal class WxCallback(opener: MiniProgramOpener, private val api: Any?) : IAppLifecycle.Wrapper() {
    private val openerRef = WeakReference(opener)

    override fun onMiniProgramResp(intent: Intent?) {
        val opener = openerRef.get()
        AppContextProvider.lifecycleListeners.remove(this)
        if (opener == null || api == null || intent == null) return
        try {
            val handlerCls = Class.forName("com.tencent.mm.opensdk.openapi.IWXAPIEventHandler")
            val handler = Proxy.newProxyInstance(
                handlerCls.classLoader, arrayOf(handlerCls), MiniProgramInvocationHandler(WeakReference(opener))
            )
            Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI")
                .getMethod("handleIntent", Intent::class.java, handlerCls)
                .invoke(api, intent, handler)
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }
}
