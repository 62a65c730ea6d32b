package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: how long a gateway sounds its alarm, in seconds. Result:
 * Integer, 0 when never set.
 */
public class GetAlarmDurationRequest extends BaseRequest {

    public GetAlarmDurationRequest(String ivid) {
        super("GetAlarmDuration", "/store/get/alarmDuration");
        put("ivid", ivid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(object(data).opt("duration"));
    }
}
