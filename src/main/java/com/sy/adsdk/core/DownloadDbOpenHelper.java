package com.sy.adsdk.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download database: one row of the DownloadRecord table per download, with the fields of the DownloadRecord class.
 */
public final class DownloadDbOpenHelper extends SQLiteOpenHelper {

    public DownloadDbOpenHelper(Context context) {
        super(context, "sy_adsdk_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS DownloadRecord (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "downloadId TEXT UNIQUE, downloadUrl TEXT, appPkgName TEXT, appVersion TEXT, appName TEXT, "
                + "appIcon TEXT, destFilePath TEXT, status INTEGER, downloadedBytes INTEGER, totalBytes INTEGER, "
                + "createTime INTEGER, lastModified INTEGER, checksum TEXT, priority INTEGER, retryCount INTEGER, "
                + "allowNetType INTEGER, notificationId INTEGER, requestId TEXT, suffixType TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS DownloadRecord");
        onCreate(db);
    }
}
