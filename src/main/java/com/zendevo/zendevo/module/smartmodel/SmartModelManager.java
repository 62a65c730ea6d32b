/*
 * Runs a smart mode by querying its saved setting and sending one switch request per saved switch.
 * The answer's "config" text is parsed as a JSON array. Entry i belongs to the i-th camera of the
 * sorted camera list, and each name/value pair in that entry becomes a SetSmartSwitchRequest. The
 * executing flag is set before the query and cleared when the query answers or fails, not when the
 * switch requests finish.
 */
package com.zendevo.zendevo.module.smartmodel;

import com.zendevo.zendevo.entity.Camera;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.util.CommonUtils;
import log.Logger2;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.SetSmartSwitchRequest;
import request.SmartSettingQueryRequest;

/**
 * Runs a smart mode (0 go home, 1 leave home): reads the mode's saved camera switches (as
 * DevicesSmartModelSetingActivity stores them: one object of switch name to value per camera, in
 * the sorted camera list's order) and sets each switch of each camera. Only one mode runs at a
 * time.
 */
public final class SmartModelManager {
    private static final String TAG = "SmartModelManager";
    /**
     * Created on first use; getInstance is synchronized so only one instance is ever made.
     */
    private static SmartModelManager instance;

    /**
     * Volatile because it is read by the caller and cleared from the request's callback.
     */
    private volatile boolean executing;

    private SmartModelManager() {
    }

    public static synchronized SmartModelManager getInstance() {
        if (instance == null) {
            instance = new SmartModelManager();
        }
        return instance;
    }

    public boolean isExecuting() {
        return executing;
    }

    public void executeSmartModel(final int smartType) {
        // A call made while another query is outstanding is dropped, not queued.
        if (executing) {
            return;
        }
        executing = true;
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object result) {
                try {
                    // A result that is not a JSONObject, or one without "config", gives "" and
                    // apply returns at once. A JSONException is logged, and executing is still
                    // cleared after it.
                    apply(smartType, result instanceof JSONObject ? ((JSONObject) result).optString("config", "") : "");
                } catch (JSONException e) {
                    Logger2.error(TAG, "bad smart setting: " + e.getMessage());
                }
                executing = false;
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                Logger2.error(TAG, "smart setting query failed: " + errorCode);
                executing = false;
            }
        }, new SmartSettingQueryRequest(smartType)).build());
    }

    private void apply(int smartType, String config) throws JSONException {
        if (config == null || config.isEmpty()) {
            return;
        }
        // Throws when config is not a JSON array; executeSmartModel catches and logs that.
        JSONArray settings = new JSONArray(config);
        List<Camera> cameras = CommonUtils.getCameraList();
        Collections.sort(cameras);
        // The loop stops at the shorter list. With three saved entries and two cameras, the third
        // entry is ignored. Non-object entries are skipped and their camera is left alone.
        for (int i = 0; i < settings.length() && i < cameras.size(); i++) {
            Camera camera = cameras.get(i);
            JSONObject switches = settings.optJSONObject(i);
            if (switches == null) {
                continue;
            }
            Iterator<String> names = switches.keys();
            while (names.hasNext()) {
                String name = names.next();
                // A value that is not a number is sent as 0.
                int value = switches.optInt(name);
                // Sent with no listener, so the outcome of each switch request is not heard here.
                RequestManager.getInstance().enqueue(RequestManager.createRequest(null,
                        new SetSmartSwitchRequest(camera.getMacAddr(), name, name, camera.getOemCode(), value, smartType)).build());
            }
        }
    }
}
