/*
 * Logs the camera in and passes interval to the native SDK's heartbeat setting for that camera's
 * handler. The SDK's return value is not read. The callback is used only when login fails, and
 * then receives onError with the camera and the login code on the main thread.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class SetHeartBeatMaxIntervalTask implements Runnable {
	private static final String TAG = "FosSDKMethodImpl";

	private final FosSDKMethodImpl impl;
	private final Camera camera;
	private final int interval;
	private final CameraCallback callback;

	SetHeartBeatMaxIntervalTask(FosSDKMethodImpl impl, Camera camera, int interval,
								CameraCallback callback) {
		super();
		this.impl = impl;
		this.camera = camera;
		this.interval = interval;
		this.callback = callback;
	}

	@Override
	public void run() {
		// loginResult is effectively final, which lets the posted Runnable capture it without the
		// final keyword.
		int loginResult = camera.login();
		if (loginResult == 0) {
			Logger2.debug(TAG, "setHeartBeatMaxInterval start.");
			FosSdkJNI.SetHeartBeatMaxInterval(camera.getHandlerNO(),
					interval);
			Logger2.debug(TAG, "setHeartBeatMaxInterval end. ");
		} else {
			Logger2.error(TAG, "setHeartBeatMaxInterval loginResult="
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
