/*
 * Switches a camera's time source by reading its current system time and writing it back. After a
 * successful login, run fetches the DevSystemTime with a 15000 timeout. It copies the settings
 * into a new DevSystemTime with only timeSource replaced, fills the date and time through
 * DateUtils.fillDateTime, and calls SetSystemTime. A successful write posts
 * NotifySystemTimeReceived with the written value. A failed read or write posts
 * NotifySystemTimeFailed, and a login error posts SyncCameraTimeSourceLoginFailure.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;

import app.util.DateUtils;

import log.Logger2;

/**
 * <p>Description:   后台同步摄像头的时间的任务的 Runnable </p>
 */
class SetCameraTimeSourceTask implements  Runnable{

    final FosSDKMethodImpl owner;

    final Camera camera;
    final CameraCallback callback;
    /**
     * Chooses the timeSource written back: true gives 0, false gives 1.
     */
    final boolean isPhoneSource;

    SetCameraTimeSourceTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback, boolean isPhoneSource) {
        this.owner = owner;
        this.camera = camera;
        this.callback = callback;
        this.isPhoneSource = isPhoneSource;
    }

    @Override
    public void run() {

        int loginResult = camera.login();
        if (loginResult == 0) {

            Logger2.debug("FosSDKMethodImpl", "getSystemTime start.");
            DevSystemTime systemTime = new DevSystemTime();
            // The read fills systemTime in place; a nonzero return skips the write entirely.
            final int resp = FosSdkJNI.GetSystemTime(camera.getHandlerNO(), 15000, systemTime);

            Logger2.debug("FosSDKMethodImpl", "getSystemTime"
                    + " end.result=" + resp);
            // Without a callback neither branch runs, so SetSystemTime is never called and the
            // camera's time source stays unchanged.
            if (callback != null) {
                if (resp == 0) {
                    // A separate object keeps the values read from the camera intact, so
                    // fillDateTime can use them alongside the one being written.
                    DevSystemTime systemTime1 = new DevSystemTime();

                    systemTime1.dateFormat = systemTime.dateFormat;
                    systemTime1.dst = systemTime.dst;
                    systemTime1.isDst = systemTime.isDst;
                    systemTime1.aheadOfTime = systemTime.aheadOfTime;
                    systemTime1.timeFormat = systemTime.timeFormat;
                    systemTime1.ntpServer = systemTime.ntpServer;
                    systemTime1.timeZone = systemTime.timeZone;
                    // For example, isPhoneSource true writes 0 and false writes 1; every other
                    // copied setting keeps the camera's current value.
                    systemTime1.timeSource = isPhoneSource ? 0 : 1;
                    systemTime1.syncIPCTime = systemTime.syncIPCTime;
                    systemTime1.dstTime = systemTime.dstTime;
                    // year, mon, day, hour, minute and sec are not copied above, so this call is
                    // where systemTime1 gets its date and time before the write.
                    DateUtils.fillDateTime(systemTime, systemTime1);
                    Logger2.debug("FosSDKMethodImpl", "SetSystemTime start."
                            + "systemTime=" + systemTime1.year
                            + "_" + systemTime1.mon + "_" + systemTime1.day
                            + "_" + systemTime1.hour + "_" +systemTime1.minute
                            + "_" + systemTime1.sec + "timeSource" + systemTime1.timeSource);
                    // Uses the same 15000 timeout as the read; only a return of 0 is reported as
                    // success.
                    final int setResult = FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 15000, systemTime1);

                    if (setResult== 0) {
                        owner.mainHandler.post(new NotifySystemTimeReceived(this, systemTime1));
                    } else {
                        owner.mainHandler.post(new NotifySystemTimeFailed(this));
                    }
                } else {
                    owner.mainHandler.post(new NotifySystemTimeFailed(this));
                }
            }

        } else {
            Logger2.error("FosSDKMethodImpl", "syncCameraTime loginResult=" + loginResult);
            // Posted even without a callback; SyncCameraTimeSourceLoginFailure checks for null itself.
            owner.mainHandler.post(new SyncCameraTimeSourceLoginFailure(this, loginResult));
        }
    }
}
