package request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Generic keyed store on the server: the configuration (JSON text) of an IoT device, merged key by
 * key into its properties, where {@link GetRingBellPropertiesRequest} reads them.
 */
public class DeviceConfigRequest extends BaseRequest {

    public DeviceConfigRequest(String ivid, String config) {
        super("SetDeviceConfig", "/store/merge/properties");
        put("ivid", ivid);
        try {
            JSONObject json = new JSONObject(config);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(key, json.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
