package request;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;

/**
 * Removes a base station (or a camera bound through one) from the account.
 */
public class StationUnbindRequest extends BaseRequest {

    public StationUnbindRequest(BaseStation station) {
        super("UnbindStation", "/device/delete");
        put("id", station.getMacAddr());
    }

    public StationUnbindRequest(Camera camera) {
        super("UnbindStation", "/device/delete");
        put("id", camera.getMacAddr());
    }
}
