package request;

import org.json.JSONException;

/**
 * Where the stranger's face is in the picture of an alarm. Result: JSONObject {width, height,
 * left, top}, empty when the alarm has none.
 */
public class StrangerFaceRequest extends BaseRequest {

    public StrangerFaceRequest(String mediaId, String mac) {
        super("GetStrangerFace", "/message/face");
        put("mediaId", mediaId);
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
