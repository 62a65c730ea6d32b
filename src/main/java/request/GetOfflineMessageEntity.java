package request;

import org.json.JSONException;

/**
 * One page of offline alarm messages after the message {@code msgId} (0 for the first page).
 * Result: JSONObject {msgList, minMsgNum}.
 */
public class GetOfflineMessageEntity extends BaseRequest {

    public GetOfflineMessageEntity(long msgId) {
        super("GetMsgIdOfflineMessageEntity", "/message/offline");
        put("msgId", msgId);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
