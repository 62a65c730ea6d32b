/*
 * Sends no parameters; parse returns the MessageSystem list from list as it is, not wrapped in an
 * ArrayList.
 */
package request;

import com.zendevo.zendevo.entity.MessageSystem;

import org.json.JSONException;

/**
 * The account's system messages (service notices). Result: List<MessageSystem>.
 */
public class SysMsgRequest extends BaseRequest {

    public SysMsgRequest() {
        super("GetSysMsg", "/message/system");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(data, MessageSystem.class);
    }
}
