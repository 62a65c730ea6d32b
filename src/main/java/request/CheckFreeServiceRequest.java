package request;

import com.zendevo.zendevo.entity.basestation.Serialinfo;

import org.json.JSONException;

/**
 * The free cloud service offered to a base station. Result: Serialinfo (grantValue, serviceStatus
 * of the offer); fails when none is offered.
 */
public class CheckFreeServiceRequest extends BaseRequest {

    public CheckFreeServiceRequest(String mac) {
        super("CheckFreeService", "/cloud/free/check");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, Serialinfo.class);
    }
}
