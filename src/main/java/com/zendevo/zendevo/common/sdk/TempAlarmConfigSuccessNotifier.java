/*
 * Delivers the temperature alarm config read by the task to onSuccess on the main handler; nothing
 * happens when the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.TempAlarmConfig;

class TempAlarmConfigSuccessNotifier implements Runnable {

	final TempAlarmConfigTask task;
	final TempAlarmConfig config;
	
	TempAlarmConfigSuccessNotifier(TempAlarmConfigTask task, final TempAlarmConfig config) {
		this.task = task;
		this.config = config;
	}
	
	@Override
	public void run() {
		final CameraCallback callback = task.callback;
		if (callback != null) {
			callback.onSuccess(config);
		}
	}
	
}
