package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: a gateway's name and alarm numbers. Result: JSONObject
 * {alarmCall, alarmSMS}, empty when none were set.
 */
public class GetAlarmCallRequest extends BaseRequest {

    public GetAlarmCallRequest(String ivid) {
        super("GetGatewayInfo", "/store/get/gatewayInfo");
        put("ivid", ivid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
