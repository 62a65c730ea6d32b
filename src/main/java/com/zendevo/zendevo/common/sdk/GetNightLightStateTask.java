/*
 * Logs the camera in and, once login succeeds, asks the native SDK for the night light state, then
 * posts the outcome to the main thread through impl.mainHandler. Code 0 hands response.result to
 * onSuccess, any other SDK code calls onFailure, and a failed login calls onError with the camera
 * and the login code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.Response;

import log.Logger2;

class GetNightLightStateTask implements Runnable {
	private static final String TAG = "FosSDKMethodImpl";

	private final FosSDKMethodImpl impl;
	private final Camera camera;
	private final CameraCallback callback;

	GetNightLightStateTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
		super();
		this.impl = impl;
		this.camera = camera;
		this.callback = callback;
	}

	@Override
	public void run() {
		final int loginResult = camera.login();
		if (loginResult == 0) {
			Logger2.debug(TAG, "GetNightLightState start.");
			final Response response = new Response();
			int getNightLightStateResult = FosSdkJNI.GetNightLightState(
					camera.getHandlerNO(), response);
			Logger2.debug(TAG, "GetNightLightState end.result="
					+ getNightLightStateResult);
			// The null check comes before posting, so with no callback nothing is posted after the
			// SDK call. The login-failure branch instead always posts and checks inside the
			// Runnable.
			if (callback != null) {
				if (getNightLightStateResult == 0) {
					impl.mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// response.result is read on the main thread after the native call has
							// filled it. response is final so the anonymous Runnable can capture
							// it.
							callback.onSuccess(response.result);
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
			Logger2.error(TAG, "getNightLightState loginResult=" + loginResult);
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
