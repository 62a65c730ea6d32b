package request;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.FosVideo;

import org.json.JSONException;

import java.util.Locale;

/**
 * The cloud recordings of a device (or of a camera of a base station) on one day ({@code month}
 * from 0). Result: List<FosVideo>.
 */
public class CloudRecordListRequest extends BaseRequest {

    public CloudRecordListRequest(String mac, int year, int month, int day) {
        super("GetCloudRecodeList", "/cloud/record/list");
        put("mac", mac);
        putDay(year, month, day);
    }

    public CloudRecordListRequest(String stationMac, String channelMac, int year, int month, int day) {
        super("GetBpiCloudRecodeList", "/cloud/record/list");
        put("mac", stationMac);
        put("channelMac", channelMac);
        putDay(year, month, day);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(data, FosVideo.class);
    }

    private void putDay(int year, int month, int day) {
        put("date", String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
        put("sign", Account.getInstance().getSign());
    }
}
