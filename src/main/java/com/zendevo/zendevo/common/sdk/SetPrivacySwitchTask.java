/*
 * Logs the camera in, then sends a JSON command with code 24091 and a single isEnable field
 * through CameraCommandSender, and maps the reply to the callback on the main thread. A ret of 0
 * calls onSuccess with that ret, so the success payload is always 0. Any other ret, a null reply
 * or a missing ret calls onFailure. A failed login calls onError with the camera and the login
 * code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

class SetPrivacySwitchTask implements Runnable {
	private static final String TAG = "FosSDKMethodImpl";

	private final FosSDKMethodImpl impl;
	private final Camera camera;
	private final int enable;
	private final CameraCallback callback;

	SetPrivacySwitchTask(FosSDKMethodImpl impl, Camera camera, int enable, CameraCallback callback) {
		this.impl = impl;
		this.camera = camera;
		this.enable = enable;
		this.callback = callback;
	}

	@Override
	public void run() {
		final int loginResult = camera.login();
		if (loginResult == 0) {
			Logger2.debug(TAG, "setPrivacySwitch start.");
			HashMap<String, Object> params = new HashMap<String, Object>();
			// enable is boxed to Integer and serialised as a JSON number; for example 1 gives
			// {"isEnable":1}.
			params.put("isEnable", enable);
			String jsonString = new JSONObject(params)
					.toString();
			JSONObject responseJsonObject = CameraCommandSender.send(
					camera.getHandlerNO(),
					24091, jsonString);
			Logger2.debug(TAG, "setPrivacySwitch end.");
			// isNull covers both a missing ret key and an explicit JSON null, so getInt is reached
			// only when ret holds a value.
			if (responseJsonObject != null && !responseJsonObject.isNull("ret")) {
				try {
					final int result = responseJsonObject.getInt("ret");
					if (result == 0) {
						impl.mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (callback != null) {
									callback.onSuccess(result);
								}
							}
						});
					} else {
						impl.mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (callback != null) {
									callback.onFailure();
								}
							}
						});
					}
				} catch (JSONException e) {
					// A ret that cannot be read as an int only prints the stack trace; no callback
					// is posted.
					e.printStackTrace();
				}
			} else {
				impl.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onFailure();
						}
					}
				});
			}
		} else {
			// This branch logs nothing before reporting the login failure, unlike the other camera
			// tasks.
			impl.mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onError(camera, loginResult);
					}
				}
			});
		}
	}
}
