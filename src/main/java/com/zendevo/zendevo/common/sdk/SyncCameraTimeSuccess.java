/*
 * Runnable that passes the DevSystemTime the task wrote to the camera to onSuccess on the task's
 * callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.DevSystemTime;

class SyncCameraTimeSuccess implements Runnable {
final SyncCameraTimeTask task;
  final DevSystemTime time;

 SyncCameraTimeSuccess(SyncCameraTimeTask task,DevSystemTime time) {
  this.task = task;
  this.time = time;
 }

 @Override
 public void run() {
  task.callback.onSuccess(time);
 }
}
