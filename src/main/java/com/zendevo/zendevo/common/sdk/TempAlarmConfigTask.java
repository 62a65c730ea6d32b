/*
 * Reads a camera's temperature alarm settings off the main thread and reports the outcome through
 * three notifiers posted to the main handler. run logs in first and passes any nonzero login
 * result to the login failure notifier. After a zero native read result, the settings are stored
 * in the camera's detect config before the success notifier is posted, so the callback sees the
 * camera already updated.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.CameraDetectConfig;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.TempAlarmConfig;

import log.Logger2;

/**
 * 获取温度报警配置
 */
class TempAlarmConfigTask implements Runnable {

	final FosSDKMethodImpl impl;
	final Camera camera;
	final CameraCallback callback;

	TempAlarmConfigTask(FosSDKMethodImpl impl, Camera camera,
			CameraCallback callback) {
		this.impl = impl;
		this.camera = camera;
		this.callback = callback;
	}

	@Override
	public void run() {
		int loginResult = camera.login();
		if (loginResult == 0) {
			Logger2.debug("FosSDKMethodImpl", "getTemperatureAlarmConfig start.");

			TempAlarmConfig tempAlarmConfig = new TempAlarmConfig();
			int result = FosSdkJNI.GetTemperatureAlarmConfig(
					camera.getHandlerNO(), tempAlarmConfig);
			Logger2.debug("FosSDKMethodImpl", "getTemperatureAlarmConfig end. result=" + result);
			if (result == 0) {
				// The detect config is fetched, given the new temperature settings and set back on
				// the camera as one read-modify-write.
				CameraDetectConfig detectConfig = camera.getDetectConfig();
				detectConfig.setTempDetectConfig(tempAlarmConfig);
				camera.setDetectConfig(detectConfig);
				impl.mainHandler
						.post(new TempAlarmConfigSuccessNotifier(this, tempAlarmConfig));
			} else {
				impl.mainHandler.post(new TempAlarmConfigFailureNotifier(this));
			}
		} else {
			Logger2.error("FosSDKMethodImpl", "getTemperatureAlarmConfig loginResult="
					+ loginResult);

			impl.mainHandler.post(new TempAlarmConfigLoginFailureNotifier(this,
					loginResult));
		}
	}
}
