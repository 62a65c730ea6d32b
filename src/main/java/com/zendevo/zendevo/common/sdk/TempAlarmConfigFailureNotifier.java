/*
 * Calls onFailure on the temperature alarm task's callback after a nonzero native read result, if
 * a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class TempAlarmConfigFailureNotifier implements Runnable {

	final TempAlarmConfigTask task;
	
	TempAlarmConfigFailureNotifier(TempAlarmConfigTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		final CameraCallback callback = task.callback;
		if (callback != null) {
			callback.onFailure();
		}
	}
}
