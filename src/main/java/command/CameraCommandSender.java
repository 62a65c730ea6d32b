package command;

import android.text.TextUtils;

import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyio.sdk.Response;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * Sends one JSON command to a device through the IvyIO SDK and parses the device's JSON reply.
 * Blocking: call it off the UI thread.
 */
public final class CameraCommandSender {
    private static final String TAG = "CameraCommandSender";

    /** Milliseconds the SDK waits for a reply when the caller names no timeout. */
    public static final int DEFAULT_TIMEOUT = 30000;

    private CameraCommandSender() {
    }

    /**
     * Sends command with its JSON parameters (null or "" for none) on the handle. Returns the
     * reply, which carries the device's "ret", or null when the SDK call fails or the reply is
     * empty or not JSON.
     */
    public static JSONObject send(int handle, int command, String json) {
        return sendWithTimeout(handle, command, json, DEFAULT_TIMEOUT);
    }

    /** Like send, waiting at most timeout milliseconds. */
    public static JSONObject sendWithTimeout(int handle, int command, String json, int timeout) {
        Response response = new Response();
        int result = IvyIoSdkJni.sendCommand(handle, command, json == null ? "" : json, response, timeout);
        if (result != 0 || TextUtils.isEmpty(response.resp)) {
            Logger2.warn(TAG, "command " + command + " failed, result=" + result);
            return null;
        }
        try {
            return new JSONObject(response.resp);
        } catch (JSONException e) {
            Logger2.error(TAG, "command " + command + " answered no JSON: " + response.resp);
            return null;
        }
    }
}
