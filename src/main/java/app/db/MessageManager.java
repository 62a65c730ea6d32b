package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActivityContent;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageSystem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import log.Logger2;

/**
 * The app's SQLite database (messages, devices, faces) and the message tables: alarm messages,
 * system messages and activity-centre entries. The SQL of {@link AlarmMsgSql},
 * {@link SystemMsgSql} and {@link ActivityCenterSql} runs here.
 */
public class MessageManager {
    private static final String TAG = "MessageManager";
    private static final String DB_NAME = "zendevo.db";
    private static final int DB_VERSION = 1;

    /** Columns of tab_alarmmsg besides seqno and usertag. */
    static final String[] ALARM_COLUMNS = {"type", "mac", "title", "message", "date", "media", "mediaReseve", "times",
            "msgId", "read", "createdate", "mediaId", "mediaRes", "answer", "mediaPre", "devType", "stationMac", "subId",
            "multi_detect_type", "mediaSize", "mulitLangContents", "cut", "chn", "custom_label", "custom_lable_flag",
            "alarmChn"};

    private static volatile MessageManager instance;

    private final Helper helper;

    private MessageManager(Context context) {
        helper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager(ZendevoApplication.getInstance());
                }
            }
        }
        return instance;
    }

    SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /**
     * Runs one statement of the SQL classes; false when it failed.
     */
    public boolean execSql(String sql) {
        try {
            db().execSQL(sql);
            return true;
        } catch (SQLException e) {
            Logger2.error(TAG, "sql failed: " + sql, e);
            return false;
        }
    }

    /**
     * Rows of a query, with the values as parameters.
     */
    Cursor query(String sql, String... args) {
        return db().rawQuery(sql, args);
    }

    // ------------------------------------------------------------------ alarm messages

    /**
     * Stores an alarm message of the current account once (a message id already stored is kept).
     */
    public void saveAlarm(MessageAlarm alarm) {
        String userTag = userTag();
        if (!TextUtils.isEmpty(alarm.getMsgId())) {
            try (Cursor c = query("select seqno from tab_alarmmsg where msgId=? and usertag=?", alarm.getMsgId(), userTag)) {
                if (c.moveToFirst()) {
                    return;
                }
            }
        }
        ContentValues values = new ContentValues();
        values.put("usertag", userTag);
        values.put("type", alarm.getType());
        values.put("mac", alarm.getMac());
        values.put("title", alarm.getTitle());
        values.put("date", alarm.getCloudDate());
        values.put("times", alarm.getIPCTimes());
        values.put("msgId", alarm.getMsgId());
        values.put("read", 0);
        values.put("createdate", System.currentTimeMillis());
        values.put("mediaId", alarm.getMediaId());
        values.put("mediaRes", alarm.getMediaRes());
        values.put("answer", 0);
        values.put("mediaPre", alarm.getMediaPre());
        values.put("devType", alarm.getDeviceType());
        values.put("stationMac", alarm.getBaseMac());
        values.put("multi_detect_type", alarm.getMulti_detect_type());
        values.put("mediaSize", alarm.getMediaSize());
        values.put("cut", alarm.getCut());
        values.put("chn", alarm.getChn());
        values.put("custom_label", alarm.getCustom_lable());
        values.put("custom_lable_flag", alarm.isCustom_lable_flag() ? 1 : 0);
        long seqNo = db().insert("tab_alarmmsg", null, values);
        alarm.setDBID(String.valueOf(seqNo));
        // A face alarm's faces, for the face screens (strangers, marking): one row per face.
        for (String baseFaceId : alarm.getFaceIds()) {
            ContentValues face = new ContentValues();
            face.put("deviceMac", alarm.getMac());
            face.put("messageId", alarm.getMsgId());
            face.put("baseFaceId", baseFaceId);
            face.put("createTime", alarm.getCloudDate());
            db().insert("face_detect_message", null, face);
        }
    }

    // ------------------------------------------------------------------ system messages and activities

    public Set<String> getReadSystemMessageIds() {
        return readIds("tab_systemmsg");
    }

    /**
     * Stores the system messages not stored yet, unread.
     */
    public void saveSystemMessages(List<MessageSystem> messages) {
        String userTag = userTag();
        for (MessageSystem message : messages) {
            if (message == null || message.getId() == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("usertag", userTag);
            values.put("id", message.getId());
            values.put("read", message.getRead() ? 1 : 0);
            db().insertWithOnConflict("tab_systemmsg", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public Set<String> getReadActivityContentIds() {
        return readIds("tab_activity_center");
    }

    public void saveActivityContents(List<ActivityContent> contents) {
        String userTag = userTag();
        for (ActivityContent content : contents) {
            if (content == null || content.getId() == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("usertag", userTag);
            values.put("id", content.getId());
            values.put("read", content.isRead() ? 1 : 0);
            db().insertWithOnConflict("tab_activity_center", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    private Set<String> readIds(String table) {
        Set<String> ids = new HashSet<>();
        try (Cursor c = query("select id from " + table + " where usertag=? and read=1", userTag())) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    static String userTag() {
        Account account = Account.getInstance();
        return account == null || account.getUserTag() == null ? "" : account.getUserTag();
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            StringBuilder alarm = new StringBuilder("create table if not exists tab_alarmmsg (seqno integer primary key autoincrement, usertag text");
            for (String column : ALARM_COLUMNS) {
                alarm.append(", ").append(column).append(isNumber(column) ? " integer default 0" : " text");
            }
            db.execSQL(alarm.append(")").toString());
            db.execSQL("create table if not exists tab_systemmsg (usertag text, id text, read integer default 0, primary key (usertag, id))");
            db.execSQL("create table if not exists tab_activity_center (usertag text, id text, read integer default 0, primary key (usertag, id))");
            db.execSQL("create table if not exists tab_device (username text, mac text, kind text, station text, data text, "
                    + "online integer default 1, login_state integer default 0, battery text, priority integer default 0, "
                    + "primary key (username, mac, kind))");
            db.execSQL("create table if not exists tab_add_failure (username text, mac text, time integer)");
            db.execSQL("create table if not exists face_detect_message (id integer primary key autoincrement, deviceMac text, "
                    + "messageId text, baseFaceId text default '0', createTime text)");
            db.execSQL("create table if not exists tab_base_face (baseId text primary key, userid text, faceName text, "
                    + "picFilePath text, createTime text, id text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }

        static boolean isNumber(String column) {
            switch (column) {
                case "type":
                case "read":
                case "createdate":
                case "answer":
                case "devType":
                case "mediaSize":
                case "cut":
                case "chn":
                case "custom_lable_flag":
                case "alarmChn":
                    return true;
                default:
                    return false;
            }
        }
    }
}
