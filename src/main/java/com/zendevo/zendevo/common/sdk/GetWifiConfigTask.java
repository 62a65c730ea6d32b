/*
 * Logs the camera in and reads its Wi-Fi configuration through the native SDK, passing the fixed
 * argument 15000. When the SDK returns 0, the filled WifiConfig goes to onSuccess on the main
 * thread. Any other SDK code goes to onFailure, and a non-zero login code goes to onError with the
 * camera.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.WifiConfig;

import log.Logger2;

class GetWifiConfigTask implements Runnable {
	private static final String TAG = "FosSDKMethodImpl";

	private final FosSDKMethodImpl impl;
	private final Camera camera;
	private final CameraCallback callback;

	GetWifiConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
		super();
		this.impl = impl;
		this.camera = camera;
		this.callback = callback;

	}

	@Override
	public void run() {
		final int loginResult = camera.login();
		if (loginResult == 0) {
			// The start log records the uid and the handler number that the native call will use.
			Logger2.debug(TAG, "getWiFiConfig start." + "\nuid="
					+ camera.getIpcUid() + "\nhandlerNO=" + camera.getHandlerNO() + "\n");
			final WifiConfig config = new WifiConfig();
			int getWifiConfigResult = FosSdkJNI.GetWifiConfig(
					camera.getHandlerNO(), 15000, config);
			// The ssid is logged whatever the result code is, including when the call returned
			// non-zero.
			Logger2.debug(TAG, "getWiFiConfig end. result=" + getWifiConfigResult
					+ ", ssid=" + config.ssid);
			// As in the other getters, a null callback means nothing is posted after the SDK call.
			if (callback != null) {
				if (getWifiConfigResult == 0) {
					impl.mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(config);
						}
					});
				} else {
					impl.mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure();
						}
					});
				}
			}
		} else {
			Logger2.error(TAG, "getWiFiConfig loginResult="
					+ loginResult);
			impl.mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onError(camera, loginResult);
					}
				}
			});
		}
	}
}
