package request;

import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the cloud product promoted at a place of the device's
 * screens. Result: CloudProductInfo, null when none.
 */
public class AdRequest extends BaseRequest {

    public AdRequest(Camera camera, Constant.AdPosotion position) {
        super("GetPromotion", "/store/get/promotion");
        put("mac", camera.getMacAddr());
        put("position", position.name());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, CloudProductInfo.class);
    }
}
