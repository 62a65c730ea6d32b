package request;

import com.zendevo.zendevo.entity.CurrentCloudServcer;

import org.json.JSONException;

import java.util.List;

/**
 * The cloud service of a device now. Result: CurrentCloudServcer (status NO_SERVER when it has
 * none).
 */
public class CloudServiceRequest extends BaseRequest {

    public CloudServiceRequest(String mac) {
        super("GetCloudService", "/cloud/service");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        List<CurrentCloudServcer> services = list(data, CurrentCloudServcer.class);
        return services.isEmpty() ? null : services.get(0);
    }
}
