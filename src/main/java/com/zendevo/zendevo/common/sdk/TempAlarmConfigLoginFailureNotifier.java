/*
 * Forwards the task's camera and nonzero login result to onError when the login before the
 * temperature alarm read fails, and skips a null callback.
 */
package com.zendevo.zendevo.common.sdk;

class TempAlarmConfigLoginFailureNotifier implements Runnable {

	final TempAlarmConfigTask task;
	final int loginResult;
	
	TempAlarmConfigLoginFailureNotifier(TempAlarmConfigTask task, final int loginResult) {
		this.task = task;
		this.loginResult = loginResult;
	}
	
	@Override
	public void run() {
		final CameraCallback callback = task.callback;
		if (callback != null) {
			callback.onError(task.camera, loginResult);
		}
	}
}
