package request;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartSwitch;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.util.AiLabelManager;

/**
 * Generic keyed store on the server: the values of the camera's smart switches by label id,
 * applied to the camera's switches (a label held on that the camera lacks is added), whose labels switched on
 * become the selected ones. Result: JSONObject.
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
        Set<String> known = new HashSet<>();
        for (SmartSwitch smartSwitch : switches) {
            String labelId = String.valueOf(smartSwitch.getLabelId());
            known.add(labelId);
            if (values.has(labelId)) {
                smartSwitch.setSwitch_value(values.optInt(labelId));
            }
        }
        // each label the cloud holds on gets its switch, also one the camera's list lacks
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String labelId = keys.next();
            if (labelId.matches("\\d+") && !known.contains(labelId) && values.optInt(labelId) == 1) {
                SmartSwitch added = new SmartSwitch();
                added.setLabelId(Integer.parseInt(labelId));
                added.setSwitch_value(1);
                switches.add(added);
            }
        }
        AiLabelManager.getInstance().selectLabels(switches);
    }
}
