package request;

import org.json.JSONException;

/**
 * All offline alarm messages of the account. Result: JSONArray of messages.
 */
public class GetAllOfflineMessageEntity extends BaseRequest {

    public GetAllOfflineMessageEntity() {
        super("get_offline_message_all", "/message/offline");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return array(object(data).opt("msgList"));
    }
}
