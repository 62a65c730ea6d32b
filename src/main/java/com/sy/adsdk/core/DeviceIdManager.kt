/*
 * Produces one encrypted device id, keeps it in memory and in shared preferences, and hands it to
 * a waiting callback. Reading deviceIds returns a known id at once; otherwise it starts one fetch
 * that asks DeviceInfoProvider for the OAID with a one-second timeout. saveDeviceId then falls
 * back to the Android id and then to a generated id, encrypts the result, notifies pendingCallback
 * once, persists it and clears generating.
 */
package com.sy.adsdk.core

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import kotlin.jvm.internal.Ref

/**
 *
 * 设备Id管理类
 *
 *
 */
internal object DeviceIdManager {

    var deviceId: String = ""
    var lastFetchTime: Long = -1
    var pendingCallback: ((deviceId: String) -> Unit)? = null
    var fetchCallback: ((deviceId: String) -> Unit)? = null
    /**
     * Set while a fetch is in flight and cleared by saveDeviceId or when starting the fetch
     * throws, so later reads of deviceIds do not start a second fetch.
     */
    var generating: Boolean = false

    fun saveDeviceId(context: Context, id: String) {
        var id = id
        // An empty id and the all-zero UUID string both count as missing and fall through to the
        // Android id.
        if (TextUtils.isEmpty(id) || TextUtils.equals(
                id,
                "00000000-0000-0000-0000-000000000000"
            )
        ) {
            id = DeviceInfoProvider.getAndroidId(context)
        }
        if (TextUtils.isEmpty(id)) {
            synchronized(DeviceInfoProvider) {
                id = ""
            }
        }
        if (AdLog.enabled) {
            AdLog.log("", "generateDeviceId id=$id")
        }
        deviceId = if (!TextUtils.isEmpty(id)) {
            CryptoUtil.encryptValue(id)
        } else {
            CryptoUtil.encryptValue(IdGenerator.generateId)
        }
        // The callback receives the encrypted id and is dropped after one call.
        pendingCallback?.invoke(deviceId)
        pendingCallback = null

        SharedPrefs.put(context, "deviceId", deviceId)

        generating = false
    }

    @SuppressLint("MissingPermission")
    fun fetchDeviceId(context: Context, callback: ((deviceId: String) -> Unit)?) {
        // Shared by the timeout task and OaidCallback; when the 1000 ms timeout wins, the callback
        // gets an empty id, which saveDeviceId replaces with a fallback id.
        val end = Ref.BooleanRef()
        val delayL = AdSdkTaskRunner.schedule({
            if (!end.element && null != callback) {
                callback.invoke("");
            }
            end.element = true
        }, 1000)


        // Whichever of the timeout or the OAID result comes first delivers; end drops the later
        // one (OaidCallback cancels the timeout and passes on only the first result).
        DeviceInfoProvider.getOaid(context, OaidCallback(delayL, end) { oaid ->
            callback?.invoke(oaid)
        })
    }


    @get:SuppressLint("HardwareIds")
    val deviceIds: Unit
        get() {
            if (AdLog.enabled) {
                AdLog.log(
                    "", "begin generateDeviceId sGenerating="
                            + generating
                )
            }
            var tempId = ""
            if (!TextUtils.isEmpty(deviceId)) {
                tempId = deviceId
            } else {
                val pre = SharedPrefs.getValue(
                    AppContextProvider.appContext,
                    "deviceId",
                    "",
                    "sp_sy_adsdk"
                )
                if (pre != null) {
                    tempId = pre as String
                }
                deviceId = tempId
            }
            // A non-empty id from memory or preferences ends the call here without any fetch.
            if (!TextUtils.isEmpty(tempId)) {
                pendingCallback?.invoke(deviceId)
                pendingCallback = null
                return
            }
            if (!generating) {
                generating = true
                try {
                    val context = AppContextProvider.appContext
                    fetchDeviceId(context) { id: String -> saveDeviceId(context, id) };
                } catch (t: Throwable) {
                    AdLog.logException(t)
                    generating = false
                }
            }
        }
}
