package request;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import org.json.JSONException;

/**
 * Whether a base station has cloud recording (1) or not (0), kept on the station. Result:
 * Integer.
 */
public class CloudServerOpenRequest extends BaseRequest {

    private final BaseStation station;

    public CloudServerOpenRequest(BaseStation station) {
        super("GetCloudServerOpen", "/cloud/station/open");
        put("mac", station.getMacAddr());
        this.station = station;
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(data);
    }

    @Override
    public void onSucceed(Object result) {
        station.set_open_cloud((Integer) result);
    }
}
