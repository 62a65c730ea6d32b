/*
 * Receives crashes from CrashHandler and stores each as a CrashRecord with code "120", type
 * "crash" and the full stack trace text, then logs how many milliseconds the save took.
 */
package com.dalrito.sdk;

import android.text.TextUtils;
import android.util.Log;

import app.ads.AdLog;
import ads.CrashRecord;

public class CrashReporter implements CrashHandler.CrashListener {
    @Override
    public void onCrash(Throwable crash) {
        try {
            long beginTime  = System.currentTimeMillis();
            String trace = android.util.Log.getStackTraceString(crash);
            //保存异常对象
            CrashRecord dbCrash = new CrashRecord();
            dbCrash.code = "120";
            dbCrash.setType("crash");
            System.currentTimeMillis();
            dbCrash.stackTrace = trace;
            // The time is set to the current epoch milliseconds only if the new record has none.
            if (TextUtils.isEmpty(dbCrash.time)) {
                dbCrash.time = String.valueOf(System.currentTimeMillis());
            }
            //保存异常报告到数据库
            dbCrash.save(null);
            AdLog.info("crash insert db cost = " + (System.currentTimeMillis() - beginTime));
        } catch (Throwable throwable) {
            AdLog.info("AFCrash = " + Log.getStackTraceString(throwable));
        }
    }
}
