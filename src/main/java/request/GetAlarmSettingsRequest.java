package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server (merged): a gateway's alarm warnings (wifiErrorSMSWarn,
 * SIMErrorWarn, doorWindowWarn, powerErrorWarn, subDeviceBatteryLowWarn: 1 on). Result:
 * JSONObject.
 */
public class GetAlarmSettingsRequest extends BaseRequest {

    public GetAlarmSettingsRequest(String ivid) {
        super("GetGatewayAlarmSettings", "/store/get/gatewayAlarmSettings");
        put("ivid", ivid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
