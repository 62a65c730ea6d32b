package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the human detection state of the device (3: activated).
 * Result: Integer, 0 when never set.
 */
public class PedestrianStatusRequest extends BaseRequest {

    public PedestrianStatusRequest(String mac, String type) {
        super("GetHumanDetectStatus", "/store/get/humanDetect");
        put("mac", mac);
        put("type", type);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(object(data).opt("status"));
    }
}
