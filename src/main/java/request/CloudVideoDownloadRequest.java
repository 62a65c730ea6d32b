package request;

import com.zendevo.zendevo.entity.CloudRecordEntry;
import com.zendevo.zendevo.entity.FosVideo;

import org.json.JSONException;

/**
 * The download address of the cloud recording of an alarm. Result: CloudRecordEntry {url,
 * playTime}.
 */
public class CloudVideoDownloadRequest extends BaseRequest {

    public CloudVideoDownloadRequest(String mac, FosVideo video) {
        super("GetCloudRecodeDownloadURL", "/cloud/record/download");
        put("mac", mac);
        put("startTime", video.getStartTime());
        put("endTime", video.getEndTime());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, CloudRecordEntry.class);
    }
}
