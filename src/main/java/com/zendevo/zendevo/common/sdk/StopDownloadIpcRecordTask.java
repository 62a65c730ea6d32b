/*
 * Logs the camera in and asks the native SDK to stop an IPC record download on that camera's
 * handler, passing the fixed argument 15000. The outcome is posted to the main thread. Code 0
 * calls onSuccess with null as there is no payload, any other code calls onFailure, and a failed
 * login calls onError with the camera and the login code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class StopDownloadIpcRecordTask implements Runnable {
	private static final String TAG = "FosSDKMethodImpl";

	private final FosSDKMethodImpl impl;
	/**
	 * camera and callback are package-private rather than private, so other classes in this
	 * package can read them.
	 */
	final Camera camera;
	final CameraCallback callback;

	StopDownloadIpcRecordTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
		super();
		this.impl = impl;
		this.camera = camera;
		this.callback = callback;
	}

	@Override
	public void run() {
		int loginResult = camera.login();
		if (loginResult == 0) {
			Logger2.debug(TAG, "downloadRecordCancel start.");
			int downloadRecordCancelResult = FosSdkJNI.stopDownloadIPCRecord(camera.getHandlerNO(), 15000);
			Logger2.debug(TAG, "downloadRecordCancel end. result=" + downloadRecordCancelResult);
			if (downloadRecordCancelResult == 0) {
				impl.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							// onSuccess receives null here, so a callback shared with this task
							// must not dereference its argument.
							callback.onSuccess(null);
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
			Logger2.error(TAG, "downloadRecord loginResult=" + loginResult);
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
