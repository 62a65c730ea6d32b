package com.zendevo.zendevo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.util.AnalyticsTracker;

/**
 * Reports that the app was opened (the main page started) and stops.
 */
public class UserBehaviorReportService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AnalyticsTracker.getInstance().logEvent("app_open", new Bundle());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
