/*
 * Changes a camera's date format by reading its current time settings, copying them into a new
 * DevSystemTime with dateFormat replaced, and writing that back with FosSdkJNI.SetSystemTime.
 * Login, read and write run in that order. A login error posts a runnable carrying the login code,
 * while a failed read or write both end in SyncCameraDateFormatFailure. On success the written
 * DevSystemTime goes to the callback, all through the impl's mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;

import app.util.DateUtils;

import log.Logger2;

/**
 * 任务--同步设备时间
 */
class SetCameraDateFormatTask implements Runnable {

    private final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;
    private final int dateFormat;

    SetCameraDateFormatTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback, int dateFormat) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
        this.dateFormat = dateFormat;
    }

    public void run() {

        int loginResult;
        loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.info("FosSDKMethodImpl", "getSystemTime start.");
            DevSystemTime devSystemTime = new DevSystemTime();
            int result = FosSdkJNI.GetSystemTime(camera.getHandlerNO(), 15000, devSystemTime);
            Logger2.info("FosSDKMethodImpl", "getSystemTime end.result=" + result);
            // The write sits inside this callback check, so with a null callback the task reads
            // the time and stops without changing anything.
            if (callback != null) {
                if (result == 0) {
                    // A new object is built instead of editing devSystemTime, so any field not
                    // copied below keeps whatever a fresh DevSystemTime holds. A field added to
                    // DevSystemTime needs its own copy line here to be sent with its current
                    // value.
                    DevSystemTime systemTime = new DevSystemTime();
                    systemTime.dateFormat = dateFormat;
                    systemTime.aheadOfTime = devSystemTime.aheadOfTime;
                    systemTime.dst = devSystemTime.dst;
                    systemTime.isDst = devSystemTime.isDst;
                    systemTime.timeFormat = devSystemTime.timeFormat;
                    systemTime.ntpServer = devSystemTime.ntpServer;
                    systemTime.timeZone = devSystemTime.timeZone;
                    systemTime.timeSource = devSystemTime.timeSource;
                    systemTime.syncIPCTime = devSystemTime.syncIPCTime;
                    systemTime.dstTime = devSystemTime.dstTime;
                    // The year through sec fields logged next are not among the copies above.
                    // fillDateTime receives both objects before SetSystemTime sends systemTime.
                    DateUtils.fillDateTime(devSystemTime, systemTime);

                    Logger2.info("FosSDKMethodImpl", "syncCameraDateFormat start.systemTime=" + systemTime.year + "_" + systemTime.mon + "_" + systemTime.day +
                            "_" + systemTime.hour + "_" + systemTime.minute + "_" + systemTime.sec
                            + "timeSource"+ systemTime.timeSource);
                    result = FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 15000, systemTime);
                    Logger2.info("FosSDKMethodImpl", "syncCameraDateFormat end.result=" + result);
                    if (result == 0) {
                        impl.mainHandler.post(new SyncCameraDateFormatSuccess(this, systemTime));
                    } else {
                        impl.mainHandler.post(new SyncCameraDateFormatFailure(this));
                    }
                } else {
                    impl.mainHandler.post(new SyncCameraDateFormatFailure(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "syncCameraTime loginResult=" + loginResult);
            impl.mainHandler.post(new SyncCameraDateFormatLoginFailure(this, loginResult));
        }
    }
}
