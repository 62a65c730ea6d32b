/*
 * Sets the camera's clock to the phone's current local time and time zone. After login it reads
 * the camera's system time to keep its formats, NTP server, sync and DST fields, builds a new
 * DevSystemTime from the device clock and default TimeZone, and writes it twice: first with
 * timeSource 1, then with the camera's original timeSource. Only the second write's result decides
 * success.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;

import app.util.CommonUtils;
import app.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import log.Logger2;

class SyncCameraTimeTask implements Runnable {
  final FosSDKMethodImpl impl;
final Camera camera;
  final CameraCallback callback;

 SyncCameraTimeTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
  this.impl = impl;
  this.camera = camera;
  this.callback = callback;
 }

 @Override
 public void run() {
  int loginResult = camera.login();
  if (loginResult == 0) {
   Logger2.info("FosSDKMethodImpl", "getSystemTime start.");
   DevSystemTime systemTime = new DevSystemTime();
   int result = FosSdkJNI.GetSystemTime(camera.getHandlerNO(), 15000, systemTime);
   Logger2.info("FosSDKMethodImpl", "getSystemTime end.result=" + result);
   // With no callback the read still happens, but no time is written and nothing is posted.
   if (callback != null) {
    if (result == 0) {
     DevSystemTime local = new DevSystemTime();
     local.dateFormat = systemTime.dateFormat;
     local.timeFormat = systemTime.timeFormat;
     local.ntpServer = systemTime.ntpServer;
     // Requires getNowString to yield at least six dash-separated integer fields in year, month,
     // day, hour, minute, second order; fewer or non-numeric fields throw on this thread.
     String[] currentDateTimes = DateUtils.getNowString().split("-");
     local.year = Integer.parseInt(currentDateTimes[0]);
     local.mon = Integer.parseInt(currentDateTimes[1]);
     local.day = Integer.parseInt(currentDateTimes[2]);
     local.hour = Integer.parseInt(currentDateTimes[3]);
     local.minute = Integer.parseInt(currentDateTimes[4]);
     local.sec = Integer.parseInt(currentDateTimes[5]);

     local.syncIPCTime = systemTime.syncIPCTime;
     local.dstTime = systemTime.dstTime;

     TimeZone tz = TimeZone.getDefault();
     boolean needAutoInHourTime = tz.inDaylightTime(new Date(System.currentTimeMillis()));
     // Raw offset in seconds, without DST; for example UTC+8 gives 28800000 ms, so 28800, and
     // timeZone is sent negated as -28800.
     int rawOffTimeZone = (tz.getRawOffset()) / 1000;
     if (needAutoInHourTime) {
      // This branch sets neither timeZone nor isDst itself; whatever setDstTime writes, or the
      // fields' defaults, are sent.
      if (CommonUtils.isDstSupported(camera)) {
       CommonUtils.setDstTime(local);
      } else {
       // DST_OFFSET is also in milliseconds; e.g. a UTC-5 zone in summer has raw -18000 and DST
       // 3600, so timeZone becomes -(-18000 + 3600) = 14400.
       int dayLightHour = Calendar.getInstance().get(Calendar.DST_OFFSET) / 1000;
       local.isDst = 0;
       local.timeZone = -(rawOffTimeZone + dayLightHour);//时区
      }
     } else {
      local.isDst = 0;
      local.timeZone = -rawOffTimeZone;//时区
     }
     local.timeSource = 1;
     Logger2.info("FosSDKMethodImpl", "SetSystemTime start.systemTime=" + local.year + "_" +
       local.mon + "_" + local.day + "_" + local.hour + "_" + local.minute + "_" + local.sec +
       "timeSource" + local.timeSource);
     int secondarySync = FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 15000, local);
     Logger2.info("FosSDKMethodImpl", "SetSystemTime end.result=" + secondarySync);

     // Restores the camera's own timeSource for a second write of the same time values.
     local.timeSource = systemTime.timeSource;
     Logger2.info("FosSDKMethodImpl", "SetSystemTime start.systemTime=" + local.year + "_" +
       local.mon + "_" + local.day + "_" + local.hour + "_" + local.minute + "_" + local.sec +
       "timeSource" + local.timeSource);
     int autoSource = FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 15000, local);
     Logger2.info("FosSDKMethodImpl", "SetSystemTime end.result=" + autoSource);

     Logger2.info("FosSDKMethodImpl", "SetSystemTime end.result=" + secondarySync);
     // Success is judged by the second write alone; on success the locally built value, not the
     // camera's read time, is passed on.
     if (autoSource == 0) {
      impl.mainHandler.post(new SyncCameraTimeSuccess(this,local));
     } else {
      impl.mainHandler.post(new SyncCameraTimeFailure(this));
     }
    } else {
     impl.mainHandler.post(new SyncCameraTimeFailure(this));
    }
   }
  } else {
   Logger2.warn("FosSDKMethodImpl", "syncCameraTime loginResult=" + loginResult);
   impl.mainHandler.post(new SyncCameraTimeLoginFailure(this,loginResult));
  }
 }
}
