/*
 * Passes the task's camera and nonzero login result to the callback's onError; the callback is
 * used unchecked, so it must be set.
 */
package com.zendevo.zendevo.common.sdk;

class P2PInfoLoginFailureNotifier implements Runnable {

	final P2PInfoTask task;
	final int loginResult;

	P2PInfoLoginFailureNotifier(P2PInfoTask task, final int loginResult) {
		this.task = task;
		this.loginResult = loginResult;
	}

	@Override
	public void run() {
		final CameraCallback callback = task.callback;
		callback.onError(task.camera, loginResult);
	}
}
