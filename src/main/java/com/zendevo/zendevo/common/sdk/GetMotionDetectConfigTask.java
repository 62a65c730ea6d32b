/*
 * Logs the camera in, then reads its motion detection settings through the native SDK and posts
 * the outcome to the main thread through impl.mainHandler. A non-zero login code goes to onError
 * with the camera and that code. A non-zero SDK code goes to onFailure. On 0 the fetched config is
 * stored into the camera's detect config before onSuccess receives it. Each callback runs only
 * when callback is non-null.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.CameraDetectConfig;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.MotionDetectConfig;

import log.Logger2;

class GetMotionDetectConfigTask implements Runnable {
	private static final String TAG = "FosSDKMethodImpl";

	private final FosSDKMethodImpl impl;
	private final Camera camera;
	private final CameraCallback callback;

	GetMotionDetectConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
		super();
		this.impl = impl;
		this.camera = camera;
		this.callback = callback;
	}

	@Override
	public void run() {
		final int loginResult = camera.login();
		if (loginResult == 0) {
			Logger2.debug(TAG, "getMotionDetectConfig start.");
			final MotionDetectConfig config = new MotionDetectConfig();
			// The native call writes into config, and config is passed on only when the returned
			// code is 0.
			int getMotionDetectConfigResult = FosSdkJNI
					.GetMotionDetectConfig(camera.getHandlerNO(), config);
			Logger2.debug(TAG, "getMotionDetectConfig end. result="
					+ getMotionDetectConfigResult);
			if (getMotionDetectConfigResult == 0) {
				// The fetched motion config replaces that part of the camera's existing detect
				// config, and the object is set back on the camera. This happens before the
				// callback is posted, so getDetectConfig already returns it by the time onSuccess
				// runs.
				CameraDetectConfig detectConfig = camera.getDetectConfig();
				detectConfig.setMotionDetectConfig(config);
				camera.setDetectConfig(detectConfig);
				impl.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onSuccess(config);
						}
					}
				});
			} else {
				impl.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onFailure();
						}
					}
				});
			}
		} else {
			Logger2.error(TAG, "getHisiMotionDetectConfig loginResult="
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
