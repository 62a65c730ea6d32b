/*
 * Final step of the free cloud service activation chain: when the cloud grant request succeeds, it
 * hides the progress and runs the activity's rich-media and cloud-record activation flows for the
 * same camera. On failure it only hides the progress.
 */
package com.zendevo.zendevo.module.setting;

import network.ResponseInfo;
import network.ResponseListener;

class ActivationCompleteCallback implements ResponseListener {
  final FreeCloudServiceCallback callback;

  ActivationCompleteCallback(FreeCloudServiceCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onResponseSucceed(ResponseInfo info, Object result) {
    this.callback.activity.hideProgress("");
    this.callback.activity.activateRichMediaFlow(this.callback.camera);
    this.callback.activity.activateCloudRecordFlow(this.callback.camera);
  }

  @Override
  public void onResponseFailed(ResponseInfo info, int statusCode, String errMsg) {
    this.callback.activity.hideProgress("");
  }
}
