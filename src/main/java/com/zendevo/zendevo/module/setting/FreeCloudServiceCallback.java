/*
 * Listens for the free cloud activation request that IntelligentRecognitionActivity starts, and
 * keeps that activity and the camera so later steps can reach them. On success it fetches the
 * camera's cloud grant and passes the reply to ActivationCompleteCallback. On failure it hides the
 * progress, which ends the chain.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.entity.Camera;

import request.CloudGrantRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

class FreeCloudServiceCallback implements ResponseListener {
  final IntelligentRecognitionActivity activity;

  final Camera camera;

  FreeCloudServiceCallback(IntelligentRecognitionActivity activity, Camera camera) {
    this.activity = activity;
    this.camera = camera;
  }

  @Override
  public void onResponseSucceed(ResponseInfo info, Object result) {
    CloudGrantRequest grantRequest = new CloudGrantRequest(this.camera);
    RequestManager.getInstance().enqueue(
      RequestManager.createRequest(
                    new ActivationCompleteCallback(this), grantRequest).build());
  }

  @Override
  public void onResponseFailed(ResponseInfo info, int statusCode, String errMsg) {
    this.activity.hideProgress("");
  }
}
