package request;

import com.zendevo.zendevo.entity.basestation.BpiInfo;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the newer firmware published for the device, if any. For a
 * camera of a base station. Result: JSONObject {firmwareList}, empty when it is up to date.
 */
public class FirmwareRequest extends BaseRequest {

    public FirmwareRequest(BpiInfo channel) {
        super("GetChannelFirmware", "/store/get/firmware");
        put("mac", channel.getMacAddr());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
