package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the state of a firmware upgrade of the device (upgradeStatu
 * 0/1 running, 2 failed, 3 done). Result: JSONObject, empty when none is known.
 */
public class UpgradeStatusRequest extends BaseRequest {

    public UpgradeStatusRequest(String ivid, String detailsId) {
        super("GetUpgradeStatus", "/store/get/upgradeStatus");
        put("ivid", ivid);
        put("detailsId", detailsId);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
