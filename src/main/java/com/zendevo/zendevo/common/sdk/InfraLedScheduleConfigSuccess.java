/*
 * Runnable that delivers the infrared schedule config read from the camera to onSuccess;
 * InfraLedScheduleConfigTask posts it only when the read returned 0.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.ScheduleInfraledConfig;

class InfraLedScheduleConfigSuccess implements Runnable {
    final InfraLedScheduleConfigTask task;
final ScheduleInfraledConfig config;

 InfraLedScheduleConfigSuccess(InfraLedScheduleConfigTask task,ScheduleInfraledConfig config) {
  this.task = task;
  this.config = config;
 }

 @Override
 public void run() {
  task.callback.onSuccess(config);
 }
}
