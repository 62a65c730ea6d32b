package request;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartSwitch;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.util.AiLabelManager;

/**
 * Generic keyed store on the server: the values of the camera's smart switches by label id,
 * applied to the camera's switches, whose labels switched on become the selected ones. Result: JSONObject.
 */
public class GetSmartSwitchRequest extends BaseRequest {

    private final Camera camera;

    public GetSmartSwitchRequest(Camera camera) {
        super("GetSmartSwitch", "/store/get/smartSwitch");
        put("mac", camera.getMacAddr());
        this.camera = camera;
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject values = (JSONObject) result;
        List<SmartSwitch> switches = camera.getSupportSmartSwitches();
        if (switches == null) {
            return;
        }
        for (SmartSwitch smartSwitch : switches) {
            String labelId = String.valueOf(smartSwitch.getLabelId());
            if (values.has(labelId)) {
                smartSwitch.setSwitch_value(values.optInt(labelId));
            }
        }
        AiLabelManager.getInstance().selectLabels(switches);
    }
}
