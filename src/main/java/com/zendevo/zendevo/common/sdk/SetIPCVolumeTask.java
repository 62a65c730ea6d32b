/*
 * Logs the camera in and sets its audio volume through the native SDK, then posts the outcome to
 * the main thread. A zero SDK code gives onSuccess with the requested volume, not a value read
 * back from the camera. A non-zero code gives onFailure, and a failed login gives onError with the
 * camera and the login code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class SetIPCVolumeTask implements Runnable {
	private static final String TAG = "FosSDKMethodImpl";

	private final FosSDKMethodImpl impl;
	private final Camera camera;
	private final int volume;
	private final CameraCallback callback;

	SetIPCVolumeTask(FosSDKMethodImpl impl, Camera camera, int volume, CameraCallback callback) {
		this.impl = impl;
		this.camera = camera;
		this.volume = volume;
		this.callback = callback;
	}

	@Override
	public void run() {
		final int loginResult = camera.login();
		if (loginResult == 0) {
			// volume is passed to the SDK as given; no range check is made here.
			Logger2.debug(TAG, "setIPCVolume start.volume=" + volume);
			int setIPCVolumeResult = FosSdkJNI.SetAudioVolume(
					camera.getHandlerNO(), volume);
			Logger2.debug(TAG, "setIPCVolume end.result=" + setIPCVolumeResult);
			// With a null callback nothing is posted after the SDK call, while a login failure
			// still posts a Runnable that then does nothing.
			if (callback != null) {
				if (setIPCVolumeResult == 0) {
					impl.mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(volume);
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
			Logger2.error(TAG, "setIPCVolume loginResult=" + loginResult);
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
