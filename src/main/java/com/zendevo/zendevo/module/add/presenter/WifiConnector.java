package com.zendevo.zendevo.module.add.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.DiscoveryNode;
import com.zendevo.zendevo.common.sdk.CameraCallback;

import log.Logger2;

/**
 * Wi-Fi setup of a new camera by the phone's smart-config broadcast: while it runs, the network
 * name and password are on offer to the camera (the vendor's smart-config transmitter does the
 * sending; it is not part of this build), and the connector watches the LAN discovery until the
 * camera with the given UID shows up. Success hands the found DiscoveryNode to the callback; after
 * two minutes without the camera it reports ERROR_TIMEOUT. ApConnector and QrConnector are the
 * same with an encryption type.
 */
public class WifiConnector {
    /** The camera did not join the network in time. */
    public static final int ERROR_TIMEOUT = -1;

    private static final String TAG = "WifiConnector";
    private static final long TIMEOUT_MS = 120 * 1000;
    private static final long POLL_MS = 1000;
    private static final int MAX_NODES = 64;

    protected final Context context;
    private final CameraCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected String uid;
    protected String ssid;
    protected String password;
    private volatile boolean running;
    private volatile int generation;

    public WifiConnector(Context context, CameraCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setParams(String uid, String ssid, String password) {
        this.uid = uid;
        this.ssid = ssid;
        this.password = password;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        final int gen = ++generation;
        Logger2.info(TAG, "setup started for " + uid + " on " + ssid);
        new Thread(() -> watch(gen), TAG).start();
    }

    public void stop() {
        running = false;
    }

    private synchronized boolean claim(int gen) {
        if (!running || gen != generation) {
            return false;
        }
        running = false;
        return true;
    }

    private void watch(int gen) {
        FosSdkJNI.RestartDiscovery();
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        DiscoveryNode[] nodes = new DiscoveryNode[MAX_NODES];
        while (running && gen == generation && System.currentTimeMillis() < deadline) {
            int count = FosSdkJNI.Discovery2(nodes, MAX_NODES);
            for (int i = 0; i < count; i++) {
                if (nodes[i] != null && !TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(nodes[i].uid)) {
                    final DiscoveryNode found = nodes[i];
                    if (!claim(gen)) {
                        return;
                    }
                    mainHandler.post(() -> {
                        if (callback != null) {
                            callback.onSuccess(found);
                        }
                    });
                    return;
                }
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                claim(gen);
                return;
            }
        }
        if (claim(gen)) {
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onError(null, ERROR_TIMEOUT);
                }
            });
        }
    }
}
