/*
 * Logs into the camera, serializes the ScheduleSleepConfig to JSON with Gson and sends it through
 * CameraCommandSender with command code 26151. The call succeeds only when the reply is non-null
 * and its ret field reads as the string "0"; the reply is then posted to SleepConfigSuccess, and
 * otherwise SleepConfigFailure is posted, in both cases only if a callback exists. A nonzero login
 * always posts SleepConfigLoginError. All results go through the owner's mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.ScheduleSleepConfig;
import com.google.gson.Gson;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

class SleepConfigTask
        implements Runnable
{
    final Camera               camera;
    final ScheduleSleepConfig  config;
    final CameraCallback       callback;
    final FosSDKMethodImpl     owner;

    SleepConfigTask(FosSDKMethodImpl owner, Camera camera, ScheduleSleepConfig config, CameraCallback callback)
    {
        this.owner = owner;
        this.camera = camera;
        this.config = config;
        this.callback = callback;
    }

    public void run()
    {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.info("FosSDKMethodImpl", "setSleepConfig start.");
            String content = new Gson().toJson(this.config);
            JSONObject ret = CameraCommandSender.send(camera.getHandlerNO(), 26151, content);
            boolean isSuccess = false;
            // isNull is true both for an absent key and for a JSON null, so getString is never
            // reached in those cases.
            if (ret != null && (!ret.isNull("ret")))
            {
                try
                {
                    // A JSONException here leaves isSuccess false, so the failure path is taken.
                    isSuccess = ret.getString("ret").equals("0");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            Logger2.info("FosSDKMethodImpl", "setSleepConfig end.");
            if (callback != null) {
                if (isSuccess) {
                    owner.mainHandler.post(new SleepConfigSuccess(this, ret));
                } else {
                    owner.mainHandler.post(new SleepConfigFailure(this));
                }
            }
        }
        else
        {
            Logger2.warn("FosSDKMethodImpl", "setSleepConfig loginResult=" + loginResult);
            owner.mainHandler.post(new SleepConfigLoginError(this, loginResult));
        }
    }
}
