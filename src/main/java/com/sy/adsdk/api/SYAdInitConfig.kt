/*
 * Holds the ad SDK's startup settings, and a config can only be created through Builder because
 * the constructor is private. Callers chain Builder setters, each of which returns the same
 * Builder, and then call build(). The init block then copies every builder field into the config
 * and puts in a fresh Ext when none was set. Ext carries an age group, a gender and a map of extra
 * values that is created only when first needed.
 */
package com.sy.adsdk.api

import org.json.JSONObject
import java.util.HashMap

class SYAdInitConfig private constructor(builder: Builder) {
    val appId: String
    val appSecret: String
    val controller: SYCustomController?
    val debug: Boolean
    val allowShowNotification: Boolean
    var supportMultiProcess: Boolean
    var ext: Ext
    var wxAppId: String
    val npCheck: Boolean

    init {
        this.appId = builder.appId
        this.appSecret = builder.appSecret
        this.controller = builder.controller
        this.debug = builder.debug
        this.allowShowNotification = builder.allowShowNotification
        this.supportMultiProcess = builder.supportMultiProcess
        // A null builder ext becomes Ext(), so config.ext is never null and then starts at
        // ageGroup 18 and gender 0.
        var builderExt = builder.ext

        if (builderExt == null) {
            builderExt = Ext()
        }
        this.ext = builderExt
        this.wxAppId = builder.wxAppId
        this.npCheck = builder.npCheck
    }

    /**
     * Only appId, appSecret, debug, allowShowNotification and supportMultiProcess are written; the
     * catch rethrows, so a JSONException from put still reaches the caller.
     */
    override fun toString(): String {
        try {
            val json = JSONObject()
            json.put("appId", appId)
            json.put("appSecret", appSecret)
            json.put("debug", debug)
            json.put("allowShowNotification", allowShowNotification)
            json.put("supportMultiProcess", supportMultiProcess)
            return "SYAdInitConfig = $json"
        } catch (th: Throwable) {
            throw th
        }
    }

    /**
     * Fields can be read from outside but are set only through the chained setters. Unset fields
     * reach build() at the defaults below, for example allowShowNotification true and
     * supportMultiProcess false.
     */
    class Builder {
        var appId: String = ""
            private set
        var appSecret: String = ""
            private set
        var allowShowNotification: Boolean = true
            private set
        var supportMultiProcess: Boolean = false
            private set
        var controller: SYCustomController? = null
            private set
        var debug: Boolean = false
            private set
        var ext: Ext? = null
            private set
        var wxAppId: String = ""
            private set
        var npCheck: Boolean = false
            private set

        fun setAllowShowNotification(enabled: Boolean): Builder {
            this.allowShowNotification = enabled
            return this
        }

        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun setAppSecret(appSecret: String): Builder {
            this.appSecret = appSecret
            return this
        }

        fun setCustomController(controller: SYCustomController): Builder {
            this.controller = controller
            return this
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setExt(ext: Ext): Builder {
            this.ext = ext
            return this
        }

        fun setSupportMultiProcess(supportMultiProcess: Boolean): Builder {
            this.supportMultiProcess = supportMultiProcess
            return this
        }

        fun setWxAppId(wxAppId: String): Builder {
            this.wxAppId = wxAppId
            return this
        }

        fun setNPCheck(npCheck: Boolean): Builder {
            this.npCheck = npCheck
            return this
        }

        /**
         * Each call creates a new config from the builder's current values, and controller and ext
         * are handed over as the same object references.
         */
        fun build(): SYAdInitConfig {
            return SYAdInitConfig(this)
        }
    }

    /**
     * extValues lives in the body, so it is ignored by the data-class equals, hashCode and copy.
     * Two Ext objects with equal ageGroup and gender therefore compare equal even if their maps
     * differ.
     */
    data class Ext(var ageGroup: Int = 18, var gender: Int = 0) {

        @JvmField
        var extValues: HashMap<String, Any?>? = null

        /**
         * A null value is dropped, not stored, and the map is created on the first non-null put.
         * Any Throwable is swallowed, and this is returned so that calls can be chained.
         */
        fun addExtValue(key: String, value: Any?): Ext {
            try {
                if (value != null) {
                    if (extValues == null) extValues = HashMap()
                    extValues?.put(key, value)
                }
            } catch (t: Throwable) {
            }
            return this
        }

        /**
         * Returns null if nothing was ever added, if the key is absent, or if the lookup throws.
         */
        fun getExtValue(key: String): Any? {
            try {
                return extValues?.get(key)
            } catch (t: Throwable) {
            }
            return null
        }
    }
}
