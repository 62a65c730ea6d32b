package request;

import com.zendevo.zendevo.entity.basestation.BaseStation;

/**
 * Binds a base station to the account (kept as it is when already bound).
 */
public class StationBindRequest extends BaseRequest {

    public StationBindRequest(BaseStation station) {
        super("BindStation", "/device/bind");
        put("type", "station");
        put("mac", station.getMacAddr());
        put("ipcUid", station.getUid());
        put("name", station.getDeviceName());
        put("keep", true);
    }
}
