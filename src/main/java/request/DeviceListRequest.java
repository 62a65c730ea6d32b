package request;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The devices of the account, own and shared. The lists in ActivityStack (activeDevices, nvrs,
 * stations) are refreshed from it before the listener runs. Result: JSONObject {cameras, nvrs,
 * stations, iotDevices}.
 */
public class DeviceListRequest extends BaseRequest {

    public DeviceListRequest() {
        super("GetDeviceList", "/device/list");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject lists = (JSONObject) result;
        ArrayList<Camera> cameras = new ArrayList<>();
        JSONArray array = lists.optJSONArray("cameras");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject d = array.optJSONObject(i);
            Camera camera = new Camera();
            camera.setId(d.optString("id"));
            camera.setMacAddr(d.optString("mac"));
            camera.setIpcUid(d.optString("ipcUid"));
            camera.setDeviceName(d.optString("name"));
            camera.setIvid(d.optString("ivid"));
            camera.setUsername(d.optString("username"));
            camera.setPassword(d.optString("password"));
            cameras.add(camera);
        }
        ArrayList<NVR> nvrs = new ArrayList<>();
        array = lists.optJSONArray("nvrs");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject d = array.optJSONObject(i);
            NVR nvr = new NVR();
            nvr.setNVRId(d.optString("id"));
            nvr.setMacAddr(d.optString("mac"));
            nvr.setUid(d.optString("ipcUid"));
            nvr.setDeviceName(d.optString("name"));
            nvr.setUserName(d.optString("username"));
            nvr.setPassword(d.optString("password"));
            nvrs.add(nvr);
        }
        ArrayList<BaseStation> stations = new ArrayList<>();
        array = lists.optJSONArray("stations");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject d = array.optJSONObject(i);
            BaseStation station = new BaseStation();
            station.setStationId(d.optString("id"));
            station.setMacAddr(d.optString("mac"));
            station.setUid(d.optString("ipcUid"));
            station.setDeviceName(d.optString("name"));
            station.setUser(d.optString("username"));
            station.setPwd(d.optString("password"));
            stations.add(station);
        }
        ActivityStack.activeDevices.clear();
        ActivityStack.activeDevices.addAll(cameras);
        ActivityStack.nvrs.clear();
        ActivityStack.nvrs.addAll(nvrs);
        ActivityStack.stations.clear();
        ActivityStack.stations.addAll(stations);
    }
}
