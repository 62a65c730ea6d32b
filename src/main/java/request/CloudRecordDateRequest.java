package request;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.basestation.BpiInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The days with cloud recordings of a device (or of a camera of a base station), kept on the
 * device. Result: List<String> of "yyyy-MM-dd".
 */
public class CloudRecordDateRequest extends BaseRequest {

    private final Device device;

    public CloudRecordDateRequest(Device device) {
        super("GetCloudRecodeDate", "/cloud/record/dates");
        put("mac", device.getMacAddr());
        this.device = device;
    }

    public CloudRecordDateRequest(BpiInfo channel, String stationMac) {
        super("GetCloudRecodeDate", "/cloud/record/dates");
        put("mac", stationMac);
        put("channelMac", channel.getMacAddr());
        this.device = channel;
    }

    @Override
    public Object parse(Object data) throws JSONException {
        List<String> days = new ArrayList<>();
        JSONArray array = array(data);
        for (int i = 0; i < array.length(); i++) {
            days.add(array.getString(i));
        }
        return days;
    }

    @Override
    public void onSucceed(Object result) {
        device.setDateList((List<String>) result);
    }
}
