/*
 * Stores and reads the logged-in account's devices, face library and alarm queries, using the
 * database handle and query helper that MessageManager supplies. Cameras, stations, station
 * cameras (bpi) and NVRs share tab_device. They are told apart by the kind column and keyed by
 * username, mac and kind. Each row carries the device's fields as JSON text in data, with online,
 * priority and, for bpi rows, station kept as columns of their own. Writes go through upsert,
 * which updates a matching row before it inserts. Reads go through rows, which orders by priority
 * and copies the online column into the JSON, so the column wins over any online field stored
 * inside data. Alarm reads take SQL text from AlarmMsgSql and map each cursor row with the text
 * and number helpers, which read a missing or null column as an empty string or 0.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.CommonUtils;
import app.util.FileUtils;
import log.Logger2;

/**
 * The account's devices, face library and alarm queries in the app's SQLite database
 * ({@link MessageManager}). A device is one row of tab_device per user, mac and kind, its fields
 * as JSON.
 */
public class CameraPersistence {
    private static final String TAG = "CameraPersistence";
    /**
     * Values of tab_device's kind column. A row is found by user, mac and one of these, so the
     * same mac may have rows of several kinds.
     */
    private static final String KIND_CAMERA = "camera";
    private static final String KIND_STATION = "station";
    private static final String KIND_BPI = "bpi";
    private static final String KIND_NVR = "nvr";

    /**
     * Every write and delete goes through this handle; most reads go through MessageManager.query
     * instead. Both come from the one MessageManager instance.
     */
    private static SQLiteDatabase db() {
        return MessageManager.getInstance().db();
    }

    /**
     * The user key for the calls that take no user name. With no account, or an account without a
     * name, it is the empty string, so such rows match only an empty user name.
     */
    private static String user() {
        com.zendevo.zendevo.entity.Account account = com.zendevo.zendevo.entity.Account.getInstance();
        return account == null || account.getUserName() == null ? "" : account.getUserName();
    }

    // ------------------------------------------------------------------ cameras

    /**
     * Inserts or replaces the camera of the logged-in user.
     */
    public static void saveCamera(Camera camera) {
        // A camera without a mac has no key, so nothing is stored.
        if (camera == null || TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("username", user());
        values.put("mac", camera.getMacAddr());
        values.put("kind", KIND_CAMERA);
        // The JSON holds the common device fields plus the camera's own. Online and priority also
        // go to their own columns, which rows, isOnlineInDb and the ordering read.
        values.put("data", cameraJson(camera).toString());
        values.put("online", camera.isOnline() ? 1 : 0);
        values.put("priority", camera.getPriority());
        upsert(values);
    }

    /**
     * The user's cameras in their list order.
     */
    public static List<Camera> queryCameras(String userName) {
        List<Camera> cameras = new ArrayList<>();
        // rows skips a row whose data is not valid JSON, so the list can be shorter than the
        // stored rows. The order follows the priority column.
        for (JSONObject o : rows(userName, KIND_CAMERA, null)) {
            cameras.add(cameraFrom(o));
        }
        return cameras;
    }

    /**
     * The user's cameras that others shared with them.
     */
    public static List<Camera> loadSharedDevices(String userName) {
        List<Camera> shared = new ArrayList<>();
        // Filters in memory after reading all the user's cameras.
        for (Camera camera : queryCameras(userName)) {
            if (camera.getShareType() == ESharedType.SHARED) {
                shared.add(camera);
            }
        }
        return shared;
    }

    public static void delete(Camera camera) {
        if (camera != null) {
            // Only the current user's camera row goes. Alarm messages and face detections for this
            // mac are in other tables and stay.
            db().delete("tab_device", "username=? and mac=? and kind=?", new String[]{user(), camera.getMacAddr(), KIND_CAMERA});
        }
    }

    /**
     * Whether the camera was online when last stored (true when it is not stored).
     */
    public static boolean isOnlineInDb(Camera camera) {
        if (camera == null) {
            return false;
        }
        try (Cursor c = MessageManager.getInstance().query("select online from tab_device where username=? and mac=? and kind=?",
                user(), camera.getMacAddr(), KIND_CAMERA)) {
            // moveToFirst is false when no row matches. Otherwise only the first matching row
            // counts, and its online column decides: 1 gives true, and 0 gives false.
            return !c.moveToFirst() || c.getInt(0) == 1;
        }
    }

    /**
     * The result of the last login (0 success, otherwise the error code).
     */
    public static void updateLoginState(Camera camera, int state, String userName) {
        if (camera == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("login_state", state);
        // State 0 marks the row online (1) and any other code marks it offline; for example, a
        // state of -2 stores login_state -2 and online 0.
        values.put("online", state == 0 ? 1 : 0);
        // update changes no row when the camera is not stored under userName, so nothing is
        // created here.
        db().update("tab_device", values, "username=? and mac=? and kind=?", new String[]{userName, camera.getMacAddr(), KIND_CAMERA});
    }

    public static void updateStreamType(Camera camera, int streamType) {
        if (camera != null) {
            // The object is changed first, so saveCamera writes the whole camera, with the new
            // stream type inside the JSON, as a full upsert rather than a single column update.
            camera.setStreamType(streamType);
            saveCamera(camera);
        }
    }

    /**
     * The battery state the device last reported (its JSON).
     */
    public static void saveBatteryStatus(Camera camera, String userName, String json) {
        if (camera == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("battery", json);
        // The text goes into the battery column as given. A camera with no row under userName gets
        // none from this call.
        db().update("tab_device", values, "username=? and mac=? and kind=?", new String[]{userName, camera.getMacAddr(), KIND_CAMERA});
    }

    /**
     * The list order the user chose: each device's position becomes its priority.
     */
    public static void saveDevices(ArrayList<Device> devices) {
        // Positions start at 0 in list order, so the first device gets priority 0 and rows returns
        // it first.
        for (int i = 0; i < devices.size(); i++) {
            Device device = devices.get(i);
            device.setPriority(i);
            // A camera from the cloud list has no row yet: it gets one, with its priority.
            if (device instanceof Camera) {
                saveCamera((Camera) device);
                continue;
            }
            // Only the priority column changes here. The match is by user and mac over every kind,
            // and a device with no row gets none.
            ContentValues values = new ContentValues();
            values.put("priority", i);
            db().update("tab_device", values, "username=? and mac=?", new String[]{user(), device.getMacAddr()});
        }
    }

    /**
     * Remembers that adding this device failed because it belongs to another account.
     */
    public static void recordAddFailure(String mac, String userName) {
        // Each call inserts a row stamped with the current time in milliseconds.
        ContentValues values = new ContentValues();
        values.put("username", userName);
        values.put("mac", mac);
        values.put("time", System.currentTimeMillis());
        db().insert("tab_add_failure", null, values);
    }

    // ------------------------------------------------------------------ stations, their cameras, NVRs

    public static List<BaseStation> loadStations(String userName) {
        List<BaseStation> stations = new ArrayList<>();
        // Fields beyond the common device ones come from the JSON. A missing number reads as 0,
        // and a missing string, read through optString without a default, as the empty string.
        for (JSONObject o : rows(userName, KIND_STATION, null)) {
            BaseStation station = new BaseStation();
            readDevice(station, o);
            station.setStationId(o.optString("stationId"));
            station.setUser(o.optString("user"));
            station.setPwd(o.optString("pwd"));
            station.setPort(o.optInt("port"));
            station.setChannelCount(o.optInt("channelCount"));
            stations.add(station);
        }
        return stations;
    }

    /**
     * Replaces the user's stored stations by these.
     */
    public static void saveStations(List<BaseStation> stations, String userName) {
        // Every stored station of the user is deleted first, so a station missing from the list is
        // gone afterwards, and an empty list leaves none. The stations' bpi rows are not touched.
        db().delete("tab_device", "username=? and kind=?", new String[]{userName, KIND_STATION});
        for (BaseStation station : stations) {
            JSONObject o = deviceJson(station);
            put(o, "stationId", station.getStationId());
            put(o, "user", station.getUser());
            put(o, "pwd", station.getPwd());
            put(o, "port", station.getPort());
            put(o, "channelCount", station.getChannelCount());
            ContentValues values = new ContentValues();
            values.put("username", userName);
            values.put("mac", station.getMacAddr());
            values.put("kind", KIND_STATION);
            values.put("data", o.toString());
            upsert(values);
        }
    }

    public static void deleteStation(BaseStation station, String userName) {
        db().delete("tab_device", "username=? and mac=? and kind=?", new String[]{userName, station.getMacAddr(), KIND_STATION});
    }

    /**
     * The cameras (BPI) of a station.
     */
    public static ArrayList<BpiInfo> queryBpiInfos(String stationMac, String userName) {
        ArrayList<BpiInfo> infos = new ArrayList<>();
        // Only bpi rows whose station column equals stationMac are returned, in priority order.
        // The station mac on each info comes from the argument, not from the JSON.
        for (JSONObject o : rows(userName, KIND_BPI, stationMac)) {
            BpiInfo info = new BpiInfo();
            readDevice(info, o);
            info.setChannel(o.optInt("channel"));
            info.setStation_mac(stationMac);
            // The int here is the online column that rows copied into the JSON over any online
            // field from data. updateBpiInfos treats -1 specially.
            info.setOnline(o.optInt("online"));
            infos.add(info);
        }
        return infos;
    }

    public static void updateBpiInfo(BpiInfo info, String userName) {
        if (info == null) {
            return;
        }
        // The station mac goes into the station column, not the JSON, since queryBpiInfos and
        // deleteCamerasByMac filter on that column.
        JSONObject o = deviceJson(info);
        put(o, "channel", info.getChannel());
        put(o, "online", info.isOnline());
        ContentValues values = new ContentValues();
        values.put("username", userName);
        values.put("mac", info.getMacAddr());
        values.put("kind", KIND_BPI);
        values.put("station", info.getStation_mac());
        values.put("online", info.isOnline()); // the column queryBpiInfos reads
        values.put("data", o.toString());
        upsert(values);
    }

    public static void updateBpiInfos(BpiInfo[] infos, String userName) {
        if (infos == null) {
            return;
        }
        // Example: slot A (mac m, online -1) and slot B (mac m, online 1) give A held and skipped,
        // B written, so m's row ends with B's data. Two slots of one mac that are both -1, or both
        // not -1, are both written, the later one last. A null slot is never held, and
        // updateBpiInfo returns on it.
        for (BpiInfo info : infos) {
            boolean held = false; // a slot marked -1 keeps off the row of a camera another slot of the station holds
            for (BpiInfo other : infos) {
                // The scan keeps going after a match, and |= keeps held true once set. A slot
                // compared with itself never counts, since both online conditions cannot hold for
                // one slot.
                held |= info != null && other != null && info.isOnline() == -1 && other.isOnline() != -1
                    && TextUtils.equals(info.getMacAddr(), other.getMacAddr());
            }
            if (!held) {
                updateBpiInfo(info, userName);
            }
        }
    }

    public static void deleteDevice(BpiInfo info, String userName) {
        db().delete("tab_device", "username=? and mac=? and kind=?", new String[]{userName, info.getMacAddr(), KIND_BPI});
    }

    /**
     * Removes the cameras of a station.
     */
    public static void deleteCamerasByMac(String stationMac, String userName) {
        // Matches the station column, so every bpi row of that station for this user goes,
        // whatever its mac.
        db().delete("tab_device", "username=? and station=? and kind=?", new String[]{userName, stationMac, KIND_BPI});
    }

    public static void deleteDevice(NVR nvr) {
        // Uses the current account's name, while the station and bpi deletes take one as an
        // argument.
        db().delete("tab_device", "username=? and mac=? and kind=?", new String[]{user(), nvr.getMacAddr(), KIND_NVR});
    }

    // ------------------------------------------------------------------ alarm messages

    /**
     * Alarm messages of the types and devices (all when the list is empty) on a day ("" for
     * every day), grouped by day, newest first.
     */
    public static ArrayList<MessageAlarms> queryAlarms(List<Integer> types, List<CommenEntry> devices, String date) {
        // AlarmMsgSql builds the SQL text. A failing query is logged in alarms and yields an empty
        // list, so this then returns no groups.
        List<MessageAlarm> alarms = alarms(AlarmMsgSql.selectByFilter(types, devices, date));
        // A LinkedHashMap keeps days in the order their first alarm arrives from the query. Alarms
        // keep the query's order within a day.
        Map<String, List<MessageAlarm>> byDay = new LinkedHashMap<>();
        for (MessageAlarm alarm : alarms) {
            // Every alarm whose date is null or shorter than ten characters lands in one group
            // titled with the empty string.
            String day = dayKey(alarm.getCloudDate());
            List<MessageAlarm> list = byDay.get(day);
            if (list == null) {
                list = new ArrayList<>();
                byDay.put(day, list);
            }
            list.add(alarm);
        }
        ArrayList<MessageAlarms> groups = new ArrayList<>();
        for (Map.Entry<String, List<MessageAlarm>> e : byDay.entrySet()) {
            MessageAlarms group = new MessageAlarms();
            group.setTitle(e.getKey());
            group.setMessageAlarms(e.getValue());
            groups.add(group);
        }
        return groups;
    }

    /**
     * {@link #queryAlarms(List, List, String)} on a background thread.
     */
    public static void queryAlarmsAsync(AlarmMsgSql.AlarmListCallback callback, List<Integer> types,
                                        List<CommenEntry> devices, String date) {
        // The callback runs on the background thread, not the main thread. The lists are read when
        // the task runs, so changing them before then changes the query.
        ActivityStack.backgroundExecutor.execute(() -> callback.onResult(queryAlarms(types, devices, date)));
    }

    /**
     * A device's alarm messages of the types, newest first.
     */
    public static List<MessageAlarm> queryAlarms(String mac, List<Integer> types) {
        // A failing query gives an empty list, as in the other alarm reads.
        return alarms(AlarmMsgSql.selectByMac(mac, types));
    }

    /**
     * The newest message of the devices.
     */
    public static ArrayList queryLastAlarmMessages(List devices, String date) {
        // The raw list holds the MessageAlarm objects, copied into a fresh ArrayList.
        return new ArrayList<>(alarms(AlarmMsgSql.selectLatest(devices, date)));
    }

    public static MessageAlarm queryMessageAlarm(String msgId) {
        // Both values pass through CodecUtils.escapeSql before being quoted into the SQL text, and
        // rows are limited to the current user's tag. The first row wins when several match.
        List<MessageAlarm> list = alarms("select * from tab_alarmmsg where usertag='"
                + app.util.CodecUtils.escapeSql(MessageManager.userTag()) + "' and msgId='" + app.util.CodecUtils.escapeSql(msgId) + "'");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The days that have messages ("yyyyMMdd"), newest first.
     */
    public static List<String> getAlarmDates(String mac, String stationMac, int type) {
        List<String> days = new ArrayList<>();
        // Each date is cut to its day, and a day is added only once. contains scans linearly, so
        // the cost grows with days times dates. The order follows the query's.
        for (String date : strings(AlarmMsgSql.selectDates(mac, stationMac, type))) {
            if (!days.contains(dayKey(date))) {
                days.add(dayKey(date));
            }
        }
        return days;
    }

    /** The day of a stored date ("yyyy-MM-dd HH:mm:ss") as the screens key days: "yyyyMMdd". */
    private static String dayKey(String date) {
        // Only the first ten characters count, losing their dashes. A null or shorter string gives
        // the empty string, which callers treat as a day of its own.
        return date != null && date.length() >= 10 ? date.substring(0, 10).replace("-", "") : "";
    }

    public static List<String> getSupportedAlarmTypes() {
        // One string per row, taken from the first column. A failed query is logged and gives an
        // empty list.
        return strings(AlarmMsgSql.selectTypes());
    }

    public static List<String> getMultiDetectTypes() {
        return strings(AlarmMsgSql.selectMultiDetectType());
    }

    /**
     * Deletes the selected alarm messages and their pictures.
     */
    public static void deleteFiles(List selected) {
        // Items that are not MessageAlarm are skipped.
        for (Object item : selected) {
            if (item instanceof MessageAlarm) {
                MessageAlarm alarm = (MessageAlarm) item;
                // Only alarms with a DBID lose their table row. The DBID is the seqno text that
                // alarmFrom stored, parsed as a long, so a non-numeric DBID throws
                // NumberFormatException.
                if (!TextUtils.isEmpty(alarm.getDBID())) {
                    MessageManager.getInstance().execSql(AlarmMsgSql.deleteBySeqNo(Long.parseLong(alarm.getDBID())));
                }
                // The picture folder is deleted even without a DBID: the parent directory of the
                // alarm's image path for index 0.
                FileUtils.deleteFile(new File(FileUtils.getAlarmImagePath(alarm, 0)).getParentFile());
            }
        }
    }

    /**
     * Makes sure the table has every column the queries name (an older database may lack some).
     */
    public static void refreshTable(String table) {
        List<String> present = new ArrayList<>();
        try (Cursor c = MessageManager.getInstance().query("pragma table_info(" + table + ")")) {
            while (c.moveToNext()) {
                present.add(c.getString(1));
            }
        }
        // Only tab_alarmmsg is extended. An empty column list means the table is absent, so
        // nothing is altered.
        if (!"tab_alarmmsg".equals(table) || present.isEmpty()) {
            return;
        }
        for (String column : MessageManager.ALARM_COLUMNS) {
            if (!present.contains(column)) {
                // Each name in ALARM_COLUMNS that is missing is added with type text, one alter
                // statement each.
                MessageManager.getInstance().execSql("alter table tab_alarmmsg add column " + column + " text");
            }
        }
    }

    private static List<MessageAlarm> alarms(String sql) {
        List<MessageAlarm> list = new ArrayList<>();
        // The catch covers both the query and the row mapping, so a failure part-way returns the
        // alarms read so far.
        try (Cursor c = MessageManager.getInstance().query(sql)) {
            while (c.moveToNext()) {
                list.add(alarmFrom(c));
            }
        } catch (RuntimeException e) {
            Logger2.error(TAG, "alarm query failed: " + sql, e);
        }
        return list;
    }

    private static MessageAlarm alarmFrom(Cursor c) {
        MessageAlarm alarm = new MessageAlarm();
        // seqno serves as both DBID, which deleteFiles parses, and unique id.
        alarm.setDBID(text(c, "seqno"));
        alarm.setUniqueID(text(c, "seqno"));
        alarm.setType(number(c, "type"));
        alarm.setMac(text(c, "mac"));
        alarm.setTitle(text(c, "title"));
        alarm.setCloudDate(text(c, "date"));
        alarm.setIPCTimes(text(c, "times"));
        alarm.setMsgId(text(c, "msgId"));
        alarm.setMediaId(text(c, "mediaId"));
        alarm.setMediaRes(text(c, "mediaRes"));
        alarm.setMediaPre(text(c, "mediaPre"));
        alarm.setDeviceType(number(c, "devType"));
        alarm.setBaseMac(text(c, "stationMac"));
        alarm.setMulti_detect_type(text(c, "multi_detect_type"));
        alarm.setMediaSize(number(c, "mediaSize"));
        alarm.setCut(number(c, "cut"));
        alarm.setChn(number(c, "chn"));
        alarm.setCustom_lable(text(c, "custom_label"));
        // Only 1 counts as set; 0, null, a missing column or any other value gives false.
        alarm.setCustom_lable_flag(number(c, "custom_lable_flag") == 1);
        AlarmMsgSql.setPicType(alarm);
        return alarm;
    }

    private static List<String> strings(String sql) {
        List<String> list = new ArrayList<>();
        try (Cursor c = MessageManager.getInstance().query(sql)) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        } catch (RuntimeException e) {
            Logger2.error(TAG, "query failed: " + sql, e);
        }
        return list;
    }

    private static String text(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        // getColumnIndex gives -1 for a column the query does not return, so a missing or null
        // column reads as the empty string, never null.
        return i < 0 || c.isNull(i) ? "" : c.getString(i);
    }

    private static int number(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        if (i < 0 || c.isNull(i)) {
            return 0;
        }
        // A value getInt cannot read, like a missing or null column, gives 0 instead of an
        // exception.
        try {
            return c.getInt(i);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ faces

    public static ArrayList<FaceDetectMessage> queryFaceDetectMessages(String mac, String baseFaceId, String msgId) {
        // where 1=1 lets each optional filter below start with " and".
        StringBuilder sql = new StringBuilder("select * from face_detect_message where 1=1");
        List<String> args = new ArrayList<>();
        // An empty value asks for any: an empty mac (a family member's photos) means every camera
        if (!TextUtils.isEmpty(mac)) {
            sql.append(" and deviceMac=?");
            args.add(mac);
        }
        if (!TextUtils.isEmpty(baseFaceId)) {
            sql.append(" and baseFaceId=?");
            args.add(baseFaceId);
        }
        if (!TextUtils.isEmpty(msgId)) {
            sql.append(" and messageId=?");
            args.add(msgId);
        }
        // Newest first by createTime. With all three filters empty, every stored detection is
        // returned.
        sql.append(" order by createTime desc");
        ArrayList<FaceDetectMessage> list = new ArrayList<>();
        // Arguments are bound in the order the filters were appended. Unlike the alarm reads, a
        // failing query is not caught and reaches the caller.
        try (Cursor c = MessageManager.getInstance().query(sql.toString(), args.toArray(new String[0]))) {
            while (c.moveToNext()) {
                FaceDetectMessage message = new FaceDetectMessage();
                message.setId(text(c, "id"));
                message.setMessageId(text(c, "messageId"));
                message.setBaseFaceId(text(c, "baseFaceId"));
                message.setCreateTime(text(c, "createTime"));
                list.add(message);
            }
        }
        return list;
    }

    public static void updateDetectMessageBaseFaceId(String baseFaceId, String id) {
        ContentValues values = new ContentValues();
        values.put("baseFaceId", baseFaceId);
        // Matches the detection by its id; an unknown id changes no row.
        db().update("face_detect_message", values, "id=?", new String[]{id});
    }

    public static void deleteFaceDetectMessages(List<FaceDetectMessage> messages) {
        for (FaceDetectMessage message : messages) {
            // One delete per message, each its own statement.
            db().delete("face_detect_message", "id=?", new String[]{message.getId()});
        }
    }

    /**
     * Forgets the face: its detections go back to unknown faces.
     */
    public static void deleteByBaseId(String baseId) {
        ContentValues values = new ContentValues();
        // Resets every detection of baseId at once. The face's own row in tab_base_face stays;
        // deleteBaseFaceInfo removes that.
        values.put("baseFaceId", "0");
        db().update("face_detect_message", values, "baseFaceId=?", new String[]{baseId});
    }

    /**
     * Stores (or replaces) the face; false when the database refused it.
     */
    public static boolean saveBaseFaceInfo(BaseFaceInfo info) {
        ContentValues values = new ContentValues();
        values.put("baseId", info.getBaseId());
        values.put("userid", info.getUserid());
        values.put("faceName", info.getFaceName());
        values.put("picFilePath", info.getPicFilePath());
        values.put("createTime", info.getCreateTime());
        values.put("id", info.getId());
        // CONFLICT_REPLACE removes a row that clashes on a unique key and inserts this one.
        // insertWithOnConflict returns -1 on failure, which becomes false.
        return db().insertWithOnConflict("tab_base_face", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public static void deleteBaseFaceInfo(BaseFaceInfo info) {
        if (info != null) {
            db().delete("tab_base_face", "baseId=?", new String[]{info.getBaseId()});
        }
    }

    public static boolean updateFaceName(String name, String baseId) {
        ContentValues values = new ContentValues();
        values.put("faceName", name);
        // True only when at least one row with that baseId changed, so an unknown baseId gives
        // false.
        return db().update("tab_base_face", values, "baseId=?", new String[]{baseId}) > 0;
    }

    public static BaseFaceInfo queryBaseFaceInfo(String baseId) {
        List<BaseFaceInfo> list = faces("select * from tab_base_face where baseId=?", baseId);
        // The first row wins if several share the baseId.
        return list.isEmpty() ? null : list.get(0);
    }

    public static ArrayList<BaseFaceInfo> queryBaseFaceInfos(String userId) {
        // Oldest first by createTime.
        return faces("select * from tab_base_face where userid=? order by createTime", userId);
    }

    private static ArrayList<BaseFaceInfo> faces(String sql, String arg) {
        ArrayList<BaseFaceInfo> list = new ArrayList<>();
        try (Cursor c = MessageManager.getInstance().query(sql, arg)) {
            while (c.moveToNext()) {
                BaseFaceInfo info = new BaseFaceInfo();
                info.setBaseId(text(c, "baseId"));
                info.setUserid(text(c, "userid"));
                info.setFaceName(text(c, "faceName"));
                info.setPicFilePath(text(c, "picFilePath"));
                info.setCreateTime(text(c, "createTime"));
                info.setId(text(c, "id"));
                list.add(info);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ rows as JSON

    private static void upsert(ContentValues values) {
        // Update first, insert only when nothing matched; a null mac skips the update and goes
        // straight to insert. The update writes only the given columns, so saveCamera leaves
        // login_state and battery as stored.
        String mac = values.getAsString("mac");
        if (mac != null && db().update("tab_device", values, "username=? and mac=? and kind=?",
                new String[]{values.getAsString("username"), mac, values.getAsString("kind")}) > 0) {
            return;
        }
        // Reached when no row matched. CONFLICT_REPLACE settles a clash on any unique key of the
        // table by replacing that row.
        db().insertWithOnConflict("tab_device", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static List<JSONObject> rows(String userName, String kind, String station) {
        List<JSONObject> list = new ArrayList<>();
        // The station filter is added only for a non-null station mac; with null, every row of the
        // kind comes back. Rows come in priority order.
        String sql = "select data, online from tab_device where username=? and kind=?" + (station != null ? " and station=?" : "")
                + " order by priority";
        String[] args = station != null ? new String[]{userName, kind, station} : new String[]{userName, kind};
        try (Cursor c = MessageManager.getInstance().query(sql, args)) {
            while (c.moveToNext()) {
                try {
                    JSONObject o = new JSONObject(c.getString(0));
                    // The online column overwrites any online field in the JSON. A null column
                    // reads as 0 through getInt.
                    o.put("online", c.getInt(1));
                    list.add(o);
                } catch (JSONException e) {
                    Logger2.warn(TAG, "unreadable device row");
                }
            }
        }
        return list;
    }

    private static JSONObject deviceJson(Device device) {
        JSONObject o = new JSONObject();
        put(o, "id", device.getId());
        put(o, "mac", device.getMacAddr());
        put(o, "uid", device.getUid());
        put(o, "ivid", device.getIvid());
        put(o, "iotPlatform", device.isNewIOTPlatform());
        put(o, "name", device.getDeviceName());
        // Enums are stored by name and read back with valueOf, so renaming an enum constant makes
        // older rows throw IllegalArgumentException in readDevice.
        put(o, "type", device.getType() == null ? null : device.getType().name());
        put(o, "shareType", device.getShareType() == null ? null : device.getShareType().name());
        put(o, "permission", device.getPermission() == null ? null : device.getPermission().name());
        put(o, "priority", device.getPriority());
        put(o, "createTime", device.getCreateTime());
        put(o, "ip", device.getIp());
        put(o, "ddns", device.getDdns());
        put(o, "password", device.getPassword());
        put(o, "productName", device.getProductName());
        put(o, "sysVersion", device.getSysVersion());
        put(o, "appVersion", device.getAppVersion());
        return o;
    }

    private static void readDevice(Device device, JSONObject o) {
        device.setId(o.optString("id", null));
        device.setMacAddr(o.optString("mac", null));
        device.setUid(o.optString("uid", null));
        device.setIvid(o.optString("ivid", null));
        device.setNewIOTPlatform(o.optBoolean("iotPlatform"));
        device.setDeviceName(o.optString("name", null));
        String type = o.optString("type", "");
        // Empty means the name was not stored, and the device keeps whatever type it already had.
        if (!type.isEmpty()) {
            device.setType(EDeviceType.valueOf(type));
        }
        String shareType = o.optString("shareType", "");
        if (!shareType.isEmpty()) {
            device.setShareType(ESharedType.valueOf(shareType));
        }
        String permission = o.optString("permission", "");
        if (!permission.isEmpty()) {
            device.setPermission(ECameraPermission.valueOf(permission));
        }
        device.setPriority(o.optInt("priority"));
        // createTime is stored and read back as an int.
        device.setCreateTime(o.optInt("createTime"));
        device.setIp(o.optString("ip", null));
        device.setDdns(o.optString("ddns", null));
        device.setPassword(o.optString("password", null));
        device.setProductName(o.optString("productName", null));
        device.setSysVersion(o.optString("sysVersion", null));
        device.setAppVersion(o.optString("appVersion", null));
    }

    private static JSONObject cameraJson(Camera camera) {
        JSONObject o = deviceJson(camera);
        put(o, "ipcUid", camera.getIpcUid());
        put(o, "username", camera.getUsername());
        put(o, "macId", camera.getMacId());
        put(o, "oemCode", camera.getOemCode());
        put(o, "ipPort", camera.getIpPort());
        put(o, "ipMediaPort", camera.getIpMediaPort());
        put(o, "ddnsPort", camera.getDdnsPort());
        put(o, "streamType", camera.getStreamType());
        put(o, "deviceUsage", camera.getDeviceUsage());
        put(o, "supportStore", camera.getSupportStore());
        put(o, "supportFaceAi", camera.getSupportFaceAi());
        put(o, "supportRichMedia", camera.getSupportRichMedia());
        return o;
    }

    private static Camera cameraFrom(JSONObject o) {
        Camera camera = new Camera();
        readDevice(camera, o);
        camera.setIpcUid(o.optString("ipcUid", null));
        camera.setUsername(o.optString("username", null));
        camera.setMacId(o.optString("macId", null));
        camera.setOemCode(o.optString("oemCode", null));
        camera.setIpPort(o.optInt("ipPort"));
        camera.setIpMediaPort(o.optInt("ipMediaPort"));
        camera.setDdnsPort(o.optInt("ddnsPort"));
        camera.setStreamType(o.optInt("streamType"));
        camera.setDeviceUsage(o.optInt("deviceUsage"));
        camera.setSupportStore(o.optInt("supportStore"));
        camera.setSupportFaceAi(o.optInt("supportFaceAi"));
        camera.setSupportRichMedia(o.optInt("supportRichMedia"));
        // A missing online key would count as online (1). Through queryCameras every object has
        // one, taken from the column by rows.
        camera.setOnline(o.optInt("online", 1) == 1);
        return camera;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            // A Java null becomes JSONObject.NULL, so the key stays present rather than dropped. A
            // rejected value, such as a NaN or infinite number, is logged, and its key is left
            // out.
            o.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            Logger2.warn(TAG, "not stored: " + key);
        }
    }
}
