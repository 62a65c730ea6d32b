/*
 * Runnable that gives the freshly read motion and PIR detection config to onSuccess, if a callback
 * is set; the task has already stored that config on the camera.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.MotionPIRDetectConfig;

class MotionPIRDetectConfigSuccess implements Runnable {
 final MotionPIRDetectConfigTask task;
final MotionPIRDetectConfig config;

 MotionPIRDetectConfigSuccess(MotionPIRDetectConfigTask task,MotionPIRDetectConfig config) {
  this.task = task;
  this.config = config;
 }

 @Override
 public void run() {
  if (task.callback != null) {
   task.callback.onSuccess(config);
  }
 }
}
