/*
 * Polls a discovery client on a background thread for the device whose uid was set, and reports
 * the result on the main thread. Call setUid before startSearch, because the worker reads uid on
 * every poll. startSearch stores the callback and starts the worker only on its first call; later
 * calls just replace the callback the worker will use. When a node is found, it files an
 * add-device report and posts onSuccess with that node; after about 30 seconds with no match it
 * posts onFailure.
 */
package com.zendevo.zendevo.module.add.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.ivyio.sdk.DiscoveryNode;

import app.util.CommonUtils;

import log.AddReport;
import log.Logger2;

public class WlanSearchPresenter {


    CameraCallback callback;
    private String uid;
    /**
     * Timeout in milliseconds (30 000), compared against wall-clock time elapsed since the worker
     * started.
     */
    private final long timeoutMillis = 30 * 1000L;
    CameraSdkApi2 discoveryClient;
    Handler handler = new Handler(Looper.getMainLooper());

    private Thread searchThread = null;
    private boolean searching = true;

    // Polls for the device once a second until it is found or the timeout passes.
    private Runnable searchTask = new Runnable() {
        @Override
        public void run() {

            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            DiscoveryNode device = null;
            while (searching) {
                device = discoveryClient.findDiscoveryNode(uid);
                // The elapsed time is only refreshed after each one-second sleep, so about 31
                // lookups happen before a timeout. A node found on the last check still counts as
                // success, because device is tested first.
                if (device != null || (endTime - startTime) >= timeoutMillis) {
                    Logger2.error("SearchDevInWlanPresenter", "SCAN CommonUtils.discoveryDeviceInWLAN device=" + device + ",(endTime - startTime)=" + (endTime - startTime));
                    break;
                }

                SystemClock.sleep(1000);
                endTime = System.currentTimeMillis();
            }

            if (callback != null) {
                if (device != null) {
                    AddReport.report(CommonUtils.getLogKeyPrefix(2) + uid, "logAddDeviceFailedConfig", "Search1");
                    // The node is copied into an effectively final local so the anonymous Runnable
                    // below can capture it.
                    DiscoveryNode finalDevice = device;
                    // The callback is posted through a handler on the main looper, so onSuccess
                    // and onFailure run on the UI thread and not on the search thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(finalDevice);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure();
                        }
                    });
                }
            }
        }
    };

    public WlanSearchPresenter() {
        discoveryClient = new FosSDKMethodImpl();
    }

    public void setUid(String uid) {
        this.uid = uid;
        Logger2.debug("SearchDevInWlanPresenter", "uid = " + uid);
    }

    public void startSearch(CameraCallback callback) {
        this.callback = callback;
        // A second startSearch does not start a second thread. The running worker picks up the new
        // callback when it finishes.
        if (searchThread == null) {
            searchThread = new Thread(searchTask);
            searchThread.start();
        }
    }
}
