/*
 * Pushes the camera's audio detection settings to the device. After login it serialises the
 * AudioDetectConfig held in the camera's detect config with Gson, sends it as command 32019, and
 * treats a ret of "0" as success. The outcome is posted to impl.mainHandler as
 * AudioDetectConfigSuccessRunnable with the same config object or as
 * AudioDetectConfigFailRunnable. On a failed login it posts AudioDetectConfigLoginFailRunnable
 * with the login code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.AudioDetectConfig;
import com.google.gson.Gson;

import command.CameraCommandSender;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

class SetAudioDetectConfigTask implements Runnable{

	final FosSDKMethodImpl impl;
	final Camera camera;
	final CameraCallback callback;
	
	SetAudioDetectConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
		this.impl = impl;
		this.camera = camera;
		this.callback = callback;
	}

	@Override
	public void run() {
		int res = this.camera.login();
		JSONObject jcmd = null;
		if (res == 0) {
			Logger2.debug("FosSDKMethodImpl", "setAudioDetectConfig start.");
			// The config sent is whatever the camera object holds at this moment, so callers must
			// store the new settings there before running the task.
			AudioDetectConfig audioDetectConfig =this.camera.getDetectConfig().getAudioDetectConfig();
			Gson gson = new Gson();
			boolean result;
			String configToJson =  gson.toJson(audioDetectConfig);
			jcmd = CameraCommandSender.send(this.camera.getHandlerNO(),32019,configToJson);
			// A null reply or a missing ret counts as failure, and so does a JSONException while
			// reading ret.
			if (jcmd != null && !jcmd.isNull("ret")) {
				try {
					result = jcmd.getString("ret").equals("0") ? true: false;
				} catch (JSONException e) {
					result = false;
					e.printStackTrace();
				}
			} else {
				result = false;
			}
			Logger2.debug("FosSDKMethodImpl", "setAudioDetectConfig end.");
			// This null check covers only the success and failure posts; the login-failure branch
			// posts whether or not a callback exists.
			if(callback!=null){
				if(result){
					// The success runnable gets the very object that was serialised and sent.
					impl.mainHandler.post(new AudioDetectConfigSuccessRunnable(this,audioDetectConfig));
				}else{
					impl.mainHandler.post(new AudioDetectConfigFailRunnable(this));
				}
			}
		}else{
			Logger2.warn("FosSDKMethodImpl", "setAudioDetectConfig loginResult=" + res);
			impl.mainHandler.post(new AudioDetectConfigLoginFailRunnable(this,res));
		}
		
	}
	
}
