/*
 * Runnable that passes a DropboxConfig, given when it is built, to onSuccess on a
 * GetDropboxSettingTask's callback.
 */
package com.zendevo.zendevo.common.sdk;

import model.DropboxConfig;

class PlaybackInfoSuccess implements Runnable {
final GetDropboxSettingTask task;
final DropboxConfig config;

 PlaybackInfoSuccess(GetDropboxSettingTask task,DropboxConfig config) {
  this.task = task;
  this.config = config;
 }

 @Override
 public void run() {
  task.callback.onSuccess(config);
 }
}
