package request;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;

/**
 * Releases a base station (or a camera bound through one) from any former owner's account; the
 * asking account's own bind stays.
 */
public class StationUnbindRequest extends BaseRequest {

    public StationUnbindRequest(BaseStation station) {
        super("UnbindStation", "/device/unbind");
        put("mac", station.getMacAddr());
    }

    public StationUnbindRequest(Camera camera) {
        super("UnbindStation", "/device/unbind");
        put("mac", camera.getMacAddr());
    }
}
