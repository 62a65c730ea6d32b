/*
 * Runnable that calls onFailure on the callback of a GetDropboxSettingTask.
 */
package com.zendevo.zendevo.common.sdk;

class PlaybackInfoFailure implements Runnable {
final GetDropboxSettingTask task;

 PlaybackInfoFailure(GetDropboxSettingTask task) {
  this.task = task;
 }

 @Override
 public void run() {
  task.callback.onFailure();
 }
}
