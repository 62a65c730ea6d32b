package request;

import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the SIM data card of a 4G device (or the card {@code
 * iccid}). Result: BindCardInfo, null when none is bound.
 */
public class BindCardInfoRequest extends BaseRequest {

    public BindCardInfoRequest(Camera camera) {
        super("GetCardInfo", "/store/get/simCard");
        put("mac", camera.getMacAddr());
    }

    public BindCardInfoRequest(String iccid) {
        super("GetCardInfo", "/store/get/simCard");
        put("iccid", iccid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return entity(data, BindCardInfo.class);
    }
}
