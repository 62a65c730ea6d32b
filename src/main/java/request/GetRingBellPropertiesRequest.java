package request;

import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.Ringbell;

import org.json.JSONException;
import org.json.JSONObject;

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
    }
}
