/*
 * Delivers the humidity alarm config that the task read successfully to the callback's onSuccess,
 * and does nothing when the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.HumidityAlarmConfig;

class HumidityAlarmConfigSuccessNotifier implements Runnable {

	final HumidityAlarmConfigTask task;
	final HumidityAlarmConfig config;

	HumidityAlarmConfigSuccessNotifier(HumidityAlarmConfigTask task,
			final HumidityAlarmConfig config) {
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
