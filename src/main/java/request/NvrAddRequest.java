/*
 * Binds an NVR by sending its type, mac, uid, name and login credentials, and returns the server's
 * id for it.
 */
package request;

import com.zendevo.zendevo.entity.nvr.NVR;

import org.json.JSONException;

/**
 * Binds an NVR to the account. Result: String (its id).
 */
public class NvrAddRequest extends BaseRequest {

    public NvrAddRequest(NVR nvr) {
        super("AddNvr", "/device/bind");
        put("type", "nvr");
        put("mac", nvr.getMacAddr());
        put("ipcUid", nvr.getUid());
        put("name", nvr.getDeviceName());
        put("username", nvr.getUserName());
        put("password", nvr.getPassword());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        // org.json's optString gives an empty string when "id" is missing, so the result is never
        // null.
        return object(data).optString("id");
    }
}
