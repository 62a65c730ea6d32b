/*
 * Delivers an OAID value at most once per shared flag: it cancels the task scheduled under token,
 * then calls callback only while the flag is still false.
 */
package com.sy.adsdk.core

import kotlin.jvm.internal.Ref

/**
 * OAID获取回调类
 */
class OaidCallback(
    private val token: Int,
    private val called: Ref.BooleanRef,
    private val callback: ((String) -> Unit)?
) {
    fun onOaidResult(value: String) {
        AdSdkTaskRunner.getInstance().cancel(token)
        if (AdLog.enabled) {
            AdLog.log("", "getOAID callback hasCb=${called.element}")
        }
        if (!called.element) {
            callback?.invoke(value)
        }
        // The flag is set after the callback returns. If callback throws, the flag stays false and
        // a later result can still be delivered.
        called.element = true
    }
}
