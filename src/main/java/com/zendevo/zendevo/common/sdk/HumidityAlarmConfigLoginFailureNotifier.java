/*
 * Reports a failed camera login from the humidity alarm config task, passing the task's camera and
 * the nonzero login result to onError when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class HumidityAlarmConfigLoginFailureNotifier implements Runnable {

	final HumidityAlarmConfigTask task;
	final int loginResult;

	HumidityAlarmConfigLoginFailureNotifier(HumidityAlarmConfigTask task,
			final int loginResult) {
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
