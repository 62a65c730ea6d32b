/*
 * Sends the station's device fields and its user name and password with no keep flag, and parse
 * keeps only the id of the reply.
 */
package request;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import org.json.JSONException;

/**
 * Binds a base station to the account. Result: String (its id).
 */
public class StationAddRequest extends BaseRequest {

    public StationAddRequest(BaseStation station) {
        super("AddStation", "/device/bind");
        put("type", "station");
        put("mac", station.getMacAddr());
        put("ipcUid", station.getUid());
        put("name", station.getDeviceName());
        put("username", station.getUser());
        put("password", station.getPwd());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        // optString returns an empty string, not null, when the reply has no id.
        return object(data).optString("id");
    }
}
