package request;

import org.json.JSONArray;

/**
 * Generic keyed store on the server (merged): a gateway's name and the numbers it calls and texts
 * on an alarm (lists left out when null).
 */
public class AlarmPhoneSetRequest extends BaseRequest {

    public AlarmPhoneSetRequest(String ivid, String userName, String deviceName, JSONArray alarmCall, JSONArray alarmSMS) {
        super("SetGatewayInfo", "/store/merge/gatewayInfo");
        put("ivid", ivid);
        put("userName", userName);
        put("deviceName", deviceName);
        put("alarmCall", alarmCall);
        put("alarmSMS", alarmSMS);
    }
}
