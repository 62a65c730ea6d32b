package request;

import org.json.JSONException;

/**
 * Whether the device was bound to an account for the first time with its latest bind. Result:
 * Boolean.
 */
public class FirstBindStatusRequest extends BaseRequest {

    public FirstBindStatusRequest(String id) {
        super("GetFirstBind", "/device/firstBind");
        put("id", id);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return bool(data);
    }
}
