/*
 * Reads the cloud grant records for all of the account's devices. On success it attaches each
 * record to the loaded device whose MAC matches, ignoring case, so the grant lives on the Device
 * object itself.
 */
package request;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.ActiveGrant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The valid grants of all the account's devices. Result: JSONArray of {mac,
 * cloudRecordServiceList, richMediaServiceList}; each listed device keeps its grants, as
 * CloudGrantRequest keeps one device's.
 */
public class QueryUserValidGrantEntity extends BaseRequest {

    public QueryUserValidGrantEntity() {
        super("QueryUserValidGrant", "/cloud/grant/user");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return array(data);
    }

    @Override
    public void onSucceed(Object result) {
        JSONArray grants = (JSONArray) result;
        // Active devices, stations and NVRs go into one list so a single MAC match covers all
        // three kinds. A record that matches no device is skipped.
        List<Device> devices = new ArrayList<>();
        devices.addAll(ActivityStack.activeDevices);
        devices.addAll(ActivityStack.stations);
        devices.addAll(ActivityStack.nvrs);
        for (int i = 0; i < grants.length(); i++) {
            JSONObject grant = grants.optJSONObject(i);
            for (Device device : devices) {
                // The null check skips array entries that are not objects. entity() is called once
                // for each matching device.
                if (grant != null && grant.optString("mac").equalsIgnoreCase(device.getMacAddr())) {
                    device.setActiveGrant(entity(grant, ActiveGrant.class));
                }
            }
        }
    }
}
