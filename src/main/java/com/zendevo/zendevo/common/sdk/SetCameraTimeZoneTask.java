/*
 * Changes the camera's time zone while keeping its other time settings. After login it reads the
 * current DevSystemTime and copies it into a new one with only timeZone replaced. It fills the
 * date and time fields through DateUtils.fillDateTime and writes the result back. The outcome is
 * posted to impl.mainHandler as NotifyCameraTimeSynced with the written settings,
 * NotifyCameraTimeSyncFailed when the read fails, or NotifyCameraTimeSyncLoginFailed with the
 * login code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;

import app.util.DateUtils;

import log.Logger2;

class SetCameraTimeZoneTask implements Runnable {
    final Camera camera;
    final CameraCallback callback;
    final FosSDKMethodImpl impl;
    /**
     * Stored as given and negated when written, so its sign is the opposite of the value placed in
     * the camera's timeZone field.
     */
    final int timeZoneOffset;

    SetCameraTimeZoneTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback, int timeZoneOffset) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
        this.timeZoneOffset = timeZoneOffset;
    }

    @Override
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "getSystemTime start.");
            DevSystemTime devSystemTime = new DevSystemTime();
            int result = FosSdkJNI.GetSystemTime(this.camera.getHandlerNO(), 15000, devSystemTime);
            Logger2.debug("FosSDKMethodImpl", "getSystemTime end.result=" + result);
            // With a null callback the read still runs, but nothing is written to the camera and
            // nothing is posted.
            if (this.callback != null) {
                if (result == 0) {
                    // keep the camera's time settings, replace its time zone
                    DevSystemTime setTime = new DevSystemTime();
                    setTime.dateFormat = devSystemTime.dateFormat;
                    setTime.aheadOfTime = devSystemTime.aheadOfTime;
                    setTime.dst = devSystemTime.dst;
                    setTime.isDst = devSystemTime.isDst;
                    setTime.timeFormat = devSystemTime.timeFormat;
                    setTime.ntpServer = devSystemTime.ntpServer;
                    // Example: a timeZoneOffset of 28800 writes timeZone -28800, and -3600 writes
                    // 3600.
                    setTime.timeZone = -this.timeZoneOffset;
                    setTime.timeSource = devSystemTime.timeSource;
                    setTime.syncIPCTime = devSystemTime.syncIPCTime;
                    setTime.dstTime = devSystemTime.dstTime;
                    // Runs after the copies above, with the time just read and the new object; the
                    // year through sec fields logged next are taken from setTime after this call.
                    DateUtils.fillDateTime(devSystemTime, setTime);
                    Logger2.debug("FosSDKMethodImpl", "SetSystemTime start.systemTime=" + setTime.year + "_" + setTime.mon + "_" + setTime.day + "_" + setTime.hour + "_" + setTime.minute + "_" + setTime.sec + "timeSource" + setTime.timeSource);
                    int setResult = FosSdkJNI.SetSystemTime(this.camera.getHandlerNO(), 15000, setTime);
                    Logger2.debug("FosSDKMethodImpl", "SetSystemTime end.result=" + setResult);
                    // A 0 result posts the synced runnable, which carries setTime rather than a
                    // second read from the camera.
                    if (setResult == 0) {
                        this.impl.mainHandler.post(new NotifyCameraTimeSynced(this, setTime));
                    }
                } else {
                    this.impl.mainHandler.post(new NotifyCameraTimeSyncFailed(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "syncCameraTime loginResult=" + loginResult);
            this.impl.mainHandler.post(new NotifyCameraTimeSyncLoginFailed(this, loginResult));
        }
    }
}
