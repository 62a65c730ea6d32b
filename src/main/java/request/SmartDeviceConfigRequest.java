package request;

import com.zendevo.zendevo.entity.SmartDeviceConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Generic keyed store on the server: the voice assistant settings of a device. Result: HashMap of
 * "alexa" and "google" to SmartDeviceConfig (a key is missing when never set).
 */
public class SmartDeviceConfigRequest extends BaseRequest {

    public SmartDeviceConfigRequest(String mac) {
        super("GetSmartDeviceConfig", "/store/get/smartDeviceConfig");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        JSONObject configs = object(data);
        HashMap<String, SmartDeviceConfig> map = new HashMap<>();
        for (String key : new String[] {"alexa", "google"}) {
            SmartDeviceConfig config = entity(configs.opt(key), SmartDeviceConfig.class);
            if (config != null) {
                map.put(key, config);
            }
        }
        return map;
    }
}
