package com.sy.adsdk.core

import org.json.JSONObject

/**
 * The remote config of the SDK as the config server sends it (decrypted): its slots
 * ("placements" and their ad codes under "slots"), the package names whose install state is
 * reported ("inventory"), and plain switches read through getValue.
 */
class ConfigPayload(@JvmField val json: JSONObject?) {
    @JvmField
    var deviceId: String = ""

    @JvmField
    val placements: List<Placement>

    @JvmField
    val eventInfo: ArrayList<EventItem>

    @JvmField
    val inventory: List<InventoryApp>?

    @JvmField
    var finished = false

    init {
        val places = ArrayList<Placement>()
        val slots = ArrayList<EventItem>()
        var apps: ArrayList<InventoryApp>? = null
        if (json != null) {
            json.optJSONArray("placements")?.let { arr ->
                for (i in 0 until arr.length()) {
                    val p = arr.optJSONObject(i) ?: continue
                    places.add(Placement(p.optInt("id"), p.optInt("ad_type"), p.optString("name")))
                }
            }
            json.optJSONArray("slots")?.let { arr ->
                for (i in 0 until arr.length()) {
                    arr.optJSONObject(i)?.let { slots.add(EventItem.parse(it)) }
                }
            }
            json.optJSONArray("inventory")?.let { arr ->
                apps = ArrayList()
                for (i in 0 until arr.length()) {
                    val name = arr.optJSONObject(i)?.optString("package_name") ?: arr.optString(i)
                    if (!name.isNullOrEmpty()) apps?.add(InventoryApp(name))
                }
            }
        }
        placements = places
        eventInfo = slots
        inventory = apps
    }

    val pluginEnabled: Boolean
        get() = json?.optBoolean("allow_plg", false) ?: false

    val isPbReq: Boolean
        get() = json?.optBoolean("pb_req", false) ?: false

    /**
     * The value under key when it has the type of default (numbers are converted between Int and
     * Long), else default. Callers cast the result to the type of their default.
     */
    fun getValue(default: Any?, key: String): Any? {
        val value = json?.opt(key) ?: return default
        return when (default) {
            is Boolean -> value as? Boolean ?: default
            is Int -> (value as? Number)?.toInt() ?: default
            is Long -> (value as? Number)?.toLong() ?: default
            is Double -> (value as? Number)?.toDouble() ?: default
            is String -> value as? String ?: default
            else -> value
        }
    }

    fun isShakeCollectEnabled(): Boolean = getValue(false, "shake_clt") as Boolean

    /** Marks the payload as fully applied. */
    fun finish() {
        finished = true
    }

    class Placement(@JvmField val id: Int, @JvmField val adType: Int, @JvmField val name: String)

    class InventoryApp(@JvmField val packageName: String)
}
