/*
 * Holds one ad-code crash and inserts it as a row of the crash_record table in a separate database
 * file, ad_crash.db. save puts the four fields into ContentValues, opens the database through one
 * lazily created helper, and passes the insert's row id to an optional callback.
 */
package ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ad.util.AppContext;

/**
 * One crash of the ad code, kept in the SDK's own database until it is reported.
 */
public class CrashRecord {
    public String code;
    public String stackTrace;
    public String time;
    private String type;

    public interface SaveCallback {
        void onSaved(long rowId);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** Inserts the record; the callback (may be null) gets the new row id, or -1 on failure. */
    public void save(SaveCallback callback) {
        ContentValues values = new ContentValues();
        values.put("code", code);
        values.put("type", type);
        values.put("stack_trace", stackTrace);
        values.put("time", time);
        // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be written, and
        // the insert runs on the calling thread.
        long rowId = Db.get(AppContext.getContext()).getWritableDatabase().insert("crash_record", null, values);
        if (callback != null) {
            callback.onSaved(rowId);
        }
    }

    private static class Db extends SQLiteOpenHelper {
        /**
         * One helper per process, built from the application context so that no activity context
         * is held.
         */
        private static Db instance;

        /**
         * synchronized, so two first callers cannot create two helpers for the same file.
         */
        static synchronized Db get(Context context) {
            if (instance == null) {
                instance = new Db(context.getApplicationContext());
            }
            return instance;
        }

        private Db(Context context) {
            super(context, "ad_crash.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The column names match the keys put in save; the autoincrementing _id is the row id
            // handed to the callback.
            db.execSQL("CREATE TABLE crash_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, type TEXT, stack_trace TEXT, time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
