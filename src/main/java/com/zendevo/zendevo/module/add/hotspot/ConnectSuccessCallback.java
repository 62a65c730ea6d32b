/*
 * Serves as the release callback for error code 3 in ConnectCallback. A successful release reuses
 * the wrapped callback's activity, camera and SSID for the normal success path, and failure and
 * error are ignored.
 */
package com.zendevo.zendevo.module.add.hotspot;

import com.zendevo.zendevo.common.sdk.CameraCallback;

class ConnectSuccessCallback implements CameraCallback {
  final ConnectCallback connectCallback;

  ConnectSuccessCallback(ConnectCallback connectCallback) {
    this.connectCallback = connectCallback;
  }

  @Override
  public void onFailure() {
  }

  @Override
  public void onSuccess(Object data) {
    connectCallback.activity.connectHotSpotSuccessProcess(connectCallback.camera, connectCallback.ssid);
  }

  @Override
  public void onError(Object data, int errorCode) {
  }
}
