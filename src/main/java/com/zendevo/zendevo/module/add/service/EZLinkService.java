/*
 * Runs a service that starts one of three Wi-Fi configuration connectors, chosen by one character
 * of the device uid in the start intent, and stops them on a broadcast or on destroy. Each start
 * command copies the uid, SSID, password and encrypt type from the intent extras into fields. The
 * start helpers pass these to the connector's setParams before calling start. A receiver
 * registered in onCreate listens for STOP_ACTION; it stops and clears every live connector, then
 * calls stopSelf, and onDestroy repeats that cleanup for any connector still set. onBind throws,
 * so the service can only be started, not bound.
 */
package com.zendevo.zendevo.module.add.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.zendevo.zendevo.module.add.presenter.ApConnector;
import com.zendevo.zendevo.module.add.presenter.QrConnector;
import com.zendevo.zendevo.module.add.presenter.WifiConnector;

import log.Logger2;

public class EZLinkService extends Service {

    /**
     * Action of the broadcast that makes the receiver below stop all connectors and end the
     * service.
     */
    public static String STOP_ACTION = "ezlink.service.action.stop";

    private final String logTag = "EZLinkService";
    private String ssid;
    private String wifiPassword;
    /**
     * -1 means no encrypt type was supplied; getByteExtra returns the same -1 when the extra is
     * absent.
     */
    private byte encryptType = -1;

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it lives exactly as
     * long as the service.
     */
    private MyBroadcastReceiver stopReceiver;

    private WifiConnector cooeeConn = null;
    private QrConnector ezlinkConn = null;
    private ApConnector elianConn = null;

    private String uid;

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored; only STOP_ACTION triggers the shutdown.
            if (intent.getAction() != null) {
                if (intent.getAction().equals(STOP_ACTION)) {
                    if (ezlinkConn != null) {
                        Logger2.error(logTag, "MyBroadcastReceiver onReceive mtk_ezlink.stopAll before");
                        ezlinkConn.stop();
                        ezlinkConn = null;
                        Logger2.error(logTag, "MyBroadcastReceiver onReceive mtk_ezlink.stopAll after");
                    }
                    if (cooeeConn != null) {
                        Logger2.error(logTag, "MyBroadcastReceiver onReceive cooee_ezlink.stopAll before");
                        cooeeConn.stop();
                        cooeeConn = null;
                        Logger2.error(logTag, "MyBroadcastReceiver onReceive cooee_ezlink.stopAll after");
                    }
                    if (elianConn != null) {
                        Logger2.error(logTag, "MyBroadcastReceiver onReceive elian_ezlink.stopAll before");
                        elianConn.stop();
                        elianConn = null;
                        Logger2.error(logTag, "MyBroadcastReceiver onReceive elian_ezlink.stopAll after");
                    }
                    // stopSelf leads to onDestroy, which unregisters this receiver. The connectors
                    // were already nulled here, so they are not stopped twice.
                    stopSelf();
                }
            }
        }

    }


    private void startCooeeConn() {
        // A repeated start command stops the previous task of the same kind before replacing the
        // field.
        if (cooeeConn != null) {
            cooeeConn.stop();
        }
        // Each connector gets this service as its context and null as its second argument. The
        // cooee variant takes no encrypt type, unlike the other two.
        cooeeConn = new WifiConnector(EZLinkService.this, null);
        cooeeConn.setParams(this.uid, this.ssid, this.wifiPassword);
        cooeeConn.start();
    }

    /**
     * Same replace-then-start pattern as startCooeeConn, but the AP connector also receives
     * encryptType.
     */
    private void startElianConn() {
        if (elianConn != null) {
            elianConn.stop();
        }
        elianConn = new ApConnector(EZLinkService.this, null);
        elianConn.setParams(this.uid, this.ssid, this.wifiPassword, this.encryptType);
        elianConn.start();
    }

    private void startEzlinkConn() {
        if (ezlinkConn != null) {
            ezlinkConn.stop();
        }
        ezlinkConn = new QrConnector(EZLinkService.this, null);
        ezlinkConn.setParams(this.uid, this.ssid, this.wifiPassword, this.encryptType);
        ezlinkConn.start();
    }

    public EZLinkService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stopReceiver = new MyBroadcastReceiver();
        // The three-argument registerReceiver with an export flag exists from API 33.
        // RECEIVER_EXPORTED lets STOP_ACTION broadcasts sent by other apps reach this receiver as
        // well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopReceiver, new IntentFilter(STOP_ACTION), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(stopReceiver, new IntentFilter(STOP_ACTION));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can in principle run without onCreate having set the receiver.
        if (stopReceiver != null) {
            unregisterReceiver(stopReceiver);
        }
        if (ezlinkConn != null) {
            ezlinkConn.stop();
            ezlinkConn = null;
        }
        if (cooeeConn != null) {
            cooeeConn.stop();
            cooeeConn = null;
        }
        if (elianConn != null) {
            elianConn.stop();
            elianConn = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            // A null intent, a null uid, or a uid shorter than 21 characters throws inside this
            // try. The catch below absorbs it, and no connector starts.
            this.uid = intent.getStringExtra("add_device_uid");
            this.ssid = intent.getStringExtra("add_wifi_ssid");
            this.wifiPassword = intent.getStringExtra("add_wifi_pwd");
            this.encryptType = intent.getByteExtra("add_wifi_encrypt_type", (byte) -1);

            // The character at index 20 of the uid selects the configuration method.
            if (uid.charAt(20) == '5' || uid.charAt(20) == 'C' || uid.charAt(20) == 'c' || uid.charAt(20) == 'E' || uid.charAt(20) == 'e') {
                // Example: a uid with 'c' at index 20 starts QrConnector, 'h' starts
                // WifiConnector, 'g' starts ApConnector, and any other character, such as '0',
                // starts nothing.
                Logger2.error(logTag, "start ezlinkConn()");
                startEzlinkConn();
            } else if (uid.charAt(20) == 'D' || uid.charAt(20) == 'd' || uid.charAt(20) == 'H' || uid.charAt(20) == 'h') {
                Logger2.error(logTag, "start cooeeEZlinkConn()");
                startCooeeConn();
            } else if (uid.charAt(20) == 'F' || uid.charAt(20) == 'f' || uid.charAt(20) == 'G' || uid.charAt(20) == 'g') {
                Logger2.error(logTag, "start elianEZLinkConn()");
                startElianConn();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Service's default result is START_STICKY, so the system may restart the service later
        // and pass a null intent, which the try block above absorbs.
        return super.onStartCommand(intent, flags, startId);
    }


}
