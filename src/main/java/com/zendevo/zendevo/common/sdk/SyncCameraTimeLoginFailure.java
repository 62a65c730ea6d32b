/*
 * Runnable that reports a failed login before the camera time sync, passing the task's camera and
 * login code to onError if a callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class SyncCameraTimeLoginFailure implements Runnable {
final SyncCameraTimeTask task;
 final int loginResult;

 SyncCameraTimeLoginFailure(SyncCameraTimeTask task,int loginResult) {
  this.task = task;
  this.loginResult = loginResult;
 }

 @Override
 public void run() {
  if (task.callback != null) {
   task.callback.onError(task.camera,loginResult);
  }
 }
}
