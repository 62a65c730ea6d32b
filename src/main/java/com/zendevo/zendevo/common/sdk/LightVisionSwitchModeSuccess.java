/*
 * Runnable that hands the resp field of the SDK Response, filled by the light vision switch mode
 * read, to onSuccess when a callback is set.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.Response;

class LightVisionSwitchModeSuccess implements Runnable {
 final LightVisionSwitchModeTask task;
final Response response;

 LightVisionSwitchModeSuccess(LightVisionSwitchModeTask task,Response response) {
  this.task = task;
  this.response = response;
 }

 @Override
 public void run() {
  if (task.callback != null) {
   task.callback.onSuccess(response.resp);
  }
 }
}
