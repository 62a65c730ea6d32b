package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the cloud pedestrian detection setting of the device.
 * Result: Integer, 0 when never set.
 */
public class PedestrianDetectConfigRequest extends BaseRequest {

    public PedestrianDetectConfigRequest(String mac, String type) {
        super("GetPedestrianConfig", "/store/get/pedestrianConfig");
        put("mac", mac);
        put("type", type);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(object(data).opt("config"));
    }
}
