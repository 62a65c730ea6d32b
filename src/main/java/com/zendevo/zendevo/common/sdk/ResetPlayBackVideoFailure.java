/*
 * Runnable that calls onFailure, if a callback is set, when closing or reopening playback did not
 * return 0.
 */
package com.zendevo.zendevo.common.sdk;

class ResetPlayBackVideoFailure implements Runnable {
final ResetPlayBackVideoTask task;


 ResetPlayBackVideoFailure(ResetPlayBackVideoTask task) {
  this.task = task;
 }

 @Override
 public void run() {
  if (task.callback != null) {
   task.callback.onFailure();
  }
 }
}
