package request;

import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;

import org.json.JSONException;

/**
 * When the device's cloud service ends (services of area {@code areaCode}). Result:
 * CloudServiceExpiredInfo, null when it has none.
 */
public class CloudServiceListRequest extends BaseRequest {

    public CloudServiceListRequest(String mac, String areaCode) {
        super("GetServiceExpire", "/cloud/service/expire");
        put("mac", mac);
        put("areaCode", areaCode);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, CloudServiceExpiredInfo.class);
    }
}
