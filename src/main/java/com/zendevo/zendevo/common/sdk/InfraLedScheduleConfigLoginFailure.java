/*
 * Runnable that reports a failed login before the infrared schedule read, passing the task's
 * camera and login code to onError when a callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class InfraLedScheduleConfigLoginFailure implements Runnable {
final InfraLedScheduleConfigTask task;
 final int  loginResult;

 InfraLedScheduleConfigLoginFailure(InfraLedScheduleConfigTask task,int loginResult) {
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
