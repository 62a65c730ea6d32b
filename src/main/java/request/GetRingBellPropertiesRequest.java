package request;

import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.Ringbell;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic keyed store on the server: the properties (TSL values) of an IoT device, merged as they
 * are set. Reads a ring bell's, kept on it. Result: JSONObject, empty when none were set.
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
        bell.setRing_setting_time(properties.optInt("ring_setting_time", bell.getRing_setting_time()));
        bell.setRing_setting_volume(properties.optInt("ring_setting_volume", bell.getRing_setting_volume()));
    }
}
