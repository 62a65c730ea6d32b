package request;

import com.zendevo.zendevo.entity.Camera;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic keyed store on the server: the H5 activity (banner) shown for a camera or an activity
 * id. Result: JSONObject or null.
 */
public class H5ActivityRequest extends BaseRequest {

    public H5ActivityRequest(Camera camera, int type) {
        super("GetH5Activity", "/store/get/h5Activity");
        put("type", type);
        put("mac", camera == null ? null : camera.getMacAddr());
    }

    public H5ActivityRequest(int activityId, int type, Camera camera) {
        super("GetH5Activity", "/store/get/h5Activity");
        put("activityId", activityId);
        put("type", type);
        put("mac", camera == null ? null : camera.getMacAddr());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return data instanceof JSONObject ? data : null;
    }
}
