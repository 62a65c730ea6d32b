package request;

import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Generic keyed store on the server: the properties (TSL values) of an IoT device, merged as they
 * are set (the bell screens' configs too). Reads a ring bell's, kept on it: ring_setting {time,
 * volume}, deviceName, account {user, password}, version {sysVersion, appVersion}. Result:
 * JSONObject, empty when none were set.
 */
public class GetRingBellPropertiesRequest extends BaseRequest {

    private final IotDevice ringbell;

    public GetRingBellPropertiesRequest(IotDevice ringbell) {
        super("GetRingBellProperties", "/store/get/properties");
        put("ivid", ringbell.getIvid());
        this.ringbell = ringbell;
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }

    @Override
    public void onSucceed(Object result) {
        if (!(ringbell instanceof Ringbell)) {
            return;
        }
        JSONObject properties = (JSONObject) result;
        Ringbell bell = (Ringbell) ringbell;
        bell.setPromptlight_enable(properties.optInt("promptlight_enable", bell.getPromptlight_enable()));
        bell.setNightlight_switch(properties.optInt("nightlight_switch", bell.getNightlight_switch()));
        JSONObject ring = properties.optJSONObject("ring_setting");
        if (ring != null) {
            bell.setRing_setting_time(ring.optInt("time", bell.getRing_setting_time()));
            bell.setRing_setting_volume(ring.optInt("volume", bell.getRing_setting_volume()));
        }
        bell.setDeviceName(properties.optString("deviceName", bell.getDeviceName()));
        JSONObject account = properties.optJSONObject("account");
        if (account != null) {
            bell.setUserName(account.optString("user"));
            bell.setPassword(account.optString("password"));
        }
        JSONObject version = properties.optJSONObject("version");
        if (version != null) {
            bell.setVersion_sysVersion(version.optString("sysVersion"));
            bell.setVersion_appVersion(version.optString("appVersion"));
        }
        // A bell of the IoT platform (its TSL model known) keeps them as property values, which
        // its list row opens on the IoT screen.
        if (bell.getIvyTSLMode() != null) {
            HashMap<String, PropertyValue> values = new HashMap<>();
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, new PropertyValue(bell.getIvid(), key, properties.optString(key)));
            }
            bell.setPropertyValues(values);
        }
    }
}
