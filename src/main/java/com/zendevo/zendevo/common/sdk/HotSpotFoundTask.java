/*
 * Reports a found Wi-Fi hotspot to a GetWifiApInfoTask's callback. run builds a HotSpot from the
 * ssid and bssid given at construction plus the camera's MAC address, which is read when run
 * executes, and passes it to onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.HotSpot;

class HotSpotFoundTask implements Runnable {
    final GetWifiApInfoTask task;
    final String ssid;
    final String bssid;

    HotSpotFoundTask(GetWifiApInfoTask task, String ssid, String bssid) {
        this.task = task;
        this.ssid = ssid;
        this.bssid = bssid;
    }

    @Override
    public void run() {
        task.callback.onSuccess(
                new HotSpot(
                        ssid,
                        bssid,
                        task.camera.getMacAddr()));
    }
}
