// Stand-in for the IP camera SDK's native entry class (the vendor's JNI library, not available
// here). No device is reached. Devices are registered with registerDevice (a test or a start-up
// hook does it); Create opens a handle for an address/uid/MAC, Login succeeds when that names a
// registered device, and CheckHandle then answers 2 (logged in). On a logged-in handle each
// setter keeps the config it is given and the matching getter returns it (a changed IR or
// white-light mode is also raised as the device's event), discovery answers the registered
// devices; an open live stream answers a generated picture (GetVideoData: a solid
// colour with the device's name, as JPEG, no camera and no codec), and snapshots, records and
// downloads are made of it (a download's progress is raised as the device's event, 2063, 100
// once its file is written; TS2MP4 converts a clip, keeping its content); a recording opened
// for playback answers that picture once for each second of it to its end (GetVideoPBData), from where a
// seek puts it; audio calls answer success without data. Calls on a handle that is not logged
// in answer -1.
package com.fossdk.sdk.ipc;

import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.FrameData;
import com.ivyio.sdk.IvyIoInteger;
import com.ivyio.sdk.PlaybackVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FosSdkJNI {
    /** CheckHandle's answer for a connected handle. */
    public static final int HANDLE_CONNECTED = 2;

    /** CheckHandle's answer for a handle that was created but is not logged in. */
    public static final int HANDLE_CREATED = 1;

    /** Login's answer for a wrong user name or password (the app shows its account screen). */
    public static final int LOGIN_WRONG_ACCOUNT = 3;

    private static final List<DiscoveryNode> DEVICES = new ArrayList<>();
    /** Per registered device: its account (user, password; none: not checked) and product info. */
    private static final Map<DiscoveryNode, String[]> ACCOUNTS = new HashMap<>();
    private static final Map<DiscoveryNode, ProductAllInfo> INFOS = new HashMap<>();
    /** Per registered device: every config set on it, by name; it outlives handles and logins. */
    private static final Map<DiscoveryNode, Map<String, Object>> STORES = new HashMap<>();
    /** Open handles: the device each names, the user and password it logs in with, and whether it is logged in. */
    private static final Map<Integer, DiscoveryNode> HANDLES = new HashMap<>();
    private static final Map<Integer, String[]> CREDENTIALS = new HashMap<>();
    private static final Map<Integer, Boolean> LOGGED_IN = new HashMap<>();
    /** Handles whose last login the device refused for a wrong account. */
    private static final java.util.Set<Integer> REFUSED = new java.util.HashSet<>();
    private static int nextHandle = 1;
    private static boolean discovering;

    /** Forgets every device, handle and setting, as if no device had been set up yet (a test's fresh start). */
    public static synchronized void reset() {
        DEVICES.clear();
        ACCOUNTS.clear();
        INFOS.clear();
        STORES.clear();
        HANDLES.clear();
        CREDENTIALS.clear();
        LOGGED_IN.clear();
        REFUSED.clear();
        synchronized (HANDLE_STATE) {
            HANDLE_STATE.clear();
        }
        nextHandle = 1;
        discovering = false;
    }

    /** Makes a device visible to Discovery2 (and to the NVR SDK's Discovery); its account is not checked and it reports no features. */
    public static synchronized void registerDevice(DiscoveryNode node) {
        registerDevice(node, null, null, new ProductAllInfo());
    }

    /**
     * Registers a device with its account and its product info (model, sensor, flags, ability
     * bits, as GetProductAllInfo answers them). A device registered again under the same uid or
     * MAC replaces the earlier one, with nothing set on it yet.
     */
    public static synchronized void registerDevice(DiscoveryNode node, String user, String password, ProductAllInfo info) {
        for (int i = DEVICES.size() - 1; i >= 0; i--) {
            DiscoveryNode old = DEVICES.get(i);
            if (same(node.uid, old.uid) || same(node.mac, old.mac)) {
                DEVICES.remove(i);
            }
        }
        DEVICES.add(node);
        ACCOUNTS.put(node, user == null ? null : new String[]{user, password == null ? "" : password});
        INFOS.put(node, info);
        STORES.put(node, new HashMap<>());
    }

    /**
     * Gives a registered device a piece of its own state that the app reads: "hardwareVer"
     * (String), "wifi" (the SSID it is on), "wifiList" (WifiDetail[] its scan finds), "wifiKeys"
     * (Map of SSID to the network's key), "recordings" (FosNvrRecordInfo[] on its card), "state" (DevState: its SD card), "battery" (BatteryInfo),
     * "batteryState" (0 normal, 1 low voltage) and "powerType" (0 AC, 1 DC, 2 Type-C, 3 abnormal)
     * that the CGI getBatteryPowerState and getDoorBellPowerType answer.
     * A reset keeps these; a card format empties the recordings and frees the card.
     */
    public static synchronized void setDeviceState(DiscoveryNode node, String name, Object value) {
        Map<String, Object> store = STORES.get(node);
        if (store != null) {
            store.put("dev:" + name, value);
        }
    }

    /** A state of the device's own (setDeviceState; null for none), for the other stand-in SDKs. */
    public static synchronized Object deviceState(DiscoveryNode node, String name) {
        Map<String, Object> store = STORES.get(node);
        return store == null ? null : store.get("dev:" + name);
    }

    /** A reset: everything set on the device goes, what it has of its own stays. */
    public static synchronized void resetDevice(int handle) {
        deviceStore(handle).keySet().removeIf(key -> !key.startsWith("dev:") && !key.equals("picture"));
    }

    /** The devices registered so far, for the other stand-in SDKs. */
    public static synchronized List<DiscoveryNode> registeredDevices() {
        return new ArrayList<>(DEVICES);
    }

    /** The device a handle names (null for none), for the other stand-in SDKs. */
    public static synchronized DiscoveryNode deviceOf(int handle) {
        return HANDLES.get(handle);
    }

    /** The product info a device was registered with (null for none). */
    public static synchronized ProductAllInfo registeredInfo(DiscoveryNode node) {
        return INFOS.get(node);
    }

    /** The product info the device of a handle was registered with (null for none). */
    public static synchronized ProductAllInfo productInfoOf(int handle) {
        DiscoveryNode node = HANDLES.get(handle);
        return node == null ? null : INFOS.get(node);
    }

    /** The configs kept on the device of a handle; the other stand-in SDKs keep theirs here too. */
    public static synchronized Map<String, Object> deviceStore(int handle) {
        DiscoveryNode node = HANDLES.get(handle);
        if (node == null) {
            return new HashMap<>();
        }
        Map<String, Object> store = STORES.get(node);
        if (store == null) {
            store = new HashMap<>();
            STORES.put(node, store);
        }
        return store;
    }

    /**
     * Raises an event of the device of a handle on the SDK's event path (the app's
     * EventMessageRunnable): every logged-in handle of that device gets it, as a device tells each
     * of its connections when its state changes.
     */
    public static void raiseEvent(int handle, int id, String text) {
        List<Integer> handles = new ArrayList<>();
        synchronized (FosSdkJNI.class) {
            DiscoveryNode node = HANDLES.get(handle);
            for (Map.Entry<Integer, DiscoveryNode> entry : HANDLES.entrySet()) {
                if (node != null && entry.getValue() == node && isLoggedIn(entry.getKey())) {
                    handles.add(entry.getKey());
                }
            }
        }
        for (int each : handles) {
            event.EventMessageRunnable.deliver(each, id, text);
        }
    }

    /** True when the handle is logged in (the other stand-in SDKs answer on the same handles). */
    public static synchronized boolean isLoggedIn(int handle) {
        return Boolean.TRUE.equals(LOGGED_IN.get(handle));
    }

    private static boolean same(String a, String b) {
        return a != null && !a.isEmpty() && a.equalsIgnoreCase(b);
    }

    /**
     * Opens a handle for the device with this uid or MAC, else the one last registered at this
     * address and port; answers the handle (above 0).
     */
    public static synchronized int Create(String ip, String uid, String mac, String user, String password, int port, int mediaPort) {
        DiscoveryNode found = null;
        for (DiscoveryNode node : DEVICES) {
            if (same(uid, node.uid) || same(mac, node.mac)) {
                found = node;
                break;
            }
        }
        for (int i = DEVICES.size() - 1; i >= 0 && found == null; i--) {
            DiscoveryNode node = DEVICES.get(i);
            if (same(ip, node.ip) && (port <= 0 || port == node.port)) {
                found = node;
            }
        }
        int handle = nextHandle++;
        HANDLES.put(handle, found);
        CREDENTIALS.put(handle, new String[]{user == null ? "" : user, password == null ? "" : password});
        LOGGED_IN.put(handle, false);
        return handle;
    }

    /**
     * Logs the handle in when it names a registered device and its user name and password are the
     * device's; answers -1 for no device, LOGIN_WRONG_ACCOUNT for a wrong account. A logged-in
     * base station (discovery type 1002) then tells the app the state of its channels (its
     * video-state event, FosNVRJNI.postChannelStates).
     */
    public static int Login(int handle, int timeout) {
        int result = logIn(handle);
        if (result == 0 && deviceOf(handle).type == 1002) {
            com.fossdk.sdk.nvr.FosNVRJNI.postChannelStates(handle);
        }
        return result;
    }

    private static synchronized int logIn(int handle) {
        if (!HANDLES.containsKey(handle) || HANDLES.get(handle) == null) {
            return -1;
        }
        String[] account = ACCOUNTS.get(HANDLES.get(handle));
        if (account != null && !java.util.Arrays.equals(account, CREDENTIALS.get(handle))) {
            REFUSED.add(handle);
            return LOGIN_WRONG_ACCOUNT;
        }
        REFUSED.remove(handle);
        LOGGED_IN.put(handle, true);
        return 0;
    }

    /** True when the device refused the handle's last login for a wrong user name or password. */
    public static synchronized boolean accountRefused(int handle) {
        return REFUSED.contains(handle);
    }

    /** Frees the handle; what was set on its device stays on the device. */
    public static synchronized int Release(int handle) {
        REFUSED.remove(handle);
        HANDLES.remove(handle);
        CREDENTIALS.remove(handle);
        LOGGED_IN.remove(handle);
        return 0;
    }

    private static synchronized Map<String, Object> configs(int handle) {
        return deviceStore(handle);
    }

    private static int keep(int handle, String key, Object value) {
        if (!isLoggedIn(handle)) {
            return -1;
        }
        synchronized (FosSdkJNI.class) {
            configs(handle).put(key, value);
        }
        return 0;
    }

    private static Object kept(int handle, String key) {
        synchronized (FosSdkJNI.class) {
            return configs(handle).get(key);
        }
    }

    private static int keptInt(int handle, String key) {
        Object value = kept(handle, key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    private static int answer(int handle) {
        return isLoggedIn(handle) ? 0 : -1;
    }

    public static int Init() {
        return 0;
    }

    public static synchronized int CheckHandle(int handle) {
        if (!HANDLES.containsKey(handle)) {
            return 0;
        }
        return isLoggedIn(handle) ? HANDLE_CONNECTED : HANDLE_CREATED;
    }

    public static synchronized int Logout(int handle) {
        if (HANDLES.containsKey(handle)) {
            LOGGED_IN.put(handle, false);
        }
        return 0;
    }

    /** Changes the device's account when the old one is right; the handle logs in with the new one. */
    public static synchronized int ChangeUserNameAndPwdTogether(int handle, String oldName, String newName, String oldPwd, String newPwd) {
        DiscoveryNode node = HANDLES.get(handle);
        if (!isLoggedIn(handle) || node == null) {
            return -1;
        }
        String[] account = ACCOUNTS.get(node);
        if (account != null && !java.util.Arrays.equals(account, new String[]{oldName, oldPwd})) {
            return LOGIN_WRONG_ACCOUNT;
        }
        ACCOUNTS.put(node, new String[]{newName, newPwd});
        CREDENTIALS.put(handle, new String[]{newName, newPwd});
        return 0;
    }

    // Discovery

    public static int RestartDiscovery() {
        discovering = true;
        return 0;
    }

    public static int StopDiscovery() {
        discovering = false;
        return 0;
    }

    public static int GetDiscoveryState() {
        return discovering ? 1 : 0;
    }

    /** Fills nodes with the registered devices and returns how many it filled. */
    public static int Discovery2(DiscoveryNode[] nodes, int max) {
        List<DiscoveryNode> devices = registeredDevices();
        int count = Math.min(Math.min(max, nodes.length), devices.size());
        for (int i = 0; i < count; i++) {
            if (nodes[i] == null) {
                nodes[i] = new DiscoveryNode();
            }
            nodes[i].copyFrom(devices.get(i));
        }
        return count;
    }

    // Device information

    /**
     * Answers the device's name (the one last set, IvyIO 22027, else the registered one), MAC,
     * firmware version and model name; the other fields are empty.
     */
    public static int GetDevInfo(int handle, int timeout, DevInfo info) {
        DiscoveryNode node;
        synchronized (FosSdkJNI.class) {
            node = HANDLES.get(handle);
        }
        if (!isLoggedIn(handle) || node == null) {
            return -1;
        }
        info.devName = node.name == null ? "" : node.name;
        Object named = kept(handle, "cmd:22027/0");
        if (named != null) {
            try {
                info.devName = new String(java.util.Base64.getDecoder().decode(new org.json.JSONObject((String) named).optString("devName")),
                        java.nio.charset.StandardCharsets.UTF_8);
            } catch (org.json.JSONException | IllegalArgumentException e) {
                return -1;
            }
        }
        info.mac = node.mac == null ? "" : node.mac;
        info.firmwareVer = node.version == null ? "" : node.version;
        ProductAllInfo product = productInfoOf(handle);
        info.productName = product == null || product.modelName == null ? "" : product.modelName;
        Object hardware = kept(handle, "dev:hardwareVer");
        info.hardwareVer = hardware == null ? "" : (String) hardware;
        info.oemCode = "";
        info.devId = "";
        return 0;
    }

    /** The device's state as registered ("state": its SD card). */
    public static int GetDevState(int handle, DevState state) {
        Object kept = kept(handle, "dev:state");
        if (kept != null) {
            DevState registered = (DevState) kept;
            state.sdState = registered.sdState;
            state.status = registered.status;
            state.isWiiConnected = registered.isWiiConnected;
            state.sdFreeSpace = registered.sdFreeSpace;
            state.sdTotalSpace = registered.sdTotalSpace;
        }
        return answer(handle);
    }

    /** Answers the product info the device was registered with. */
    public static int GetProductAllInfo(int handle, int timeout, ProductAllInfo info, boolean refresh, String deviceName) {
        ProductAllInfo registered = productInfoOf(handle);
        if (!isLoggedIn(handle) || registered == null) {
            return -1;
        }
        info.copyFrom(registered);
        return 0;
    }

    public static int GetP2PInfo(int handle, P2PInfo info) {
        return answer(handle);
    }

    public static int GetPortInfo(int handle, PortInfo info) {
        return answer(handle);
    }

    /** The device's own DDNS config (setDeviceState "ddns"); a device without one fills nothing. */
    public static int GetDDNSConfig(int handle, DDNSConfig config) {
        Object own = kept(handle, "dev:ddns");
        if (own instanceof DDNSConfig && isLoggedIn(handle)) {
            config.ddnsServer = ((DDNSConfig) own).ddnsServer;
            config.factoryDDNS = ((DDNSConfig) own).factoryDDNS;
            config.hostName = ((DDNSConfig) own).hostName;
        }
        return answer(handle);
    }

    /** The network the device is on: the one last set (IvyIO 30023), else the one it was registered on. */
    public static int GetWifiConfig(int handle, int timeout, WifiConfig config) {
        Object set = kept(handle, "cmd:30023/0");
        if (set != null) {
            try {
                org.json.JSONObject json = new org.json.JSONObject((String) set);
                config.ssid = new String(java.util.Base64.getDecoder().decode(json.optString("ssid")), java.nio.charset.StandardCharsets.UTF_8);
                config.encryptType = json.optInt("encType");
            } catch (org.json.JSONException | IllegalArgumentException e) {
                return -1;
            }
        } else {
            Object wifi = kept(handle, "dev:wifi");
            config.ssid = wifi == null ? "" : (String) wifi;
        }
        return answer(handle);
    }

    public static int getDevsdkVer(int handle) {
        return 0;
    }

    public static int RebootSystem(int handle) {
        return answer(handle);
    }

    public static int SetHeartBeatMaxInterval(int handle, int seconds) {
        return keep(handle, "heartBeat", seconds);
    }

    // Time

    /** Sets the clock: it runs on from the time given (kept with the moment it was set). */
    public static int SetSystemTime(int handle, int timeout, DevSystemTime time) {
        DevSystemTime copy = new DevSystemTime();
        copy.copyFrom(time);
        copy.dstTime = dstRule(time.dstTime);
        keep(handle, "systemTimeSetAt", System.currentTimeMillis());
        return keep(handle, "systemTime", copy);
    }

    /**
     * Answers the time last set, run on by the seconds since, with its own copy of the DST rule;
     * until one is set, the clock of this machine and the device's own DST rule, switch and offset
     * in minutes (setDeviceState "dstTime", "isDst", "aheadOfTime"; without them an empty rule, DST off).
     */
    public static int GetSystemTime(int handle, int timeout, DevSystemTime time) {
        Object kept = kept(handle, "systemTime");
        if (kept != null) {
            time.copyFrom((DevSystemTime) kept);
            time.dstTime = dstRule(((DevSystemTime) kept).dstTime);
            java.util.Calendar clock = new java.util.GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
            clock.clear();
            clock.set(time.year, time.mon - 1, time.day, time.hour, time.minute, time.sec);
            clock.add(java.util.Calendar.SECOND, (int) ((System.currentTimeMillis() - (Long) kept(handle, "systemTimeSetAt")) / 1000));
            time.year = clock.get(java.util.Calendar.YEAR);
            time.mon = clock.get(java.util.Calendar.MONTH) + 1;
            time.day = clock.get(java.util.Calendar.DAY_OF_MONTH);
            time.hour = clock.get(java.util.Calendar.HOUR_OF_DAY);
            time.minute = clock.get(java.util.Calendar.MINUTE);
            time.sec = clock.get(java.util.Calendar.SECOND);
        } else {
            time.dstTime = dstRule((com.zendevo.zendevo.entity.DSTTime) kept(handle, "dev:dstTime"));
            time.isDst = keptInt(handle, "dev:isDst");
            time.aheadOfTime = keptInt(handle, "dev:aheadOfTime");
            java.util.Calendar now = java.util.Calendar.getInstance();
            time.year = now.get(java.util.Calendar.YEAR);
            time.mon = now.get(java.util.Calendar.MONTH) + 1;
            time.day = now.get(java.util.Calendar.DAY_OF_MONTH);
            time.hour = now.get(java.util.Calendar.HOUR_OF_DAY);
            time.minute = now.get(java.util.Calendar.MINUTE);
            time.sec = now.get(java.util.Calendar.SECOND);
            time.timeZone = -now.getTimeZone().getOffset(now.getTimeInMillis()) / 1000;
        }
        return answer(handle);
    }

    /** A copy of a DST rule (the app edits the one it read), an empty rule for none. */
    private static com.zendevo.zendevo.entity.DSTTime dstRule(com.zendevo.zendevo.entity.DSTTime from) {
        com.zendevo.zendevo.entity.DSTTime rule = new com.zendevo.zendevo.entity.DSTTime();
        rule.setMonth(new com.zendevo.zendevo.entity.DSTTime.MonthBean());
        rule.setWeek(new com.zendevo.zendevo.entity.DSTTime.WeekBean());
        rule.setDay(new com.zendevo.zendevo.entity.DSTTime.DayBean());
        rule.setHour(new com.zendevo.zendevo.entity.DSTTime.HourBean());
        if (from != null) {
            com.zendevo.zendevo.entity.DSTTime.Range[][] pairs = {{from.getMonth(), rule.getMonth()},
                    {from.getWeek(), rule.getWeek()}, {from.getDay(), rule.getDay()}, {from.getHour(), rule.getHour()}};
            for (com.zendevo.zendevo.entity.DSTTime.Range[] pair : pairs) {
                if (pair[0] != null) {
                    pair[1].setS(pair[0].getS());
                    pair[1].setE(pair[0].getE());
                }
            }
        }
        return rule;
    }

    // Configs kept as given

    public static int SetMotionDetectConfig(int handle, MotionDetectConfig config) {
        MotionDetectConfig copy = new MotionDetectConfig();
        copy.copyFrom(config);
        return keep(handle, "motion", copy);
    }

    /** The ability bits (the app's feature list) of a two-lens camera and of one with several detection areas. */
    private static final int BINOCULAR = 18, MULTI_AREA = 147;

    /**
     * Answers the config last set; a device not yet set has a 10 x 10 area grid, the two areas of
     * its second lens (empty), two empty areas of its own when it is two-lens or multi-area (else
     * none) and a schedule, all off.
     */
    public static int GetMotionDetectConfig(int handle, MotionDetectConfig config) {
        Object kept = kept(handle, "motion");
        if (kept != null) {
            config.copyFrom((MotionDetectConfig) kept);
        } else {
            config.copyFrom(new MotionDetectConfig());
            config.rowNumber = 10;
            config.colNumber = 10;
            config.area_array = new int[10];
            config.area_object2 = new MotionDetectConfig.AreaInfo[]{new MotionDetectConfig.AreaInfo(), new MotionDetectConfig.AreaInfo()};
            ProductAllInfo product = productInfoOf(handle);
            if (product != null && (hasBit(product, BINOCULAR) || hasBit(product, MULTI_AREA))) {
                config.area_object = new MotionDetectConfig.AreaInfo[]{new MotionDetectConfig.AreaInfo(), new MotionDetectConfig.AreaInfo()};
            }
        }
        return answer(handle);
    }

    private static boolean hasBit(ProductAllInfo product, int bit) {
        return product.ability != null && bit / 32 < product.ability.length && (product.ability[bit / 32] >> (bit % 32) & 1) == 1;
    }

    /** The sleep schedule is read through the motion-detection call. */
    public static int GetMotionDetectConfig(int handle, ScheduleSleepConfig config) {
        Object kept = kept(handle, "sleep");
        if (kept != null) {
            config.copyFrom((ScheduleSleepConfig) kept);
        }
        return answer(handle);
    }

    public static int SetMotionPIRDetectConfig(int handle, MotionPIRDetectConfig config) {
        MotionPIRDetectConfig copy = new MotionPIRDetectConfig();
        copy.copyFrom(config);
        return keep(handle, "motionPir", copy);
    }

    public static int GetMotionPIRDetectConfig(int handle, MotionPIRDetectConfig config) {
        Object kept = kept(handle, "motionPir");
        if (kept != null) {
            config.copyFrom((MotionPIRDetectConfig) kept);
        }
        return answer(handle);
    }

    public static int SetHumidityAlarmConfig(int handle, HumidityAlarmConfig config) {
        HumidityAlarmConfig copy = new HumidityAlarmConfig();
        copy.copyFrom(config);
        return keep(handle, "humidity", copy);
    }

    public static int GetHumidityAlarmConfig(int handle, HumidityAlarmConfig config) {
        Object kept = kept(handle, "humidity");
        if (kept != null) {
            config.copyFrom((HumidityAlarmConfig) kept);
        }
        return answer(handle);
    }

    public static int SetTemperatureAlarmConfig(int handle, TempAlarmConfig config) {
        TempAlarmConfig copy = new TempAlarmConfig();
        copy.copyFrom(config);
        return keep(handle, "temperature", copy);
    }

    public static int GetTemperatureAlarmConfig(int handle, TempAlarmConfig config) {
        Object kept = kept(handle, "temperature");
        if (kept != null) {
            config.copyFrom((TempAlarmConfig) kept);
        }
        return answer(handle);
    }

    public static int SetIOAlarmConfig(int handle, IOAlarmConfig config) {
        IOAlarmConfig copy = new IOAlarmConfig();
        copy.copyFrom(config);
        return keep(handle, "ioAlarm", copy);
    }

    public static int GetIOAlarmConfig(int handle, IOAlarmConfig config) {
        Object kept = kept(handle, "ioAlarm");
        if (kept != null) {
            config.copyFrom((IOAlarmConfig) kept);
        }
        return answer(handle);
    }

    /** Answers the sound detection config as it was written (IvyIO command 32019, as JSON). */
    public static int getAudioDetectConfig(int handle, AudioDetectConfig config) {
        Object kept = kept(handle, "cmd:32019/0");
        if (kept != null) {
            try {
                org.json.JSONObject json = new org.json.JSONObject((String) kept);
                config.enable = json.optInt("enable");
                config.linkage = json.optInt("linkage");
                config.sensitivity = json.optInt("sensitivity");
                config.triggerInterval = json.optInt("triggerInterval");
                config.snapInterval = json.optInt("snapInterval");
                config.schedule = schedule(json.optJSONArray("schedule"));
                config.sirenAlarmSchedule = schedule(json.optJSONArray("sirenAlarmSchedule"));
            } catch (org.json.JSONException e) {
                return -1;
            }
        }
        return answer(handle);
    }

    private static long[] schedule(org.json.JSONArray days) {
        long[] schedule = new long[7];
        for (int i = 0; days != null && i < Math.min(7, days.length()); i++) {
            schedule[i] = days.optLong(i);
        }
        return schedule;
    }

    public static int SetScheduleInfraLedConfig(int handle, ScheduleInfraledConfig config) {
        ScheduleInfraledConfig copy = new ScheduleInfraledConfig();
        copy.copyFrom(config);
        return keep(handle, "infraLedSchedule", copy);
    }

    public static int GetScheduleInfraLedConfig(int handle, ScheduleInfraledConfig config) {
        Object kept = kept(handle, "infraLedSchedule");
        if (kept != null) {
            config.copyFrom((ScheduleInfraledConfig) kept);
        }
        return answer(handle);
    }

    /**
     * The IR mode and its on/off state are kept where the IvyIO night-vision getter (24055) reads
     * them, and the device tells its connections (event 42022).
     */
    public static int SetInfraLedConfig(int handle, int mode, int onoff) {
        String state = "{\"mode\":" + mode + ",\"onoff\":" + onoff + "}";
        int result = keep(handle, "cmd:24053/0", state);
        if (result == 0) {
            raiseEvent(handle, 42022, state);
        }
        return result;
    }

    public static int SetOSDSetting(int handle, OSDSetting setting, int timeout) {
        OSDSetting copy = new OSDSetting();
        copy.copyFrom(setting);
        return keep(handle, "osd", copy);
    }

    public static int GetOSDSetting(int handle, int timeout, OSDSetting setting) {
        Object kept = kept(handle, "osd");
        if (kept != null) {
            setting.copyFrom((OSDSetting) kept);
        }
        return answer(handle);
    }

    public static int SetMusicPlayStart(int handle, MusicPlayStateInfo info) {
        MusicPlayStateInfo copy = new MusicPlayStateInfo();
        copy.copyFrom(info);
        copy.isPlaying = 1;
        return keep(handle, "music", copy);
    }

    public static int SetMusicPlayStop(int handle) {
        Object kept = kept(handle, "music");
        if (kept != null) {
            ((MusicPlayStateInfo) kept).isPlaying = 0;
        }
        return answer(handle);
    }

    public static int SetMusicPlayNext(int handle) {
        return stepMusic(handle, 1);
    }

    public static int SetMusicPlayPre(int handle) {
        return stepMusic(handle, -1);
    }

    private static int stepMusic(int handle, int step) {
        Object kept = kept(handle, "music");
        if (kept != null) {
            MusicPlayStateInfo info = (MusicPlayStateInfo) kept;
            int total = Math.max(info.musicTotal, 1);
            info.index = ((info.index + step) % total + total) % total;
        }
        return answer(handle);
    }

    public static int GetMusicPlayState(int handle, MusicPlayStateInfo info) {
        Object kept = kept(handle, "music");
        if (kept != null) {
            info.copyFrom((MusicPlayStateInfo) kept);
        }
        return answer(handle);
    }

    // Single values, answered in Response

    public static int SetLedEnableState(int handle, int state) {
        return keep(handle, "led", state);
    }

    public static int GetLedEnableState(int handle, Response response) {
        response.result = keptInt(handle, "led");
        return answer(handle);
    }

    public static int SetNightLightState(int handle, int state) {
        return keep(handle, "nightLight", state);
    }

    public static int GetNightLightState(int handle, Response response) {
        response.result = keptInt(handle, "nightLight");
        return answer(handle);
    }

    public static int SetAudioVolume(int handle, int volume) {
        return keep(handle, "volume", volume);
    }

    public static int GetAudioVolume(int handle, int timeout, Response response) {
        response.result = keptInt(handle, "volume");
        return answer(handle);
    }

    /** The mode the IvyIO command 24039 (set power frequency, channel 0) kept on the device. */
    public static int GetPowerFreq(int handle, Response response) {
        Object set = kept(handle, "cmd:24039/0");
        try {
            response.result = set instanceof String ? new org.json.JSONObject((String) set).optInt("mode") : 0;
        } catch (org.json.JSONException e) {
            response.result = 0;
        }
        return answer(handle);
    }

    public static int FlipVideo(int handle, int enable, int timeout) {
        return keep(handle, "flip", enable);
    }

    public static int MirrorVideo(int handle, int enable, int timeout) {
        return keep(handle, "mirror", enable);
    }

    /** Answers {"flip":…,"mirror":…} with the values last set. */
    public static int GetFlipMirrorVideo(int handle, com.ivyio.sdk.Response response, int timeout) {
        response.resp = "{\"flip\":" + keptInt(handle, "flip") + ",\"mirror\":" + keptInt(handle, "mirror") + "}";
        return answer(handle);
    }

    public static int setVideoDefinition(int handle, int definition) {
        return keep(handle, "definition", definition);
    }

    // Settings answered as JSON text in the IvyIO Response: the setter's value is kept and the
    // getter answers it under the key the app reads.

    private static int keepJson(int handle, String key, String json) {
        return keep(handle, key, json);
    }

    private static int answerJson(int handle, String key, com.ivyio.sdk.Response response) {
        Object kept = kept(handle, key);
        response.resp = kept == null ? "{}" : (String) kept;
        return answer(handle);
    }

    public static int SetSirenKeyCallConfig(int handle, com.ivyio.sdk.Response response, int enable) {
        return keepJson(handle, "sirenKeyCall", "{\"isEnable\":" + enable + "}");
    }

    public static int GetSirenKeyCallConfig(int handle, com.ivyio.sdk.Response response) {
        return answerJson(handle, "sirenKeyCall", response);
    }

    public static int SetSirenLinkAgeConfig(int handle, com.ivyio.sdk.Response response, int enable) {
        return keepJson(handle, "sirenLinkAge", "{\"isEnable\":" + enable + "}");
    }

    public static int GetSirenLinkAgeConfig(int handle, com.ivyio.sdk.Response response) {
        return answerJson(handle, "sirenLinkAge", response);
    }

    public static int SetFillLightConfig(int handle, int level, int mode, com.ivyio.sdk.Response response) {
        return keepJson(handle, "fillLight", "{\"level\":" + level + ",\"mode\":" + mode + "}");
    }

    public static int GetFillLightConfig(int handle, com.ivyio.sdk.Response response) {
        return answerJson(handle, "fillLight", response);
    }

    /**
     * Kept where the IvyIO light-vision command (26175) keeps it, so its getter (26177) answers it
     * too; the device answers the mode it now has.
     */
    public static int SetLightVisionSwitchModeConfig(int handle, int mode, com.ivyio.sdk.Response response) {
        response.resp = "{\"lightVisionMode\":" + mode + "}";
        return keepJson(handle, "cmd:26175/0", response.resp);
    }

    public static int GetLightVisionSwitchModeConfig(int handle, com.ivyio.sdk.Response response) {
        return answerJson(handle, "cmd:26175/0", response);
    }

    /** The config text is kept as given and answered as given. */
    public static int SetAlarmTimeConfig(int handle, com.ivyio.sdk.Response response, String config) {
        response.resp = "{\"ret\":0}";
        return keepJson(handle, "alarmTime", config);
    }

    public static int GetAlarmTimeConfig(int handle, com.ivyio.sdk.Response response) {
        return answerJson(handle, "alarmTime", response);
    }

    public static int SetSleepTimer(int handle, int minutes, com.ivyio.sdk.Response response) {
        return keep(handle, "sleepTimer", minutes);
    }

    // CGI: "cmd=setX&a=1" keeps a=1 under X; "cmd=getX" answers the kept values as
    // <CGI_Result><result>0</result><a>1</a></CGI_Result>. Other commands answer just the result.

    public static String doCGI(int handle, String cgi) {
        if (!isLoggedIn(handle) || cgi == null) {
            return "<CGI_Result><result>-1</result></CGI_Result>";
        }
        Map<String, String> params = new LinkedHashMap<>();
        String command = "";
        for (String pair : cgi.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if ("cmd".equals(name)) {
                command = value;
            } else if (!"usr".equals(name) && !"pwd".equals(name)) {
                params.put(name, value);
            }
        }
        StringBuilder reply = new StringBuilder("<CGI_Result><result>0</result>");
        if (command.equals("setMainStreamFormat") || command.equals("setSubStreamFormat")) {
            // Both stream setters are read back together by getStreamFormat.
            Map<String, String> format = new LinkedHashMap<>();
            format.put(command.equals("setMainStreamFormat") ? "mainFormat" : "subFormat", params.get("format"));
            params = format;
            command = "setStreamFormat";
        }
        if (command.startsWith("set")) {
            Object before = kept(handle, "cgi:" + command.substring(3));
            if (before != null) {
                @SuppressWarnings("unchecked")
                Map<String, String> merged = new LinkedHashMap<>((Map<String, String>) before);
                merged.putAll(params);
                params = merged;
            }
            keep(handle, "cgi:" + command.substring(3), params);
            if (command.equals("setWhiteLightConfig")) {
                // The light's mode changed: the device tells its connections (event 42053).
                raiseEvent(handle, 42053, "{\"mode\":" + params.get("Lightmode") + "}");
            }
        } else if (command.equals("getBatteryPowerState") || command.equals("getDoorBellPowerType")) {
            // The device's own power state, as it was registered (setDeviceState "batteryState",
            // "powerType"); nothing the app sets.
            String tag = command.equals("getBatteryPowerState") ? "BatteryState" : "PowerType";
            Object state = kept(handle, command.equals("getBatteryPowerState") ? "dev:batteryState" : "dev:powerType");
            if (state != null) {
                reply.append('<').append(tag).append('>').append(state).append("</").append(tag).append('>');
            }
        } else if (command.equals("removeMessageFile")) {
            // The custom leave message uploaded (IvyIO upgradeAudioFile) is gone.
            synchronized (FosSdkJNI.class) {
                configs(handle).remove("audioFile");
            }
        } else if (command.startsWith("get")) {
            Object kept = kept(handle, "cgi:" + command.substring(3));
            if (kept != null) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) kept).entrySet()) {
                    reply.append('<').append(entry.getKey()).append('>').append(entry.getValue())
                            .append("</").append(entry.getKey()).append('>');
                }
            }
            if (command.equals("getLeaveMsgInfo")) {
                // Whether a custom leave message was uploaded (IvyIO upgradeAudioFile) and is kept.
                reply.append("<isExistAudiofile>").append(kept(handle, "audioFile") != null ? 1 : 0).append("</isExistAudiofile>");
            }
        }
        return reply.append("</CGI_Result>").toString();
    }

    // PTZ: preset points are kept per handle.

    @SuppressWarnings("unchecked")
    private static List<String> presets(int handle) {
        Object kept = kept(handle, "presets");
        if (kept == null) {
            kept = new ArrayList<String>();
            keep(handle, "presets", kept);
        }
        return (List<String>) kept;
    }

    private static void fillPresets(int handle, ResetPointList list) {
        List<String> names = presets(handle);
        list.pointCnt = names.size();
        list.pointName = names.toArray(new String[0]);
        list.result = 0;
    }

    public static int PTZAddPresetPoint(int handle, String name, ResetPointList list) {
        if (!isLoggedIn(handle)) {
            return -1;
        }
        synchronized (FosSdkJNI.class) {
            if (!presets(handle).contains(name)) {
                presets(handle).add(name);
            }
            fillPresets(handle, list);
        }
        return 0;
    }

    public static int PTZDelPresetPoint(int handle, String name, ResetPointList list) {
        if (!isLoggedIn(handle)) {
            return -1;
        }
        synchronized (FosSdkJNI.class) {
            presets(handle).remove(name);
            fillPresets(handle, list);
        }
        return 0;
    }

    public static int PTZGetPresetPointList(int handle, ResetPointList list) {
        if (!isLoggedIn(handle)) {
            return -1;
        }
        synchronized (FosSdkJNI.class) {
            fillPresets(handle, list);
        }
        return 0;
    }

    public static int PTZGoToPresetPoint(int handle, String name) {
        return answer(handle);
    }

    public static int PtzCmd(int handle, int command) {
        return answer(handle);
    }

    public static int PTZZoom(int handle, int command) {
        return answer(handle);
    }

    public static int PTZFocus(int handle, int command) {
        return answer(handle);
    }

    public static int PTZStopCruise(int handle) {
        return answer(handle);
    }

    // Audio, video, record and snapshot: answered without data.

    /** Opens the live stream; GetVideoData then answers its frames. */
    public static int OpenVideo(int handle, int streamType, int timeout) {
        return keepOnHandle(handle, "video", true);
    }

    public static int CloseVideo(int handle, int timeout) {
        return keepOnHandle(handle, "video", false);
    }

    private static final Map<String, Object> HANDLE_STATE = new HashMap<>();

    private static int keepOnHandle(int handle, String key, Object value) {
        if (!isLoggedIn(handle)) {
            return -1;
        }
        synchronized (HANDLE_STATE) {
            HANDLE_STATE.put(handle + "/" + key, value);
        }
        return 0;
    }

    private static Object keptOnHandle(int handle, String key) {
        synchronized (HANDLE_STATE) {
            return HANDLE_STATE.get(handle + "/" + key);
        }
    }

    /**
     * The live stream's next frame: the device's picture (a JPEG of a solid colour with the
     * device's name); -1 while neither the stream nor a doorbell call's video is open.
     */
    public static int GetVideoData(int handle, FrameData frame, IvyIoInteger size) {
        DiscoveryNode node = deviceOf(handle);
        if (!isLoggedIn(handle) || node == null
                || !Boolean.TRUE.equals(keptOnHandle(handle, "video")) && !Boolean.TRUE.equals(kept(handle, "call:video"))) {
            size.value = 0;
            return -1;
        }
        fillFrame(node, frame);
        size.value = frame.dataLen;
        return 0;
    }

    /** Fills frame with the picture of a device (made once per device, then kept). */
    public static void fillFrame(DiscoveryNode node, FrameData frame) {
        byte[] picture;
        synchronized (FosSdkJNI.class) {
            Map<String, Object> store = STORES.get(node);
            picture = store == null ? null : (byte[]) store.get("picture");
            if (picture == null) {
                picture = picture(node.name == null || node.name.isEmpty() ? node.uid : node.name);
                if (store != null) {
                    store.put("picture", picture);
                }
            }
        }
        frame.data = picture;
        frame.dataLen = picture.length;
        frame.pts = System.currentTimeMillis();
    }

    private static byte[] picture(String name) {
        String text = name == null ? "" : name;
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(640, 360, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        // A colour of the name, never dark, so a frame is never taken for a black one.
        canvas.drawColor(0xFF000000 | 0x404040 | (text.hashCode() & 0xBFBFBF));
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(48);
        canvas.drawText(text, 32, 200, paint);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static int OpenTalk(int handle, int timeout) {
        return answer(handle);
    }

    public static int CloseTalk(int handle, int timeout) {
        return answer(handle);
    }

    /** Sends one frame of talk audio (16-bit PCM, 8000 Hz mono) to the camera; nothing is played. */
    public static int SendTalkData(int handle, byte[] data, int length) {
        return answer(handle);
    }

    public static int OpenAudio(int handle, int channel, int timeout) {
        return answer(handle);
    }

    public static int CloseAudio(int handle, int timeout) {
        return answer(handle);
    }

    /**
     * A doorbell's call (setDeviceState "ringing" true: someone pressed its button). Its video,
     * while open, is the device's picture on the device's sessions; opening talk answers it;
     * closing its video ends it.
     */
    public static int doorBellOpenVideo(int handle) {
        return keep(handle, "call:video", true);
    }

    public static int doorBellCloseVideo(int handle) {
        DiscoveryNode node = deviceOf(handle);
        if (node != null && isLoggedIn(handle)) {
            setDeviceState(node, "ringing", false);
        }
        return keep(handle, "call:video", false);
    }

    public static int doorBellOpenAudio(int handle) {
        return keep(handle, "call:audio", true);
    }

    public static int doorBellCloseAudio(int handle) {
        return keep(handle, "call:audio", false);
    }

    public static int doorBellOpenTalk(int handle) {
        return keep(handle, "call:talk", true);
    }

    public static int doorBellCloseTalk(int handle) {
        return keep(handle, "call:talk", false);
    }

    /** The call's state: 0 none (or ended), 1 ringing, 2 answered (talk open). */
    public static int doorBellQueryAnswerState(int handle, IvyIoInteger state) {
        DiscoveryNode node = deviceOf(handle);
        boolean ringing = node != null && Boolean.TRUE.equals(deviceState(node, "ringing"));
        state.value = !ringing ? 0 : Boolean.TRUE.equals(kept(handle, "call:talk")) ? 2 : 1;
        return answer(handle);
    }

    /** Records the live stream to path: the file holds the device's picture. */
    public static int StartRecord(int handle, int type, String path) {
        return NetSnapPicture(handle, 0, path);
    }

    public static int doorBellStartRecord(int handle, int type, String path) {
        return answer(handle);
    }

    public static int StopRecord(int handle) {
        return answer(handle);
    }

    public static int doorBellStopRecord(int handle) {
        return answer(handle);
    }

    public static int SetRecordPath(int handle, int type, String path) {
        return keep(handle, "recordPath", path);
    }

    /** A frame of this SDK is already a picture (JPEG): it is copied into picture as it is. */
    public static int SnapshotRawVideoData(int handle, byte[] frame, byte[] picture, IvyIoInteger size, int timeout) {
        if (!isLoggedIn(handle) || frame == null || picture == null || frame.length > picture.length) {
            size.value = 0;
            return -1;
        }
        System.arraycopy(frame, 0, picture, 0, frame.length);
        size.value = frame.length;
        return 0;
    }

    /** Writes the device's picture to path. */
    public static int NetSnapPicture(int handle, int timeout, String path) {
        DiscoveryNode node = deviceOf(handle);
        if (!isLoggedIn(handle) || node == null) {
            return -1;
        }
        FrameData frame = new FrameData();
        fillFrame(node, frame);
        java.io.File file = new java.io.File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(frame.data, 0, frame.dataLen);
        } catch (java.io.IOException e) {
            return -1;
        }
        return 0;
    }

    /** Converts a clip (.ts) into the file asked (.mp4), which holds the clip's content; -1 for a clip missing or unreadable. */
    public static int TS2MP4(String source, String target, int type) {
        try {
            java.nio.file.Path out = java.nio.file.Paths.get(target);
            if (out.getParent() != null) {
                java.nio.file.Files.createDirectories(out.getParent());
            }
            java.nio.file.Files.copy(java.nio.file.Paths.get(source), out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (java.io.IOException e) {
            return -1;
        }
    }

    // Playback: the recordings registered on the device (setDeviceState "recordings").

    /** The device's recordings of a channel (-1: any) that overlap [start, end], oldest first. */
    public static List<com.ivyio.sdk.FosNvrRecordInfo> recordings(int handle, long start, long end, int channel) {
        List<com.ivyio.sdk.FosNvrRecordInfo> found = new ArrayList<>();
        Object kept = kept(handle, "dev:recordings");
        for (com.ivyio.sdk.FosNvrRecordInfo record : kept == null ? new com.ivyio.sdk.FosNvrRecordInfo[0] : (com.ivyio.sdk.FosNvrRecordInfo[]) kept) {
            if (record.endTime >= start && record.startTime <= end && (channel < 0 || record.channel == channel)) {
                found.add(record);
            }
        }
        found.sort((a, b) -> Long.compare(a.startTime, b.startTime));
        return found;
    }

    /**
     * Answers one page (startNo, cnt) of the recordings in the asked time window, in the list type
     * asked; an NVR's type-3 list is of the channels in the mask given (bit n: channel n; 0: all).
     */
    public static int getPlaybakVideoList(int handle, Object args, Object list, int channels) {
        if (!isLoggedIn(handle)) {
            return -1;
        }
        if (args instanceof com.ivyio.sdk.GetPlaybackListArgsType0 && list instanceof com.ivyio.sdk.PlaybackRecordListArgsArrayType0) {
            com.ivyio.sdk.GetPlaybackListArgsType0 asked = (com.ivyio.sdk.GetPlaybackListArgsType0) args;
            List<com.ivyio.sdk.FosNvrRecordInfo> found = recordings(handle, asked.sTime, asked.eTime, asked.channel);
            List<com.ivyio.sdk.FosNvrRecordInfo> page = found.subList(Math.min(asked.startNo, found.size()), Math.min(asked.startNo + asked.cnt, found.size()));
            com.ivyio.sdk.PlaybackRecordListArgsType0 one = new com.ivyio.sdk.PlaybackRecordListArgsType0();
            one.list = new com.ivyio.sdk.PlaybackRecordListInfoArgsType0[page.size()];
            for (int i = 0; i < page.size(); i++) {
                one.list[i] = new com.ivyio.sdk.PlaybackRecordListInfoArgsType0();
                one.list[i].sTime = page.get(i).startTime;
                one.list[i].eTime = page.get(i).endTime;
                one.list[i].recordType = page.get(i).recordType;
                one.list[i].channel = page.get(i).channel;
            }
            one.totalCnt = found.size();
            one.curCnt = page.size();
            com.ivyio.sdk.PlaybackRecordListArgsArrayType0 answer = (com.ivyio.sdk.PlaybackRecordListArgsArrayType0) list;
            answer.totalCnt = found.size();
            answer.curCnt = page.size();
            answer.list = new com.ivyio.sdk.PlaybackRecordListArgsType0[]{one};
        } else if (args instanceof com.ivyio.sdk.GetPlaybackListArgsType2 && list instanceof com.ivyio.sdk.PlaybackRecordListArgsType2) {
            com.ivyio.sdk.GetPlaybackListArgsType2 asked = (com.ivyio.sdk.GetPlaybackListArgsType2) args;
            List<com.ivyio.sdk.FosNvrRecordInfo> found = recordings(handle, asked.startTime, asked.endTime, -1);
            List<com.ivyio.sdk.FosNvrRecordInfo> page = found.subList(Math.min(asked.startNo, found.size()), found.size());
            com.ivyio.sdk.PlaybackRecordListArgsType2 answer = (com.ivyio.sdk.PlaybackRecordListArgsType2) list;
            answer.recordInfo = new com.ivyio.sdk.PlaybackRecordInfoType2[page.size()];
            for (int i = 0; i < page.size(); i++) {
                answer.recordInfo[i] = new com.ivyio.sdk.PlaybackRecordInfoType2();
                answer.recordInfo[i].startTime = page.get(i).startTime;
                answer.recordInfo[i].endTime = page.get(i).endTime;
                answer.recordInfo[i].recordType = page.get(i).recordType;
                answer.recordInfo[i].recordPath = recordName(page.get(i));
            }
            answer.totalCnt = found.size();
            answer.curCnt = page.size();
        } else if (args instanceof com.ivyio.sdk.GetPlaybackListArgsType3 && list instanceof com.ivyio.sdk.PlaybackRecordListArgsType3) {
            com.ivyio.sdk.GetPlaybackListArgsType3 asked = (com.ivyio.sdk.GetPlaybackListArgsType3) args;
            List<com.ivyio.sdk.FosNvrRecordInfo> found = recordings(handle, asked.startTime, asked.endTime,
                    channels == 0 ? -1 : Integer.numberOfTrailingZeros(channels));
            List<com.ivyio.sdk.FosNvrRecordInfo> page = found.subList(Math.min(asked.startNo, found.size()), found.size());
            com.ivyio.sdk.PlaybackRecordListArgsType3 answer = (com.ivyio.sdk.PlaybackRecordListArgsType3) list;
            answer.recordInfo = page.toArray(new com.ivyio.sdk.FosNvrRecordInfo[0]);
            answer.totalCnt = found.size();
            answer.curCnt = page.size();
        } else if (args instanceof com.ivyio.sdk.GetPlaybackListArgsType4 && list instanceof com.ivyio.sdk.PlaybackRecordListArgsType4) {
            com.ivyio.sdk.GetPlaybackListArgsType4 asked = (com.ivyio.sdk.GetPlaybackListArgsType4) args;
            List<com.ivyio.sdk.FosNvrRecordInfo> found = recordings(handle, asked.startTime, asked.endTime, -1);
            List<com.ivyio.sdk.FosNvrRecordInfo> page = found.subList(Math.min(asked.startNo, found.size()), Math.min(asked.startNo + asked.cnt, found.size()));
            com.ivyio.sdk.PlaybackRecordListArgsType4 answer = (com.ivyio.sdk.PlaybackRecordListArgsType4) list;
            answer.list = new com.ivyio.sdk.PlaybackRecordInfoType4[page.size()];
            for (int i = 0; i < page.size(); i++) {
                answer.list[i] = new com.ivyio.sdk.PlaybackRecordInfoType4();
                answer.list[i].startTime = page.get(i).startTime;
                answer.list[i].endTime = page.get(i).endTime;
                answer.list[i].recordType = page.get(i).recordType;
                answer.list[i].fileName = recordName(page.get(i));
            }
            answer.totalCnt = found.size();
            answer.curCnt = page.size();
        }
        return 0;
    }

    /** A recording's file name on the card, from its channel and start time. */
    private static String recordName(com.ivyio.sdk.FosNvrRecordInfo record) {
        return "record_" + record.channel + "_" + record.startTime + ".mp4";
    }

    /**
     * Opens a recording for playback: the one named (filePath, as the lists name it), else the
     * first in the time window asked (sTime to eTime, seconds; from its offsetTime on, an NVR's
     * type-2 open) of the channel (-1: any), clipped to it; -1 for none. Its frames (GetVideoPBData)
     * are one a second of it, the picture of the camera on that channel of an NVR or station, else
     * the device's own; info, when given, gets its times and counts.
     */
    private static int openRecording(int handle, Object args, PlaybackVideoInfo info, int channel) {
        if (!isLoggedIn(handle) || !(args instanceof com.ivyio.sdk.OpenPlaybackArgs)) {
            return -1;
        }
        com.ivyio.sdk.OpenPlaybackArgs asked = (com.ivyio.sdk.OpenPlaybackArgs) args;
        boolean named = asked.filePath != null && !asked.filePath.isEmpty();
        // An NVR opened with type 2 plays from the offset asked and stamps its frames with the time into the recording.
        boolean intoRecord = args instanceof com.ivyio.sdk.OpenPlaybackArgsType2;
        long from = intoRecord ? Math.max(asked.sTime, ((com.ivyio.sdk.OpenPlaybackArgsType2) args).offsetTime) : asked.sTime;
        for (com.ivyio.sdk.FosNvrRecordInfo record : recordings(handle, named ? 0 : from, named ? Long.MAX_VALUE : asked.eTime, channel)) {
            if (!named || asked.filePath.equals(recordName(record))) {
                long start = named ? record.startTime : Math.max(record.startTime, from);
                long end = named ? record.endTime : Math.min(record.endTime, asked.eTime);
                keepOnHandle(handle, "playback", new long[]{start, end, start, record.channel, intoRecord ? record.startTime : 0});
                if (info != null) {
                    info.sTime = (int) start;
                    info.eTime = (int) end;
                    info.totalFrame = (int) (end - start);
                    info.totalTime = (int) (end - start) * 1000;
                    info.hasAudio = 0;
                }
                return 0;
            }
        }
        return -1;
    }

    public static int OpenPBVideo(int handle, Object args, int timeout) {
        return openRecording(handle, args, null, -1);
    }

    /** Opens the recording of a channel (its number, from 0). */
    public static int OpenPBVideo(int handle, int channel, Object args, int timeout) {
        return openRecording(handle, args, null, channel);
    }

    public static int OpenPBVideoEx(int handle, Object args, PlaybackVideoInfo info, int timeout) {
        return openRecording(handle, args, info, -1);
    }

    public static int ClosePBVideo(int handle, int timeout, Object args) {
        return keepOnHandle(handle, "playback", null);
    }

    /**
     * The open playback's next frame: the device's picture, its time stamp (pts, milliseconds) the
     * second of the recording it shows (the time of day; for an NVR's type-2 open the time into
     * the recording), the last one its end; -1 when none is open or its end has been answered.
     */
    public static int GetVideoPBData(int handle, FrameData frame, IvyIoInteger size) {
        DiscoveryNode node = deviceOf(handle);
        long second;
        long origin;
        int channel;
        synchronized (HANDLE_STATE) {
            long[] playback = (long[]) HANDLE_STATE.get(handle + "/playback");
            second = playback == null || playback[2] > playback[1] ? -1 : playback[2]++;
            channel = playback == null ? -1 : (int) playback[3];
            origin = playback == null ? 0 : playback[4];
        }
        List<DiscoveryNode> cameras = com.fossdk.sdk.nvr.FosNVRJNI.channelsOf(handle);
        if (channel >= 0 && channel < cameras.size() && cameras.get(channel) != null) {
            node = cameras.get(channel);
        }
        if (!isLoggedIn(handle) || node == null || second < 0) {
            size.value = 0;
            return -1;
        }
        fillFrame(node, frame);
        frame.pts = (second - origin) * 1000;
        size.value = frame.dataLen;
        return 0;
    }

    /**
     * Moves the open playback to the time of day asked (PlaybackSeekArgsType0, milliseconds, as
     * IvyIO cameras seek) or to the time into it (PlaybackSeekArgsType3, milliseconds).
     */
    public static int SeekPBVideo(int handle, Object args, int timeout) {
        if (args instanceof com.ivyio.sdk.PlaybackSeekArgsType0) {
            return seekPlayback(handle, ((com.ivyio.sdk.PlaybackSeekArgsType0) args).seekTime / 1000);
        }
        long[] playback = (long[]) keptOnHandle(handle, "playback");
        return playback == null || !(args instanceof com.ivyio.sdk.PlaybackSeekArgsType3) ? -1
                : seekPlayback(handle, playback[0] + ((com.ivyio.sdk.PlaybackSeekArgsType3) args).seekTime / 1000);
    }

    /** Moves the open playback of a handle to a second of the day; -1 when none is open or it lies outside its recording. */
    public static int seekPlayback(int handle, long second) {
        boolean loggedIn = isLoggedIn(handle);
        synchronized (HANDLE_STATE) {
            long[] playback = (long[]) HANDLE_STATE.get(handle + "/playback");
            if (!loggedIn || playback == null || second < playback[0] || second > playback[1]) {
                return -1;
            }
            playback[2] = second;
        }
        return 0;
    }

    /** No audio frame is waiting: answers failure with an empty frame. */
    public static int GetAudioPBData(int handle, FrameData frame, IvyIoInteger size) {
        size.value = 0;
        return -1;
    }

    /** Live audio: no frame is waiting, answers failure with an empty frame. */
    public static int GetAudioData(int handle, FrameData frame, IvyIoInteger size) {
        size.value = 0;
        return -1;
    }

    /** Downloads a recording: the file written holds the device's picture. */
    public static int startDownloadIPCRecord(int handle, String recordPath, String dstPath, int timeout) {
        return downloadRecord(handle, dstPath);
    }

    public static int startDownloadIPCRecordIvy(int handle, DownloadRecord record, String dstPath, int timeout) {
        return downloadRecord(handle, dstPath);
    }

    /**
     * Starts a download: the file is written, and once the start has been answered the device tells
     * its connections the progress (event 2063; an NVR's also on the NVRs' event path), 100 for the
     * file written, unless the download is stopped before.
     */
    private static int downloadRecord(int handle, String dstPath) {
        int result = NetSnapPicture(handle, 0, dstPath);
        Object download = new Object();
        if (result == 0 && keepOnHandle(handle, "download", download) == 0) {
            Thread progress = new Thread(() -> {
                try {
                    Thread.sleep(200); // the start's answer reaches the app first
                } catch (InterruptedException e) {
                    return;
                }
                if (keptOnHandle(handle, "download") == download) {
                    String done = "{\"progress\":100}";
                    raiseEvent(handle, 2063, done);
                    if (com.fossdk.sdk.nvr.FosNVRJNI.isNVR(handle)) {
                        event.DeviceEventManager.getInstance().postEvent(done);
                    }
                }
            }, "FosSdkJNI-download");
            progress.setDaemon(true);
            progress.start();
        }
        return result;
    }

    public static int stopDownloadIPCRecord(int handle, int timeout) {
        return keepOnHandle(handle, "download", null);
    }

    public static int stopDownloadIPCRecordIvy(int handle) {
        return keepOnHandle(handle, "download", null);
    }
}
