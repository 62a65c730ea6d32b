package request;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Generic keyed store on the server: the alarm push interval of a camera, in seconds, read from
 * what MessageFilterRequest stored (key "messageFilter", a "list" of {mac, interval, oemCode}).
 * Result: Integer (0 when never set).
 */
public class PushIntervalRequest extends BaseRequest {

    private final String mac;

    public PushIntervalRequest(String mac) {
        super("GetPushInterval", "/store/get/messageFilter");
        this.mac = mac;
    }

    @Override
    public Object parse(Object data) throws JSONException {
        JSONArray list = array(object(data).opt("list"));
        for (int i = 0; i < list.length(); i++) {
            if (mac != null && mac.equalsIgnoreCase(list.getJSONObject(i).optString("mac"))) {
                return integer(list.getJSONObject(i).opt("interval"));
            }
        }
        return 0;
    }
}
