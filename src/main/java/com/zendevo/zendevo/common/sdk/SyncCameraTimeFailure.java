/*
 * Runnable that calls onFailure on the callback of a SyncCameraTimeTask.
 */
package com.zendevo.zendevo.common.sdk;

class SyncCameraTimeFailure implements Runnable {
final SyncCameraTimeTask task;


 SyncCameraTimeFailure(SyncCameraTimeTask task) {
  this.task = task;
 }

 @Override
 public void run() {
  task.callback.onFailure();
 }
}
