/*
 * Reports a finished release by passing the released camera itself to onSuccess, and does nothing
 * when no callback was given.
 */
package com.zendevo.zendevo.common.sdk;

class ReleaseCameraNotifier implements Runnable {

	final ReleaseCameraTask task;

	ReleaseCameraNotifier(ReleaseCameraTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		final CameraCallback callback = task.callback;
		if (callback != null) {
			callback.onSuccess(task.camera);
		}
	}

}
