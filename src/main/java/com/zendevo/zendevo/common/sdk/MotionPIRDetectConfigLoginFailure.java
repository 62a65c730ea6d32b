/*
 * Runnable that reports a failed login before the motion and PIR detection read, passing the
 * task's camera and login code to onError if a callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class MotionPIRDetectConfigLoginFailure implements Runnable {
 final MotionPIRDetectConfigTask task;
 final int loginResult;

 MotionPIRDetectConfigLoginFailure(MotionPIRDetectConfigTask task, int loginResult) {
  this.task = task;
  this.loginResult = loginResult;
 }

 @Override
 public void run() {
  if (task.callback != null) {
   task.callback.onError(task.camera, loginResult);
  }
 }
}
