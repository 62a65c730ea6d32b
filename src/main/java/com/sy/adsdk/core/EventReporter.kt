/*
 * Stores analytics events in a local SQLite table and uploads them in batches. sendEvent runs on
 * Scheduler: it drops blacklisted ids, holds events in memory while no device id exists or the
 * database is not open, and otherwise encrypts the params, inserts a row and bumps dataSize.
 * checkAndUpload is called by a repeating loop, after each report and after each successful
 * upload, and funnels into uploadPending, which reads stored rows, trims them under a size cap and
 * uploads them grouped by appid. handleUploadResult deletes the rows on success or raises their
 * retry counts on failure, and the adLoading flag keeps one batch in flight at a time. init must
 * run first, because database is lateinit and init opens it, replays early events and starts the
 * loop.
 */
package com.sy.adsdk.core

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.LazyThreadSafetyMode
import kotlin.math.ceil
import org.json.JSONArray
import org.json.JSONObject

internal class EventReporter {

    /**
     * Id of the repeating check registered with Scheduler; 0 means no loop is running, and -1
     * means registration threw.
     */
    private var loopId = 0

    /**
     * Set while a batch is read and uploaded; uploadPending returns at once while it is true, so
     * batches never overlap.
     */
    private val adLoading = AtomicBoolean(false)
    private lateinit var database: EventStore
    /**
     * Row count as known here; -1 until checkPendingData counts the table, and sendEvent skips
     * incrementing -1 so that first count still lands.
     */
    private val dataSize = AtomicLong(-1L)
    /**
     * Events that arrived with no device id; the DeviceIdManager callback replays them.
     */
    private val pendingNoDeviceId: MutableList<AnalyticsEvent> = CopyOnWriteArrayList()
    /**
     * Events that arrived before the database was opened; checkPendingData replays them.
     */
    private val pendingDbInit: MutableList<AnalyticsEvent> = CopyOnWriteArrayList()
    /**
     * True until init finishes, so sendEvent does not start a second loop during startup.
     */
    private var firstRun = true
    private val dbInited = AtomicBoolean(false)
    /**
     * Consecutive reads that found no rows; at 5 the loop is stopped when FeatureFlags is enabled.
     */
    private val emptyCount = AtomicInteger(0)
    /**
     * Failed uploads since the last success; at 3 or more a cool-down begins.
     */
    private val failCount = AtomicInteger(0)
    /**
     * Attempts skipped during the cool-down: attempts 1 to 3 return early, and the 4th resets both
     * counters and uploads.
     */
    private val failCoolCount = AtomicInteger(0)
    private var retryRound = 0

    fun init(context: Context) {
        // The callback is set before the database work, so events held for a missing device id are
        // replayed whenever the id appears.
        registerDeviceIdListener()

        val store = EventStore()
        database = store
        if (store.initialized) {
            return
        }
        store.initialized = true
        val helper: SQLiteOpenHelper = EventDbHelper(context)
        // writableDb serves the inserts in sendEvent, and readableDb serves the count query and
        // the reads for upload.
        store.writableDb = helper.writableDatabase
        store.readableDb = helper.readableDatabase
        // From now on sendEvent inserts rows directly instead of holding events in pendingDbInit.
        dbInited.compareAndSet(false, true)
        // The count and the replay run on a sub thread, so they may finish after the loop below
        // has started.
        checkPendingData()
        startEventLoop()
        firstRun = false
    }

    internal fun registerDeviceIdListener() {
        val self = this
        // Replaces any earlier callback; each held event goes through sendEvent again, which now
        // finds a device id, and the list is cleared after the loop.
        DeviceIdManager.pendingCallback = { generatedId ->
            try {
                AdLog.log("", "deviceId generate success, try send pending list, size=${self.pendingNoDeviceId.size}")
                if (self.pendingNoDeviceId.isNotEmpty()) {
                    for (pending in self.pendingNoDeviceId) {
                        self.sendEvent(pending.eventId, pending)
                    }
                    self.pendingNoDeviceId.clear()
                }
            } catch (tr: Throwable) {
                AdLog.logException(tr)
            }
        }
    }

    private fun startEventLoop() {
        val self = this
        val check: () -> Unit = {
            self.checkAndUpload("loop", false)
        }
        // The id and its map entry are created under the loopMap lock; IntervalInfo gets a 30000
        // ms value and the first run is scheduled with delay 0.
        loopId = synchronized(Scheduler.loopMap) {
            try {
                val newId = Scheduler.idGenerator.addAndGet(1)
                val interval = IntervalInfo(newId, check, 30000L)
                Scheduler.loopMap[newId] = interval
                Scheduler.scheduleLoop(newId, 0L)
                newId
            } catch (tr: Throwable) {
                // loopId becomes -1 here, which is not 0, so sendEvent never tries to restart the
                // loop.
                AdLog.logException(tr)
                -1
            }
        }
        if (AdLog.enabled) {
            AdLog.log("", "start event loop, id=$loopId")
        }
    }

    private fun checkPendingData() {
        val self = this
        Scheduler.postSubThread {
            var size = 0L
            try {
                val db = self.database.readableDb
                if (db != null) {
                    // Seeds dataSize from the table; a missing database or a failed query counts
                    // as 0 rows.
                    val cursor = db.rawQuery("SELECT COUNT(*) FROM EventInfo", null)
                    size = cursor.use {
                        if (it.moveToFirst()) it.getInt(0).toLong() else 0L
                    }
                }
            } catch (t: Throwable) {
                // ignore
            }

            // Sets the value only if nothing has set it yet.
            self.dataSize.compareAndSet(-1L, size)
            if (AdLog.enabled) {
                AdLog.log("", "init db success, datasize = $size，try send pending list size=${self.pendingDbInit.size},no deviceid list size=${self.pendingNoDeviceId.size}")
            }
            if (self.pendingDbInit.isNotEmpty()) {
                // A CopyOnWriteArrayList iterates over a snapshot, so removing each event inside
                // the loop is allowed and each snapshot entry is sent once.
                for (pending in self.pendingDbInit) {
                    self.sendEvent(pending.eventId, pending)
                    self.pendingDbInit.remove(pending)
                }
            }
        }
    }

    /**
     * Synchronized on this instance, like uploadPending, so checks from the loop, reports and
     * upload results run one at a time.
     */
    @Synchronized
    internal fun checkAndUpload(from: String, newThreadExec: Boolean) {
        val self = this
        if (AdLog.enabled) {
            // Report-triggered calls are logged only at 100 or more rows, the same threshold below
            // which uploadPending skips them.
            if (!TextUtils.equals(from, "report") || self.dataSize.get() >= 100L) {
                AdLog.log("", "checkDataAndUpload from=$from, mLoopChecking=${self.adLoading.get()}, newThreadExec=$newThreadExec")
            }
        }

        // With newThreadExec the work is posted to Scheduler and this call returns before any
        // upload starts.
        if (newThreadExec) {
            Scheduler.post(Runnable {
                self.uploadPending(from)
            })
            return
        }
        self.uploadPending(from)
    }

    /**
     * All work runs in one Runnable on Scheduler, so callers never wait on encryption or the
     * database; any exception inside drops the event without logging.
     */
    fun sendEvent(eventId: String, event: AnalyticsEvent) {
        val self = this
        Scheduler.post(Runnable {
            try {
                // Blacklist entries match exactly or by a prefix ending in "*"
                try {
                    val blacklist = ConfigManager.instance.value.blackList
                    if (blacklist != null) {
                        for (item in blacklist) {
                            // For example, an entry "ad_*" drops "ad_click" because "ad_" is a
                            // prefix of it, while an entry "ad_click" drops only that exact id.
                            if (TextUtils.equals(item, eventId) ||
                                (item.endsWith("*") && eventId.startsWith(item.substring(0, item.indexOf("*"))))
                            ) {
                                if (AdLog.enabled) {
                                    AdLog.log("", "$eventId in blacklist, discard", null)
                                }
                                return@Runnable
                            }
                        }
                    }
                } catch (tr: Throwable) {
                    // A failing blacklist check is logged and the event still proceeds.
                    AdLog.logException(tr)
                }

                var deviceId = DeviceIdManager.deviceId
                if (TextUtils.isEmpty(deviceId)) {
                    // Falls back to the id saved in shared preferences and caches it in
                    // DeviceIdManager; a missing value becomes "".
                    deviceId = SharedPrefs.getValue(AppContextProvider.getContext(), "deviceId", "", "sp_sy_adsdk") as String? ?: ""
                    DeviceIdManager.deviceId = deviceId
                }

                // The id is set before any holding step so that the replay paths can read
                // pending.eventId.
                event.eventId = eventId

                if (TextUtils.isEmpty(deviceId)) {
                    self.pendingNoDeviceId.add(event)
                    if (AdLog.enabled) {
                        AdLog.log("", "deviceId is empty $eventId add to pending list", null)
                    }
                    return@Runnable
                }

                if (!self.dbInited.get()) {
                    self.pendingDbInit.add(event)
                    if (AdLog.enabled) {
                        AdLog.log("", "db not inited $eventId add to pending list", null)
                    }
                    return@Runnable
                }

                val params = event.params()
                params["deviceid"] = deviceId!!
                // lastFetchTime acts as a cached hash; when it is -1 it is derived from the id's
                // hashCode masked with 0x7fffffff, so a hashCode of -5 gives 2147483643, and it
                // stays -1 if the id is empty.
                var deviceHash: Long
                try {
                    deviceHash = DeviceIdManager.lastFetchTime
                    if (deviceHash == -1L) {
                        if (!TextUtils.isEmpty(DeviceIdManager.deviceId)) {
                            val currentId = DeviceIdManager.deviceId
                            var hash: Long
                            try {
                                hash = if (!TextUtils.isEmpty(currentId)) {
                                    (currentId!!.hashCode() and 0x7fffffff).toLong()
                                } else {
                                    -1L
                                }
                            } catch (t: Throwable) {
                                hash = -1L
                            }
                            DeviceIdManager.lastFetchTime = hash
                        }
                        deviceHash = DeviceIdManager.lastFetchTime
                    }
                } catch (t: Throwable) {
                    AdLog.logException(t)
                    deviceHash = -1L
                }

                params["devicehash"] = deviceHash

                if (AdLog.enabled) {
                    val slotId = (params["slotId"] ?: "") as String
                    AdLog.log(slotId, "【eventId】= $eventId params = $params")
                }

                // The params are encrypted with DATA_KEY and encoded; a null result from
                // encryption stores an empty string. args_version 2 tells uploadList to decrypt.
                val jsonObject = JSONObject(params as Map<String, Any>)
                val bytes = CryptoUtil.encrypt(jsonObject.toString(), DATA_KEY)
                val encryptedData = if (bytes != null) CryptoUtil.encode(bytes) else ""

                val wrapper = JSONObject()
                wrapper.put("args_version", 2)
                wrapper.put("args_data", encryptedData)
                val data = wrapper.toString()

                val now = System.currentTimeMillis()
                val values = ContentValues()
                values.put("eventId", eventId)
                values.put("eventInfo", data)
                values.put("timestamp", now)
                // The inserted row keeps the id, the wrapped payload, the insert time in
                // milliseconds and a fixed SDK version string.
                values.put("version", "2.5.4.000")

                var id: Long
                try {
                    val db = self.database.writableDb
                    id = if (db != null) {
                        db.insert("EventInfo", null, values)
                    } else {
                        -1L
                    }
                } catch (t: Throwable) {
                    id = -1L
                }

                // insert returns -1 on failure, and the count is left alone then; the
                // compare-and-set loop retries when another thread changes the count and stops if
                // the count is still -1.
                if (id > -1L) {
                    var current = self.dataSize.get()
                    while (current != -1L && !self.dataSize.compareAndSet(current, current + 1)) {
                        current = self.dataSize.get()
                    }
                }

                if (FeatureFlags.isEnabled(AppContextProvider.getContext())) {
                    // With the flag on, an event after an idle stop (loopId 0) restarts the loop
                    // instead of checking now; the firstRun guard keeps init's own loop from being
                    // doubled.
                    if (self.loopId == 0 && !self.firstRun) {
                        self.startEventLoop()
                    } else {
                        self.checkAndUpload("report", false)
                    }
                } else {
                    self.checkAndUpload("report", false)
                }
            } catch (tr: Throwable) {
                // a failing event is dropped
            }
        })
    }

    @Synchronized
    private fun uploadPending(from: String) {
        val self = this
        try {
            // A batch already in flight or a missing network connection ends the attempt with no
            // change to any counter.
            if (self.adLoading.get()) {
                return
            }
            if (!NetworkChecker.isConnected(AppContextProvider.getContext())) {
                return
            }

            // The failure cool-down applies only while FeatureFlags is enabled.
            if (FeatureFlags.isEnabled(AppContextProvider.getContext())) {
                val count = self.failCount.get()
                if (count >= 3) {
                    val coolCount = self.failCoolCount.addAndGet(1)
                    if (coolCount <= 3) {
                        AdLog.log("EventReport", "fail cool count=$coolCount")
                        return
                    } else {
                        self.failCoolCount.set(0)
                        self.failCount.set(0)
                    }
                }
            }

            // The flag is raised before the threshold check, and every later exit path lowers it
            // again.
            self.adLoading.set(true)

            // Report-triggered uploads wait until 100 rows are stored; the loop and api_success
            // calls upload whatever rows exist.
            if (TextUtils.equals(from, "report") && self.dataSize.get() < 100L) {
                self.adLoading.compareAndSet(true, false)
                return
            }

            var events: MutableList<EventInfo> = self.database.getEventsToUpload()

            if (AdLog.enabled && events.isNotEmpty()) {
                AdLog.log("EventReport", "running=${self.adLoading.get()}, from=$from, list.size=${events.size}, size=${self.dataSize.get()}, failcount=${self.failCount.get()}")
            }

            if (events.isEmpty()) {
                if (FeatureFlags.isEnabled(AppContextProvider.getContext())) {
                    val ec = self.emptyCount.addAndGet(1)
                    // On the fifth empty read in a row the loop entry and its pending messages are
                    // removed, and loopId 0 lets sendEvent start a new loop.
                    if (ec >= 5) {
                        if (self.loopId != 0) {
                            try {
                                Scheduler.loopMap.remove(self.loopId)
                                Scheduler.handler.removeMessages(self.loopId)
                            } catch (t: Throwable) {
                                AdLog.logException(t)
                            }
                            AdLog.log("", "stop event loop check noevent id=${self.loopId}, count=$ec")
                        }
                        self.loopId = 0
                    }
                }
                self.adLoading.compareAndSet(true, false)
                return
            } else {
                if (FeatureFlags.isEnabled(AppContextProvider.getContext())) {
                    self.emptyCount.set(0)
                }
            }

            events = trimToSizeLimit(events)

            // The callback runs only after handleUploadResult, so adLoading stays set for the
            // whole network round trip.
            self.uploadList(events) {
                self.adLoading.compareAndSet(true, false)
                events.clear()
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
            // Lowering the flag here keeps a thrown exception from blocking all later uploads.
            self.adLoading.compareAndSet(true, false)
        }
    }

    /**
     * Measures each row as it will be sent, with os_type 1 and the parsed eventInfo, then drops
     * rows from the end by the average size until the total fits 1048552 bytes; for example, 10
     * rows of 1,100,000 bytes give an average of 110,000, and one removal leaves 990,000 bytes, so
     * 9 rows remain.
     */
    private fun trimToSizeLimit(events: MutableList<EventInfo>): MutableList<EventInfo> {
        if (events.isEmpty()) {
            return events
        }

        // Sum up the serialized size of all events
        var totalSize = 0
        for (event in events) {
            val params = mutableMapOf<String, Any>(
                "eventId" to event.eventId,
                "timestamp" to event.timestamp,
                "retry" to event.retryCount,
                "os_type" to 1,
                "version" to event.version.toString()
            )
            try {
                // An eventInfo that is empty, the text "null" or invalid JSON is left out of the
                // size estimate.
                if (!TextUtils.isEmpty(event.eventInfo) && !TextUtils.equals("null", event.eventInfo)) {
                    val eventInfoJson = JSONObject(event.eventInfo)
                    params["eventInfo"] = eventInfoJson
                }
            } catch (t: Throwable) {
                // ignore
            }
            totalSize += JSONObject(params).toString().toByteArray(Charsets.UTF_8).size
        }

        // The average row size is rounded up, so the estimate errs toward removing too much.
        val singleSize = ceil(totalSize.toFloat() / events.size).toInt()

        if (AdLog.enabled && totalSize > 0) {
            AdLog.log("EventReport", "total size=$totalSize singleLen=$singleSize")
        }

        // Trim if exceeds limit
        val maxSize = 1048576L - 24
        var currentSize = totalSize.toLong()
        var removeCount = 0

        while (currentSize > maxSize) {
            currentSize -= singleSize
            removeCount++
        }

        if (removeCount > 0) {
            // The result is a subList view over the original list and keeps its first rows.
            return events.subList(0, events.size - removeCount)
        }

        return events
    }

    private fun uploadList(events: MutableList<EventInfo>, callback: (() -> Unit)?) {
        val self = this
        // Every outcome is posted through Scheduler before handleUploadResult runs, whichever
        // thread the uploader reports on.
        val onResult: (Boolean) -> Unit = { success ->
            Scheduler.post(Runnable {
                self.handleUploadResult(success, events, callback)
            })
        }

        try {
            val grouped = mutableMapOf<String, JSONArray>()

            for (event in events) {
                // Rows without eventInfo are not sent but stay in events, so they are deleted or
                // retried with the rest.
                val eventInfo = event.eventInfo ?: continue
                var jsonObject: JSONObject? = null

                try {
                    val temp = JSONObject(eventInfo)
                    // Version 2 rows are decrypted with the key sendEvent used; other rows are
                    // read as plain JSON, and a row that fails to parse or decrypt is logged and
                    // left out.
                    if (temp.has("args_version") && temp.optInt("args_version") == 2) {
                        val encrypted = temp.optString("args_data")
                        val decrypted = CryptoUtil.decrypt(encrypted, DATA_KEY, false)
                        jsonObject = JSONObject(decrypted)
                    } else {
                        jsonObject = temp
                    }
                } catch (t: Throwable) {
                    AdLog.logException(t)
                }

                if (jsonObject != null) {
                    // Rows without an appid share the "" group; each group becomes one
                    // EventUploader.upload call.
                    val appId = jsonObject.optString("appid") ?: ""
                    var array = grouped[appId]
                    if (array == null) {
                        array = JSONArray()
                        grouped[appId] = array
                    }
                    array.put(jsonObject)
                }
            }

            if (grouped.isEmpty()) {
                // When no row could be parsed, the batch counts as a success, so those rows are
                // deleted.
                onResult(true)
                return
            }

            // The result is reported once every upload has finished, and succeeds only if all did
            val remaining = AtomicInteger(grouped.size)
            val allSucceeded = AtomicBoolean(true)
            // With 3 groups where the second fails, remaining goes 3, 2, 1, 0, and onResult(false)
            // fires once after the third reply.
            val groupResult: (Boolean) -> Unit = { ok ->
                if (!ok) allSucceeded.set(false)
                if (remaining.decrementAndGet() == 0) onResult(allSucceeded.get())
            }
            for ((appId, array) in grouped) {
                EventUploader.upload(appId, array, groupResult)
            }

        } catch (t: Throwable) {
            AdLog.logException(t)
            // An exception while building the groups fails the whole batch, so every row is
            // retried.
            onResult(false)
        }
    }

    /**
     * On success, failCount resets, the rows are deleted and dataSize drops by the number deleted;
     * on failure, each row's retryCount rises by one, the rows are written back and failCount
     * rises.
     */
    private fun handleUploadResult(success: Boolean, events: MutableList<EventInfo>, callback: (() -> Unit)?) {
        val self = this
        if (success) {
            self.failCount.set(0)
            val deleted = self.database.deleteEvents(events)
            if (deleted > 0) {
                self.dataSize.addAndGet(-deleted.toLong())
            }
        } else {
            for (event in events) {
                event.retryCount++
            }
            self.database.updateEvents(events)
            self.failCount.addAndGet(1)
        }
        // The flag is lowered before the next check, so the in-flight guard does not skip the
        // api_success call.
        callback?.invoke()
        if (success) {
            // Each success starts another upload, so a backlog drains batch by batch until a read
            // finds no rows.
            self.checkAndUpload("api_success", false)
        }
    }

    companion object {
        private const val DATA_KEY = "REPLACE_WITH_32_CHAR_SECRET_KEY_"

        /**
         * One shared instance is created lazily under a lock; create() builds a new instance on
         * each call and leaves this one alone.
         */
        private val instance: EventReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            create()
        }

        @JvmStatic
        fun create(): EventReporter = EventReporter()

        @JvmStatic
        fun get(): EventReporter = instance
    }
}
