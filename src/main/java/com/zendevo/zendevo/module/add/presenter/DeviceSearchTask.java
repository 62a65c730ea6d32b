/*
 * Searches on its own thread: it restarts LAN discovery, then every 500 ms reads up to 64 nodes
 * and compares each UID with the one set by setUid, for at most ten seconds. Results are posted to
 * the main looper, so the callback runs on the UI thread.
 */
package com.zendevo.zendevo.module.add.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.DiscoveryNode;
import com.zendevo.zendevo.common.sdk.CameraCallback;

/**
 * Looks for one camera (by UID) in the LAN discovery for a few seconds: the found DiscoveryNode
 * goes to onSuccess, a miss to onFailure (the caller then logs in through the cloud instead).
 */
public class DeviceSearchTask {
    private static final long SEARCH_MS = 10 * 1000;
    private static final long POLL_MS = 500;
    private static final int MAX_NODES = 64;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void start(final CameraCallback callback) {
        new Thread(() -> {
            FosSdkJNI.RestartDiscovery();
            long deadline = System.currentTimeMillis() + SEARCH_MS;
            DiscoveryNode[] nodes = new DiscoveryNode[MAX_NODES];
            while (System.currentTimeMillis() < deadline) {
                int count = FosSdkJNI.Discovery2(nodes, MAX_NODES);
                for (int i = 0; i < count; i++) {
                    // Case-insensitive match; an unset or empty uid never matches, so the search
                    // runs its full ten seconds and ends in onFailure.
                    if (nodes[i] != null && !TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(nodes[i].uid)) {
                        final DiscoveryNode found = nodes[i];
                        mainHandler.post(() -> callback.onSuccess(found));
                        // Returning here skips the failure post below, so exactly one callback is
                        // posted per start.
                        return;
                    }
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    // An interrupt ends the polling early and still reports onFailure.
                    break;
                }
            }
            mainHandler.post(callback::onFailure);
        }, "DeviceSearchTask").start();
    }
}
