/*
 * Forwards the nonzero login result and the task's camera to onError when the login before a
 * playback list query fails.
 */
package com.zendevo.zendevo.common.sdk;

class SDPlaybackListLoginFailureNotifier implements Runnable {

	final SDPlaybackListTask task;
	final int loginResult;

	SDPlaybackListLoginFailureNotifier(SDPlaybackListTask task, final int loginResult) {
		this.task = task;
		this.loginResult = loginResult;
	}

	@Override
	public void run() {
		final CameraCallback callback = task.callback;
		callback.onError(task.camera, loginResult);
	}
}
