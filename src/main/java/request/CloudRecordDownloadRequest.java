package request;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CloudRecordEntry;
import com.zendevo.zendevo.entity.FosVideo;

import org.json.JSONException;

/**
 * The download address of a cloud recording of a device (or of a camera of a base station, {@code
 * channelMac}). Result: CloudRecordEntry.
 */
public class CloudRecordDownloadRequest extends BaseRequest {

    public CloudRecordDownloadRequest(String mac, FosVideo video) {
        this(mac, null, video);
    }

    public CloudRecordDownloadRequest(String mac, String channelMac, FosVideo video) {
        super("GetCloudRecodeDownloadURL", "/cloud/record/download");
        put("mac", mac);
        put("channelMac", channelMac);
        put("startTime", video.getStartTime());
        put("endTime", video.getEndTime());
        put("sign", Account.getInstance().getSign());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, CloudRecordEntry.class);
    }
}
