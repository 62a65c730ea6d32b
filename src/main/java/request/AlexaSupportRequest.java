package request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic keyed store on the server: which of the devices ({@code macs}, a JSON list) work with
 * voice assistants. Result: JSONObject {"data": [{mac, alexaSupport, googleSupport, enable}]}.
 */
public class AlexaSupportRequest extends BaseRequest {

    public AlexaSupportRequest(String macs) {
        super("GetVoiceSupport", "/store/get/voiceSupport");
        put("macs", macs);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return new JSONObject().put("data", array(object(data).opt("list")));
    }
}
