package com.zendevo.apppush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zendevo.zendevo.entity.Account;

import app.util.CommonUtils;
import log.Logger2;

/**
 * The direct push connection, used when the phone has no Google push: on start it logs the
 * account in to the push server (access address, front address, login).
 */
public class PushService extends Service {
    private static final String TAG = "PushService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Account account = Account.getInstance();
        if (account != null && account.getIsLogin()) {
            CommonUtils.loginDirectPushServer(account.getUserTag());
        } else {
            Logger2.info(TAG, "no account logged in, nothing to connect");
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
