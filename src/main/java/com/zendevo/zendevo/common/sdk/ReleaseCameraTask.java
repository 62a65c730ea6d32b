/*
 * Releases the camera on the calling thread, then posts the release notifier to the main handler.
 * No result is checked, so success is reported unconditionally.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

class ReleaseCameraTask implements Runnable {

	final FosSDKMethodImpl impl;
	final Camera camera;
	final CameraCallback callback;

	ReleaseCameraTask(FosSDKMethodImpl impl, Camera camera,
			CameraCallback callback) {
		this.impl = impl;
		this.camera = camera;
		this.callback = callback;
	}

	@Override
	public void run() {
		camera.release();
		impl.mainHandler.post(new ReleaseCameraNotifier(this));
	}
}
