package request;

import org.json.JSONObject;

/**
 * Keyed lists on the server: adds or replaces (by "id") a timed arming of a gateway: time
 * "HH:mm", days "1,3,", gwModel (the mode).
 */
public class SetGwDefenseSettingRequest extends BaseRequest {

    public SetGwDefenseSettingRequest(String ivid, String runTime, String dupTime, int id, int mode) {
        super("SetDefenseSetting", "/list/put/defenseSetting");
        put("idKey", "id");
        put("ivid", ivid);
        if (id > 0) {
            put("id", id);
        }
        put("item", "{\"ivid\":" + JSONObject.quote(ivid) + ",\"runTime\":" + JSONObject.quote(runTime) + ",\"dupTime\":"
                + JSONObject.quote(dupTime) + ",\"gwModel\":" + mode + ",\"flag\":1}");
    }
}
