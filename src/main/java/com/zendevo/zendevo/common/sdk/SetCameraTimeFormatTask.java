/*
 * Changes only the camera's time format. It reads the current system time, copies its settings
 * fields into a new DevSystemTime with timeFormat replaced, and writes that back with
 * SetSystemTime. Both native calls take the camera's handle and 15000. Results go to the SDK's
 * main handler as SyncCameraTimeFormatSuccess with the written time, SyncCameraTimeFormatFailure,
 * or SyncCameraTimeFormatLoginFailure with the login code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;

import app.util.DateUtils;

import log.Logger2;

class SetCameraTimeFormatTask implements Runnable {
    final CameraCallback callback;
    final Camera camera;
    private final int timeFormat;

    private final FosSDKMethodImpl sdkImpl;

    SetCameraTimeFormatTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback, int i) {
        this.sdkImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
        this.timeFormat = i;
    }

    public void run() {
        int result = this.camera.login();
        if (result == 0) {
            Logger2.debug("FosSDKMethodImpl", "getSystemTime start.");
            DevSystemTime devSystemTime = new DevSystemTime();
            result = FosSdkJNI.GetSystemTime(this.camera.getHandlerNO(), 15000, devSystemTime);
            Logger2.debug("FosSDKMethodImpl", "getSystemTime end.result=" + result);
            // With no callback, the time is still read but nothing is written back or posted, so
            // the format changes only when a callback is set.
            if (this.callback != null) {
                if (result == 0) {
                    // devSystemTime stays as read, and the new object takes each of the settings
                    // fields copied here plus the requested timeFormat.
                    DevSystemTime devSystemTime1 = new DevSystemTime();
                    devSystemTime1.dateFormat = devSystemTime.dateFormat;
                    devSystemTime1.aheadOfTime = devSystemTime.aheadOfTime;
                    devSystemTime1.dst = devSystemTime.dst;
                    devSystemTime1.isDst = devSystemTime.isDst;
                    devSystemTime1.timeFormat = this.timeFormat;
                    devSystemTime1.ntpServer = devSystemTime.ntpServer;
                    devSystemTime1.timeZone = devSystemTime.timeZone;
                    devSystemTime1.timeSource = devSystemTime.timeSource;
                    devSystemTime1.syncIPCTime = devSystemTime.syncIPCTime;
                    devSystemTime1.dstTime = devSystemTime.dstTime;
                    // The field copies above do not set year through sec, so the values that the
                    // log line below prints for devSystemTime1 come only from this call.
                    DateUtils.fillDateTime(devSystemTime, devSystemTime1);

                    Logger2.debug("FosSDKMethodImpl",
                            "syncCameraTimeFormat start.systemTime=" + devSystemTime1.year + "_" + devSystemTime1.mon + "_" + devSystemTime1.day + "_" + devSystemTime1.hour + "_" + devSystemTime1.minute + "_" + devSystemTime1.sec + "timeSource" + devSystemTime1.timeSource);
                    // The write is attempted only after a successful read, so a failed
                    // GetSystemTime never sends a time to the camera.
                    int setSystemTimeResult = FosSdkJNI.SetSystemTime(this.camera.getHandlerNO(), 15000, devSystemTime1);
                    Logger2.debug("FosSDKMethodImpl", "syncCameraTimeFormat end.result=" + setSystemTimeResult);
                    if (setSystemTimeResult == 0) {
                        this.sdkImpl.mainHandler.post(new SyncCameraTimeFormatSuccess(this, devSystemTime1));
                        return;
                    }
                }
                // Reached when GetSystemTime or SetSystemTime returns non-zero.
                this.sdkImpl.mainHandler.post(new SyncCameraTimeFormatFailure(this));
            }
        } else {
            // The login failure is posted whether or not a callback is set.
            Logger2.error("FosSDKMethodImpl", "syncCameraTime loginResult=" + result);
            this.sdkImpl.mainHandler.post(new SyncCameraTimeFormatLoginFailure(this, result));
        }
    }
}
