package request;

import com.zendevo.zendevo.entity.SmokeSensor;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the properties (TSL values) of an IoT device, merged as they
 * are set. Reads a smoke sensor's. Result: JSONObject, empty when none were set.
 */
public class SmokeSensorRequest extends BaseRequest {

    public SmokeSensorRequest(SmokeSensor sensor) {
        super("GetSmokeSensorStatus", "/store/get/properties");
        put("ivid", sensor.getIvid());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
