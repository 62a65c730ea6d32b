package request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Generic keyed store on the server: the pictures of the device's preset points. Result:
 * HashMap<String, JSONObject> by preset name.
 */
public class CloudPresetRequest extends BaseRequest {

    public CloudPresetRequest(String mac) {
        super("GetPresets", "/store/get/presets");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        JSONObject presets = object(data);
        HashMap<String, JSONObject> map = new HashMap<>();
        for (Iterator<String> names = presets.keys(); names.hasNext(); ) {
            String name = names.next();
            Object preset = presets.get(name);
            if (preset instanceof JSONObject) {
                map.put(name, (JSONObject) preset);
            }
        }
        return map;
    }
}
