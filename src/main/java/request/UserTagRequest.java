package request;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.Device;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic keyed store on the server: the push tag state of the account's devices by mac (2:
 * pushes on), applied to the cameras, stations and NVRs. Result: JSONObject.
 */
public class UserTagRequest extends BaseRequest {

    public UserTagRequest() {
        super("GetUserTag", "/store/get/userTag");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject tags = (JSONObject) result;
        List<Device> devices = new ArrayList<>();
        devices.addAll(ActivityStack.activeDevices);
        devices.addAll(ActivityStack.stations);
        devices.addAll(ActivityStack.nvrs);
        for (Device device : devices) {
            if (device.getMacAddr() != null && tags.has(device.getMacAddr())) {
                device.setHasusertag(tags.optInt(device.getMacAddr()));
            }
        }
    }
}
