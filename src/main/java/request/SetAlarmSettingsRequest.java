package request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Generic keyed store on the server (merged): sets a gateway's alarm warnings, given as a JSON
 * object.
 */
public class SetAlarmSettingsRequest extends BaseRequest {

    public SetAlarmSettingsRequest(String ivid, String settings) {
        super("SetGatewayAlarmSettings", "/store/merge/gatewayAlarmSettings");
        put("ivid", ivid);
        putAll(settings);
    }

    private void putAll(String settings) {
        try {
            JSONObject values = new JSONObject(settings);
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(key, values.get(key));
            }
        } catch (JSONException e) {
            put("settings", settings);
        }
    }
}
