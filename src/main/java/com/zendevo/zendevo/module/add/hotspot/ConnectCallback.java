/*
 * Handles the result of a camera login started by HotSpotConnectingActivity, using that activity's
 * views and SDK object directly. Success hands the camera and SSID to
 * connectHotSpotSuccessProcess. Failure, and errors that do not get a second chance, stop the
 * radar, show the no-device panel and set the failure title.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.text.TextUtils;
import android.view.View;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

class ConnectCallback implements CameraCallback {
  final HotSpotConnectingActivity activity;
  final Camera camera;
  final String ssid;

  ConnectCallback(HotSpotConnectingActivity activity, Camera camera, String ssid) {
    this.activity = activity;
    this.camera = camera;
    this.ssid = ssid;
  }

  @Override
  public void onFailure() {
    activity.showRadarView(false);
    activity.ly_no_device_found.setVisibility(View.VISIBLE);
    activity.sdkMethod.releaseCamera(camera, null);
    activity.navigate_title.setText(R.string.live_video_connect_faild);
  }

  @Override
  public void onSuccess(Object data) {
    activity.connectHotSpotSuccessProcess(camera, ssid);
  }

  @Override
  public void onError(Object data, int errorCode) {
    // Error code 3 gets a second chance only when the UID has 22 letters or digits, then one of 8,
    // 9, A, B, G or H in either case, then at least one more. The camera is released, and a
    // successful release continues through ConnectSuccessCallback.
    if (errorCode == 3) {
      if (!TextUtils.isEmpty(camera.getIpcUid())
              && camera.getIpcUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")) {
        activity.sdkMethod.releaseCamera(camera, new ConnectSuccessCallback(this));
      } else {
        activity.showRadarView(false);
        activity.ly_no_device_found.setVisibility(View.VISIBLE);
        activity.navigate_title.setText(R.string.live_video_connect_faild);
      }
    } else {
      activity.sdkMethod.releaseCamera(camera, null);
      activity.showRadarView(false);
      activity.ly_no_device_found.setVisibility(View.VISIBLE);
      activity.navigate_title.setText(R.string.live_video_connect_faild);
    }
  }
}
