package request;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.RepeatUidInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic keyed store on the server: the devices whose UID is used twice ({records: [{mac, tuid,
 * suid}]}), read page-wise; they go into ActivityStack.repeatUidMap by MAC.
 */
public class RepeatUidRequest extends BaseRequest {

    /** The records of the last reply. */
    private static JSONArray lastRecords;

    public RepeatUidRequest(int total, long lastUpdateTime) {
        super("GetRepeatUid", "/store/get/repeatUid");
        put("total", total);
        put("lastUpdateTime", lastUpdateTime);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }

    @Override
    public void onSucceed(Object result) {
        synchronized (RepeatUidRequest.class) {
            JSONArray records = ((JSONObject) result).optJSONArray("records");
            if (records != null) {
                lastRecords = records;
            }
        }
        parseRepeatUidData();
    }

    /** Puts the records of the last reply into ActivityStack.repeatUidMap, keyed by MAC. */
    public static synchronized void parseRepeatUidData() {
        if (lastRecords == null) {
            return;
        }
        for (int i = 0; i < lastRecords.length(); i++) {
            JSONObject record = lastRecords.optJSONObject(i);
            if (record == null) {
                continue;
            }
            RepeatUidInfo info = new RepeatUidInfo();
            info.setMac(record.optString("mac"));
            info.setSticker_uid(record.optString("tuid"));
            info.setReal_uid(record.optString("suid"));
            ActivityStack.repeatUidMap.put(record.optString("mac"), info);
        }
    }
}
