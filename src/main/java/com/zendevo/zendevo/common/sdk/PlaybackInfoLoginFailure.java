/*
 * Runnable that reports a failed login for a GetDropboxSettingTask, passing its camera and login
 * code to onError when a callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class PlaybackInfoLoginFailure implements Runnable {
final GetDropboxSettingTask task;
final int loginResult;

 PlaybackInfoLoginFailure(GetDropboxSettingTask task, int loginResult) {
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
