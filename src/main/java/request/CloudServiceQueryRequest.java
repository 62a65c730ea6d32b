package request;

import com.zendevo.zendevo.entity.CurrentCloudServcer;

import org.json.JSONException;

/**
 * All cloud services of a device. Result: List<CurrentCloudServcer> (one with status NO_SERVER
 * when it has none).
 */
public class CloudServiceQueryRequest extends BaseRequest {

    public CloudServiceQueryRequest(String mac) {
        super("QueryCloudService", "/cloud/service");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(data, CurrentCloudServcer.class);
    }
}
