/*
 * Sends a new device name to the camera as a JSON command through CameraCommandSender and reports
 * the result on the main thread. It performs no login and takes the handler number directly. The
 * name is Base64-encoded without line wrapping, put in a one-key JSON object and sent with command
 * code 22027. A ret of 0 yields onSuccess with the original unencoded name; any other ret, a null
 * response or a missing ret yields onFailure.
 */
package com.zendevo.zendevo.common.sdk;

import android.util.Base64;

import java.util.HashMap;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

class SetDevNameTask implements Runnable {
	private static final String TAG = "FosSDKMethodImpl";

	private final FosSDKMethodImpl impl;
	private final String devName;
	private final CameraCallback callback;
	private final int handlerNO;

	SetDevNameTask(FosSDKMethodImpl impl, String devName, int handlerNO, CameraCallback callback) {
		super();
		this.impl = impl;
		this.devName = devName;
		this.handlerNO = handlerNO;
		this.callback = callback;
	}

	@Override
	public void run() {
		Logger2.debug(TAG, "setDevName start.");
		HashMap<String, Object> params = new HashMap<String, Object>();
		// getBytes() uses the platform default charset, and NO_WRAP keeps the encoded value on one
		// line; for example "cam" becomes "Y2Ft".
		params.put("devName",
				Base64.encodeToString(devName.getBytes(), Base64.NO_WRAP));
		String jsonString = new JSONObject(params).toString();
		JSONObject responseJsonObject = CameraCommandSender.send(handlerNO,
				22027, jsonString);
		Logger2.debug(TAG, "setDevName end.");
		// isNull is true both for an absent key and for a JSON null, so either case takes the
		// onFailure branch without calling getInt.
		if (responseJsonObject != null && !responseJsonObject.isNull("ret")) {
			try {
				final int result = responseJsonObject.getInt("ret");
				if (result == 0) {
					impl.mainHandler.post(new Runnable() {

						@Override
						public void run() {
							if (callback != null) {
								callback.onSuccess(devName);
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
				// When ret cannot be read as an int, the stack trace is printed and no callback is
				// posted at all.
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
	}
}
