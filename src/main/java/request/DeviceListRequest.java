package request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GatewaySensor;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.SmartSwitch;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.Property;
import com.zendevo.zendevo.entity.tsl.StringType;
import com.zendevo.zendevo.entity.tsl.ValueType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.db.CameraPersistence;
import app.util.CommonUtils;
import event.BaseStationEventManager;
import event.DeviceEventManager;
import util.TaskRunner;

/**
 * The devices of the account, own and shared. The lists in ActivityStack (activeDevices, nvrs,
 * stations, iotDevices with gateways and ringbellList, tslModelIds) are refreshed from it before
 * the listener runs: a listed device already known by its MAC keeps its object (handle, state,
 * cameras, channels, order); a new one is added, a station with its stored cameras; a new one, and
 * a known one that is not logged in, is logged in as the pre-login does; a device no longer listed
 * is dropped. Result: JSONObject {cameras, nvrs, stations, iotDevices}.
 */
public class DeviceListRequest extends BaseRequest {

    /** The IoT kinds of the list's "iotType". */
    private static final int IOT_GATEWAY = 1;
    private static final int IOT_RINGBELL = 2;

    /** The thing model's reader: an ENUM value type is an EnumType with its elements, a STRING one a StringType. */
    private static final Gson TSL_GSON = new GsonBuilder().registerTypeAdapter(ValueType.class, (JsonDeserializer<ValueType>) (json, type, context) -> {
        JsonElement kind = json.getAsJsonObject().get("valueType");
        String name = kind == null || kind.isJsonNull() ? "" : kind.getAsString();
        if ("ENUM".equals(name) || "STRING".equals(name)) {
            return context.deserialize(json, "ENUM".equals(name) ? EnumType.class : StringType.class);
        }
        ValueType plain = new ValueType(context.deserialize(kind, ETSLValueType.class));
        plain.setProperties(context.deserialize(json.getAsJsonObject().get("properties"), new TypeToken<HashMap<String, Property>>() { }.getType()));
        return plain;
    }).create();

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
        final List<Device> fresh = new ArrayList<>(); // the listed ones not logged in (the new ones too): they log in
        ArrayList<Camera> cameras = new ArrayList<>();
        JSONArray array = lists.optJSONArray("cameras");
        List<Camera> stored = CameraPersistence.queryCameras(Account.getInstance().getUserName());
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject d = array.optJSONObject(i);
            Camera camera = known(ActivityStack.activeDevices, d);
            if (camera == null) {
                camera = new Camera();
                placeStoredOrder(camera, d.optString("mac"), stored);
            }
            if (!camera.checkHandle()) {
                fresh.add(camera);
            }
            read(camera, d);
            camera.setIpcUid(d.optString("ipcUid"));
            camera.setNewIOTPlatform(d.optBoolean("iotPlatform"));
            // What the camera registered with (cloud store, push tag, rich media); a camera that says nothing keeps its own.
            camera.setSupportStore(d.optInt("supportStore", camera.getSupportStore()));
            camera.setSupportFaceAi(d.optInt("supportFaceAi", camera.getSupportFaceAi()));
            camera.setSupportRichMedia(d.optInt("supportRichMedia", camera.getSupportRichMedia()));
            camera.setEnableCustomAI(d.optBoolean("enableCustomAI", camera.isEnableCustomAI()));
            // Whether the camera holds an active cloud recording service (its alarm clips play).
            camera.setHasCloudStorageService(d.optBoolean("hasCloudStorageService"));
            // When its cloud service ends, once that is near or past (none: null).
            camera.setExpiredInfo(entity(d.opt("expiredInfo"), CloudServiceExpiredInfo.class));
            camera.setCustomAILabelNumsLimit(d.optInt("customAILabelNumsLimit", camera.getCustomAILabelNumsLimit()));
            JSONArray switches = d.optJSONArray("supportSmartSwitches");
            camera.setSupportSmartSwitches(switches == null ? new ArrayList<SmartSwitch>()
                    : GSON.<List<SmartSwitch>>fromJson(switches.toString(), new TypeToken<List<SmartSwitch>>() { }.getType()));
            camera.setUsername(d.optString("username"));
            camera.setPassword(d.optString("password"));
            cameras.add(camera);
        }
        ArrayList<NVR> nvrs = new ArrayList<>();
        array = lists.optJSONArray("nvrs");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject d = array.optJSONObject(i);
            NVR nvr = known(ActivityStack.nvrs, d);
            if (nvr == null) {
                nvr = new NVR();
            }
            if (!nvr.checkHandle()) {
                fresh.add(nvr);
            }
            read(nvr, d);
            nvr.setNVRId(d.optString("id"));
            nvr.setUid(d.optString("ipcUid"));
            nvr.setNewIOTPlatform(d.optBoolean("iotPlatform"));
            nvr.setUserName(d.optString("username"));
            nvr.setPassword(d.optString("password"));
            // The channel cameras the cloud keeps for the NVR: one it holds (same MAC) takes their
            // cloud values (one that says nothing keeps its own), one it does not hold is added.
            JSONArray channelCameras = d.optJSONArray("nvripcInfos");
            for (int k = 0; channelCameras != null && k < channelCameras.length(); k++) {
                JSONObject c = channelCameras.optJSONObject(k);
                NVRIPCInfo ipc = nvr.getNVRIPCInfo(c.optString("macAddr"));
                if (ipc == null) {
                    ipc = new NVRIPCInfo();
                    ipc.channel = c.optInt("channel");
                    ipc.macAddr = c.optString("macAddr");
                    ipc.uid = c.optString("uid");
                    nvr.getNvripcInfos().add(ipc);
                }
                ipc.setSupportStore(c.optInt("supportStore", ipc.getSupportStore()));
                ipc.setSupportFaceAi(c.optInt("supportFaceAi", ipc.getSupportFaceAi()));
                ipc.setHasusertag(c.optInt("hasusertag", ipc.getHasusertag()));
            }
            nvrs.add(nvr);
            DeviceEventManager.getInstance().addNvr(nvr);
        }
        ArrayList<BaseStation> stations = new ArrayList<>();
        array = lists.optJSONArray("stations");
        List<BaseStation> storedStations = CameraPersistence.loadStations(Account.getInstance().getUserName());
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject d = array.optJSONObject(i);
            BaseStation station = known(ActivityStack.stations, d);
            if (station == null) {
                station = new BaseStation();
                station.setMacAddr(d.optString("mac"));
            }
            if (!station.checkHandle()) { // a new one, or one loaded from the phone after a login from the login screen
                fresh.add(station);
            }
            if (station.getDeviceCount() == 0) { // a new one, or one loaded from the phone without its cameras (MainActivity)
                placeStoredCameras(station, storedStations);
            }
            read(station, d);
            station.setStationId(d.optString("id"));
            station.setUid(d.optString("ipcUid"));
            station.setUser(d.optString("username"));
            station.setPwd(d.optString("password"));
            // The channels the station registered with, else those it has (a new one: those stored for it).
            station.setChannelCount(Math.min(d.optInt("channelCount", station.getChannelCount()), station.getBpiInfos().length));
            stations.add(station);
            BaseStationEventManager.getInstance().addStation(station);
        }
        ArrayList<IotDevice> iotDevices = new ArrayList<>();
        ArrayList<Integer> modelIds = new ArrayList<>();
        array = lists.optJSONArray("iotDevices");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject d = array.optJSONObject(i);
            IotDevice iot = known(ActivityStack.iotDevices, d);
            int kind = d.optInt("iotType");
            if (iot == null && kind == IOT_GATEWAY) {
                iot = new Gateway();
            } else if (iot == null && kind == IOT_RINGBELL) {
                iot = new Ringbell();
            } else if (iot == null) {
                continue;
            }
            read(iot, d);
            iot.setIOTonline(d.optBoolean("online"));
            if (iot instanceof Ringbell) {
                // A bell's IoT device id (reboot, reset, its topics, its model's firmware check) is its ivid;
                // its versions are the hardware and firmware it registered with (none listed: those it has).
                Ringbell bell = (Ringbell) iot;
                bell.setDeviceId(d.optString("ivid"));
                bell.setVersion_sysVersion(d.optString("hardwareVer", bell.getVersion_sysVersion()));
                bell.setVersion_appVersion(d.optString("firmwareVer", bell.getVersion_appVersion()));
                if (iot.getIvyTSLMode() != null) {
                    iot.getIvyTSLMode().setDeviceId(d.optString("ivid"));
                }
            }
            JSONArray sensors = d.optJSONArray("sensors");
            if (iot instanceof Gateway && sensors != null) {
                ((Gateway) iot).setSensors(GSON.<ArrayList<GatewaySensor>>fromJson(sensors.toString(),
                        new TypeToken<ArrayList<GatewaySensor>>() { }.getType()));
            }
            iotDevices.add(iot);
            int modelId = d.optInt("productId");
            if (modelId > 0 && !modelIds.contains(modelId)) {
                modelIds.add(modelId);
            }
        }
        ActivityStack.activeDevices.retainAll(cameras);
        cameras.removeAll(ActivityStack.activeDevices);
        ActivityStack.activeDevices.addAll(cameras);
        for (NVR nvr : ActivityStack.nvrs) {
            if (!nvrs.contains(nvr)) {
                DeviceEventManager.getInstance().removeNvr(nvr);
            }
        }
        ActivityStack.nvrs.clear();
        ActivityStack.nvrs.addAll(nvrs);
        ActivityStack.stations.clear();
        ActivityStack.stations.addAll(stations);
        CommonUtils.initStations(ActivityStack.stations, Account.getInstance().getUserName());
        ActivityStack.iotDevices.clear();
        ActivityStack.iotDevices.addAll(iotDevices);
        ActivityStack.gateways.clear();
        ActivityStack.ringbellList.clear();
        for (IotDevice iot : iotDevices) {
            if (iot instanceof Gateway) {
                ActivityStack.gateways.add((Gateway) iot);
            } else if (iot instanceof Ringbell) {
                ActivityStack.ringbellList.add((Ringbell) iot);
            }
        }
        ActivityStack.tslModelIds.clear();
        ActivityStack.tslModelIds.addAll(modelIds);
        for (Device device : fresh) {
            logIn(device);
        }
    }

    /** The object of the list with the listed device's MAC (or ivid, for IoT devices), or null. */
    private static <T extends Device> T known(List<T> list, JSONObject d) {
        for (T device : list) {
            String mac = d.optString("mac");
            if (!mac.isEmpty() ? mac.equalsIgnoreCase(device.getMacAddr())
                    : d.optString("ivid").equals(device.getIvid())) {
                return device;
            }
        }
        return null;
    }

    /** What the list says of any device: identity, name and sharing. */
    private static void read(Device device, JSONObject d) {
        device.setId(d.optString("id"));
        device.setMacAddr(d.optString("mac"));
        device.setIvid(d.optString("ivid"));
        device.setDeviceName(d.optString("name"));
        device.setHasusertag(d.optInt("hasusertag", device.getHasusertag()));
        // The thing model (functions for rules and IoT screens) a device registered with.
        if (d.has("tslModel")) {
            device.setIvyTSLMode(TSL_GSON.fromJson(d.optString("tslModel"), IvyTSLMode.class));
        }
        String owner = d.optString("owner");
        boolean shared = d.optBoolean("shared")
                || !owner.isEmpty() && !owner.equalsIgnoreCase(Account.getInstance().getUserName());
        device.setShareType(shared ? ESharedType.SHARED : ESharedType.NOT_SHARE);
        // permissions: JSON text {controlDev, viewVideo, pushMsg}; only control makes a guest an admin.
        boolean control = d.optString("permissions").replace(" ", "").contains("\"controlDev\":true");
        device.setPermission(shared && !control ? ECameraPermission.VISITOR : ECameraPermission.ADMIN);
    }

    /** A new camera takes the list position the user gave it on this phone, as the pre-login's stored cameras have it. */
    private static void placeStoredOrder(Camera camera, String mac, List<Camera> storedCameras) {
        for (Camera stored : storedCameras) {
            if (mac.equalsIgnoreCase(stored.getMacAddr())) {
                camera.setPriority(stored.getPriority());
            }
        }
    }

    /**
     * A new station gets the cameras and the channel count stored for it, as LoadActivity's
     * pre-login places them.
     */
    private static void placeStoredCameras(BaseStation station, List<BaseStation> storedStations) {
        for (BaseStation stored : storedStations) {
            if (stored.getMacAddr() != null && stored.getMacAddr().equalsIgnoreCase(station.getMacAddr())) {
                station.setChannelCount(stored.getChannelCount());
            }
        }
        int online = 0;
        for (BpiInfo info : CameraPersistence.queryBpiInfos(station.getMacAddr(), Account.getInstance().getUserName())) {
            online += info.isOnline() != -1 ? 1 : 0;
            station.getBpiInfos()[info.getChannel()] = info;
        }
        if (online > 0) {
            station.setDeviceCount(online);
        }
    }

    /** Each device to log in does so on its own task, as LoadActivity's pre-login does. */
    private static void logIn(final Device device) {
        new TaskRunner().execute(() -> {
            if (device instanceof Camera) {
                ((Camera) device).login();
            } else if (device instanceof NVR) {
                ((NVR) device).login();
            } else if (device instanceof BaseStation) {
                ((BaseStation) device).login();
            }
        });
    }
}
