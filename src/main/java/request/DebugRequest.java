package request;

import com.zendevo.zendevo.entity.Camera;

/**
 * Generic keyed store on the server: the debug authorization state of a camera.
 */
public class DebugRequest extends BaseRequest {

    public DebugRequest(Camera camera, String action) {
        super("SetDeviceDebug", "/store/set/deviceDebug");
        put("mac", camera.getMacAddr());
        put("action", action);
    }
}
