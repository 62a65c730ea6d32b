package request;

import com.zendevo.zendevo.entity.ProtocolInfo;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the protocols marked read. Result: List<ProtocolInfo>.
 */
public class UserMarkReadListRequest extends BaseRequest {

    public UserMarkReadListRequest() {
        super("GetUserMarkRead", "/store/get/markRead");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(object(data).opt("list"), ProtocolInfo.class);
    }
}
