package request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic keyed store on the server: the UID a camera has migrated to. Result: JSONObject {"data":
 * [{oldUid, migratedUid}]}.
 */
public class MigratedUidRequest extends BaseRequest {

    public MigratedUidRequest(String ipcUid) {
        super("GetUidMigrate", "/store/get/migratedUid");
        put("ipcUid", ipcUid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return new JSONObject().put("data", data == null ? new JSONArray() : array(object(data).opt("list")));
    }
}
