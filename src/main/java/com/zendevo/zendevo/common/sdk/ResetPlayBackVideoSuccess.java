/*
 * Runnable that hands the PlaybackVideoInfo filled by reopening playback to onSuccess, if a
 * callback is set; it is posted only when both close and open returned 0.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.PlaybackVideoInfo;

class ResetPlayBackVideoSuccess implements Runnable {
final ResetPlayBackVideoTask task;


final PlaybackVideoInfo info;

 ResetPlayBackVideoSuccess(ResetPlayBackVideoTask task,PlaybackVideoInfo info) {
  this.task = task;
  this.info = info;
 }

 @Override
 public void run() {
  if (task.callback != null) {
   task.callback.onSuccess(info);
  }
 }
}
