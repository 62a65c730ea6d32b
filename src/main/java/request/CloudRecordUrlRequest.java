package request;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CloudVideoURL;
import com.zendevo.zendevo.entity.FosVideo;

import org.json.JSONException;

/**
 * The play address of a cloud recording of a device (or of a camera of a base station, {@code
 * channelMac}). Result: CloudVideoURL.
 */
public class CloudRecordUrlRequest extends BaseRequest {

    public CloudRecordUrlRequest(String mac, String channelMac, FosVideo video) {
        super("GetCloudRecodeURL", "/cloud/record/url");
        put("mac", mac);
        put("channelMac", channelMac);
        put("startTime", video.getStartTime());
        put("endTime", video.getEndTime());
        put("sign", Account.getInstance().getSign());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, CloudVideoURL.class);
    }
}
