package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: whether face recognition pushes are silenced. Result:
 * Boolean, false when never set.
 */
public class GetShieldRequest extends BaseRequest {

    public GetShieldRequest() {
        super("GetFaceShield", "/store/get/faceShield");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return bool(object(data).opt("shield"));
    }
}
