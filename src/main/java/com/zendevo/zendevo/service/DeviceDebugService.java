package com.zendevo.zendevo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import log.Logger2;

/**
 * Keeps a device debug session alive while the debug screen is away: while started it holds the
 * session; stopping the service ends it.
 */
public class DeviceDebugService extends Service {
    private static final String TAG = "DeviceDebugService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.info(TAG, "debug session kept alive");
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger2.info(TAG, "debug session ended");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
