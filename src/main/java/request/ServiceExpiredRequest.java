package request;

import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;

import org.json.JSONException;

/**
 * When the device's cloud service ends (texts in {@code language}). Result:
 * CloudServiceExpiredInfo, null when it has none.
 */
public class ServiceExpiredRequest extends BaseRequest {

    public ServiceExpiredRequest(String mac, String language) {
        super("GetServiceExpire", "/cloud/service/expire");
        put("mac", mac);
        put("language", language);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, CloudServiceExpiredInfo.class);
    }
}
