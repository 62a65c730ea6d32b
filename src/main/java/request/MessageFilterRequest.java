package request;

import java.util.List;

/**
 * Generic keyed store on the server: the push filters (per device push intervals), sent as JSON.
 */
public class MessageFilterRequest extends BaseRequest {

    public MessageFilterRequest(List<?> list) {
        super("SetMessageFilter", "/store/set/messageFilter");
        put("list", GSON.toJson(list));
    }
}
