package request;

import com.zendevo.zendevo.entity.basestation.Serialinfo;

import org.json.JSONException;

/**
 * The cloud service order of a base station. Result: Serialinfo (serviceStatus 0 when it has
 * none).
 */
public class ValidServiceRequest extends BaseRequest {

    public ValidServiceRequest(String mac) {
        super("GetStationService", "/cloud/station/service");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, Serialinfo.class);
    }
}
