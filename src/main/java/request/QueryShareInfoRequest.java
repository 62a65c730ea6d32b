package request;

import com.zendevo.zendevo.entity.CameraShareInfo;

import org.json.JSONException;

/**
 * The users a device is shared with. Result: CameraShareInfo (its members).
 */
public class QueryShareInfoRequest extends BaseRequest {

    public QueryShareInfoRequest(String mac, String deviceType) {
        super("QueryShareInfo", "/share/info");
        put("mac", mac);
        put("deviceType", deviceType);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(object(data), CameraShareInfo.class);
    }
}
