// Stand-in for the IvyIO device SDK's native entry class (the vendor's JNI library, not available
// here). No device is reached: it answers on the handles that the camera SDK stand-in
// (FosSdkJNI) has logged in; sendCommand keeps the JSON fields a command sends on the handle's
// device (FosSdkJNI.deviceStore), apart per command and channel (36031's is the Wi-Fi channel, one
// config), so they outlive the login; it answers {"ret":0,...} with the fields of the command and of the commands two below and two
// above it (a setter and its getter are two numbers apart: set 26175, get 26177; get 28049,
// set 28051; the privacy mask's getters 24087 and 24089 are four below their setters 24091 and
// 24093; some station getters answer a setter further away: FARTHER, copied last, so 26063 answers the
// record-with-sound that 26073 set on a channel over what 26061 or 26065 set), so a getter answers what its setter set,
// and a device never set its defaults (DEFAULTS); the RTMP targets are kept per idx; 22023 changes the device's
// account; a Wi-Fi test (30031) joins a network the device finds with the key it has for it (setDeviceState
// "wifiKeys"); 22025 answers the device's own info with its versions (an NVR's own name apart from its channels'), and
// an NVR's with a channel the info of the camera registered on it (named as 22027 named the channel, as in the camera
// list 36023); an online upgrade (26035) installs on an NVR's cameras of the channels in bitCh, on itself without; 28047 the NVR's disk
// (setDeviceState "disk"), none without, and a disk format (26033) frees it; 30021 and 26087 the address and web port
// the device was registered with; an uploaded audio file
// (upgradeAudioFile) is kept as the leave-message file until 24138 removes it; 26153's sleep state is the device's (awake until a sleep); playback
// opens the camera SDK stand-in's recording playback of the channel asked; a declined doorbell call (rejectVideoCall)
// ends its ring; live-send calls answer success. base32Encode does the real encoding.
package com.ivyio.sdk;

import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.nvr.FosNVRJNI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IvyIoSdkJni {
    /** checkHandle's answer for a connected handle (as FosSdkJNI.CheckHandle answers it). */
    public static final int HANDLE_ONLINE = FosSdkJNI.HANDLE_CONNECTED;

    /** checkHandle's answer for a handle whose login the device refused for a wrong account. */
    public static final int HANDLE_ACCOUNT_REFUSED = 11;

    /**
     * A station's getters whose setter is further away: 28035 the quality (streamMode) of 24023,
     * 26075 the record mode and duration of 28033, 26063 the record-with-sound isEnable of 26073
     * (over what the channel and alarm switches, 26061 and 26065, set on that channel).
     */
    private static final Map<Integer, Integer> FARTHER = Map.of(28035, 24023, 26075, 28033, 26063, 26073);

    /**
     * What a getter answers for the fields no setter has set, as a device that was never set has
     * them: the timed reboot off, without an interval (26111); the privacy mask off (24087) and
     * its zone empty, all zero (24089); awake (34039: 1); no radar tracking period, seven empty
     * days (32135).
     */
    private static final Map<Integer, String> DEFAULTS = Map.of(26111, "{\"isEnable\":0,\"intervalDay\":0}",
            24087, "{\"isEnable\":0}", 24089, "{\"area\":[{\"x1\":0,\"x2\":0,\"y1\":0,\"y2\":0}]}",
            34039, "{\"state\":1}", 32135, "{\"schedule\":[0,0,0,0,0,0,0]}");

    private static int answer(int handle) {
        return FosSdkJNI.isLoggedIn(handle) ? 0 : -1;
    }

    public static int checkHandle(int handle) {
        if (FosSdkJNI.isLoggedIn(handle)) {
            return HANDLE_ONLINE;
        }
        return FosSdkJNI.accountRefused(handle) ? HANDLE_ACCOUNT_REFUSED : FosSdkJNI.CheckHandle(handle);
    }

    /** 0: the device speaks the IvyIO protocol. */
    public static int devSdkVer(int handle) {
        return 0;
    }

    /** 1: the UID of a registered device that has a DDNS config of its own (setDeviceState "ddns"); else 0, a plain UID. */
    public static int getDeviceUidType(String uid) {
        for (DiscoveryNode node : FosSdkJNI.registeredDevices()) {
            if (uid != null && uid.equals(node.uid) && FosSdkJNI.deviceState(node, "ddns") != null) {
                return 1;
            }
        }
        return 0;
    }

    public static int sendCommand(int handle, int command, String json, Response response, int timeout) {
        if (!FosSdkJNI.isLoggedIn(handle)) {
            return -1;
        }
        Map<String, Object> store = FosSdkJNI.deviceStore(handle);
        synchronized (store) {
            try {
                JSONObject sent = json != null && json.trim().startsWith("{") ? new JSONObject(json) : new JSONObject();
                if (command == 22023) {
                    // The device's account changes as the camera SDK's own change does (3: the
                    // old account is not the device's); it is not kept as a setting.
                    int ret = FosSdkJNI.ChangeUserNameAndPwdTogether(handle, sent.optString("usr"), sent.optString("newUsr"),
                            sent.optString("pwd"), sent.optString("newPwd"));
                    response.resp = "{\"ret\":" + ret + "}";
                    response.result = ret;
                    return 0;
                }
                if (command == 30031) {
                    // A test of joining a network, not kept: errno 0 joined, 1 a wrong key, 2 not joined.
                    response.resp = new JSONObject().put("ret", 0).put("errno", wifiTest(store, sent)).toString();
                    response.result = 0;
                    return 0;
                }
                if (command == 26033) {
                    // A disk format, not kept: the NVR's disk of the id asked (setDeviceState "disk") has
                    // all its space free and its recordings are gone; -1 for another id.
                    JSONObject disk = store.get("dev:disk") instanceof String ? new JSONObject((String) store.get("dev:disk")) : null;
                    boolean found = disk != null && disk.optInt("diskId") == sent.optInt("diskId");
                    if (found) {
                        store.put("dev:disk", disk.put("freeSpace", disk.optLong("totalSpace")).toString());
                        store.remove("dev:recordings");
                    }
                    response.resp = "{\"ret\":" + (found ? 0 : -1) + "}";
                    response.result = 0;
                    return 0;
                }
                // The wireless channels' config (36031, got by 36029) is one, its channel the Wi-Fi's;
                // an NVR's own name and info (22027, 22025 without a channel) are its own, not channel 0's.
                int channel = command == 36031 ? 0 : sent.optInt("channel", 0);
                String at = (command == 22025 || command == 22027) && !sent.has("channel") && FosNVRJNI.isNVR(handle)
                        && FosSdkJNI.deviceOf(handle).type != 1002 ? "nvr" : String.valueOf(channel);
                String key = "cmd:" + command + "/" + at;
                JSONObject kept = store.get(key) instanceof String ? new JSONObject((String) store.get(key)) : new JSONObject();
                boolean set = false;
                for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
                    String name = keys.next();
                    // The RTMP targets (24124) are kept per idx: a target sent replaces only its own.
                    kept.put(name, command == 24124 && "info".equals(name) && kept.has("info")
                            ? byIdx(kept.getJSONArray("info"), sent.getJSONArray("info")) : sent.get(name));
                    set |= !"channel".equals(name);
                }
                if (set) {
                    store.put(key, kept.toString());
                }
                // A getter's setter is two numbers away, mostly below it (set 26175, get 26177),
                // for some above it (get 28049, set 28051): what either kept is answered. The
                // privacy mask's getters are four below their setters (24087/24091, 24089/24093).
                // A station's getters also answer setters further away (FARTHER).
                JSONObject reply = new JSONObject();
                for (int pair : command == 24087 || command == 24089 ? new int[]{command + 4}
                        : new int[]{command + 2, command - 2, FARTHER.getOrDefault(command, command + 2)}) {
                    Object setter = store.get("cmd:" + pair + "/" + at);
                    if (setter instanceof String) {
                        copy(new JSONObject((String) setter), reply);
                    }
                }
                copy(kept, reply);
                addDeviceState(handle, command, sent, reply);
                reply.put("ret", 0);
                response.resp = reply.toString();
                response.result = 0;
                raiseEvents(handle, command, kept);
            } catch (JSONException e) {
                response.resp = "{\"ret\":-1}";
                response.result = -1;
            }
        }
        return 0;
    }

    /** Commands that read the device's own state answer it beside the kept fields. */
    private static void addDeviceState(int handle, int command, JSONObject sent, JSONObject reply) throws JSONException {
        Map<String, Object> store = FosSdkJNI.deviceStore(handle);
        JSONObject fresh = new JSONObject(DEFAULTS.getOrDefault(command, "{}"));
        for (Iterator<String> keys = fresh.keys(); keys.hasNext(); ) {
            String name = keys.next();
            if (!reply.has(name)) {
                reply.put(name, fresh.get(name));
            }
        }
        if (command == 26027 && sent.length() == 0) {
            // A reset (no fields; with a channel it is a motion query): the settings go back.
            FosSdkJNI.resetDevice(handle);
        } else if (command == 24128 || command == 24130) {
            // An RTMP push started (24128, with its target) or stopped (24130): the push state
            // the query (24126) answers, per channel.
            JSONObject push = command == 24128 ? new JSONObject(sent.toString()) : new JSONObject();
            store.put("cmd:24126/" + sent.optInt("channel", 0), push.put("started", command == 24128 ? 1 : 0).toString());
        } else if (command == 24126 && !reply.has("started")) {
            reply.put("started", 0);
        } else if (command == 28047) {
            // The NVR's disks: the one it was registered with (setDeviceState "disk", its fields
            // diskId, freeSpace, totalSpace, status, diskType as JSON); without one, none.
            Object disk = store.get("dev:disk");
            reply.put("disks", disk == null ? new org.json.JSONArray() : new org.json.JSONArray().put(new JSONObject((String) disk)));
        } else if (command == 26153 && !reply.has("state")) {
            // The sleep plan's state is the device's sleep state, as the voice-assistant getter
            // (34039) answers it: awake (1) until a sleep (34035).
            Object known = store.get("cmd:34039/0");
            reply.put("state", known instanceof String ? new JSONObject((String) known).optInt("state", 1) : 1);
        } else if (command == 34035 || command == 34041) {
            // Sleep (34035) and wake-up (34041) are kept as the state the voice-assistant getter
            // (34039) answers: 0 asleep, 1 awake.
            Object known = store.get("cmd:34039/0");
            JSONObject state = known instanceof String ? new JSONObject((String) known) : new JSONObject();
            store.put("cmd:34039/0", state.put("state", command == 34035 ? 0 : 1).toString());
        } else if (command == 26039) {
            // A card format: the recordings on it are gone, all its space is free.
            store.remove("dev:recordings");
            if (store.get("dev:state") instanceof com.fossdk.sdk.ipc.DevState) {
                com.fossdk.sdk.ipc.DevState card = (com.fossdk.sdk.ipc.DevState) store.get("dev:state");
                card.sdFreeSpace = card.sdTotalSpace;
            }
        } else if (command == 26059 && store.get("dev:battery") instanceof com.fossdk.sdk.ipc.BatteryInfo) {
            // The battery the device was registered with.
            com.fossdk.sdk.ipc.BatteryInfo battery = (com.fossdk.sdk.ipc.BatteryInfo) store.get("dev:battery");
            reply.put("quantity", battery.quantity).put("ischarge", battery.isCharge).put("chargeType", battery.chargeType);
        } else if (command == 22025 && channelCamera(handle, sent) != null) {
            // An NVR asked for a channel answers the info of the camera on it, as that camera was
            // registered: its MAC, uid, name (Base64, as the channel was named), versions and model.
            DiscoveryNode camera = channelCamera(handle, sent);
            com.fossdk.sdk.ipc.ProductAllInfo product = FosSdkJNI.registeredInfo(camera);
            Object hardware = FosSdkJNI.deviceState(camera, "hardwareVer");
            reply.put("mac", camera.mac).put("uid", camera.uid).put("devName", channelName(store, camera, sent.optInt("channel")))
                    .put("firmwareVersion", camera.version == null ? "" : camera.version)
                    .put("hardwareVersion", hardware == null ? "" : hardware)
                    .put("productName", product == null || product.modelName == null ? "" : product.modelName);
        } else if (command == 22025 && FosSdkJNI.deviceOf(handle) != null) {
            // The device's own info: its channel count (NVRs, stations), MAC and name (Base64),
            // its firmware and hardware versions as the camera SDK's device info answers them,
            // and its kind when it has one (setDeviceState "devType").
            DiscoveryNode node = FosSdkJNI.deviceOf(handle);
            com.fossdk.sdk.ipc.DevInfo info = new com.fossdk.sdk.ipc.DevInfo();
            FosSdkJNI.GetDevInfo(handle, 0, info);
            reply.put("channels", FosNVRJNI.channelsOf(handle).size()).put("mac", node.mac)
                    .put("firmwareVersion", info.firmwareVer).put("hardwareVersion", info.hardwareVer);
            if (!reply.has("devName")) { // the name set with 22027, else the registered one
                reply.put("devName", base64(node.name == null ? "" : node.name));
            }
            if (store.get("dev:devType") != null) {
                reply.put("devType", store.get("dev:devType"));
            }
            if (node.type == 1002) { // a station then tells its channels' state again, read against that count
                FosNVRJNI.postChannelStates(handle);
            }
        } else if ((command == 22029 || command == 26187) && sent.has("standardization")) {
            // The abilities of the device (22029) or of the camera on the channel asked (26187),
            // as the device has them (setDeviceState "ability": long[]); none: not answered.
            List<DiscoveryNode> cameras = FosNVRJNI.channelsOf(handle);
            int channel = sent.optInt("channel", -1);
            DiscoveryNode node = command == 22029 ? FosSdkJNI.deviceOf(handle)
                    : channel >= 0 && channel < cameras.size() ? cameras.get(channel) : null;
            Object ability = node == null ? null : FosSdkJNI.deviceState(node, "ability");
            if (ability instanceof long[]) {
                org.json.JSONArray words = new org.json.JSONArray();
                for (long word : (long[]) ability) {
                    words.put(word);
                }
                reply.put("ability", words);
            }
        } else if ((command == 30021 || command == 26087) && FosSdkJNI.deviceOf(handle) != null) {
            // The address (30021) and web port (26087) at which the device is reached: those it was
            // registered with (no address: this machine's), unless a setter set them.
            DiscoveryNode node = FosSdkJNI.deviceOf(handle);
            if (command == 30021 && !reply.has("ip")) {
                reply.put("ip", node.ip != null && !node.ip.isEmpty() ? node.ip : java.net.InetAddress.getLoopbackAddress().getHostAddress());
            } else if (command == 26087 && !reply.has("webPort") && node.port > 0) {
                reply.put("webPort", node.port);
            }
        } else if (command == 30070 && FosSdkJNI.deviceOf(handle) != null) {
            // The device's own hotspot: "Cam_" and the last four of its MAC unless a setter
            // (30072) named it; its key as set, else the device's own (setDeviceState "hotspotKey").
            String mac = String.valueOf(FosSdkJNI.deviceOf(handle).mac).toUpperCase(java.util.Locale.US);
            if (!reply.has("ssid") && mac.length() >= 4) {
                reply.put("ssid", "Cam_" + mac.substring(mac.length() - 4));
            }
            if (!reply.has("psk") && store.get("dev:hotspotKey") != null) {
                reply.put("psk", store.get("dev:hotspotKey"));
            }
        } else if (command == 36019) {
            // A camera paired to the station: it takes a free channel.
            reply.put("channel", FosNVRJNI.addChannel(handle, sent.optString("mac")));
        } else if (command == 36021) {
            FosNVRJNI.removeChannel(handle, sent.optInt("channel", -1));
        } else if (command == 36023) {
            // The cameras on the station's channels, then those it finds on its network but has
            // not bound (setDeviceState "found", DiscoveryNode[]), on channel -1.
            org.json.JSONArray list = new org.json.JSONArray();
            List<DiscoveryNode> cameras = FosNVRJNI.channelsOf(handle);
            for (int i = 0; i < cameras.size(); i++) {
                if (cameras.get(i) != null) {
                    list.put(ipcRow(store, cameras.get(i), i));
                }
            }
            Object found = store.get("dev:found");
            for (DiscoveryNode camera : found instanceof DiscoveryNode[] ? (DiscoveryNode[]) found : new DiscoveryNode[0]) {
                if (camera != null && !onChannel(cameras, camera.mac)) {
                    list.put(ipcRow(store, camera, -1));
                }
            }
            reply.put("IpcListInfo", list);
        } else if (command == 24112) {
            // The leave-message info: whether a custom message was uploaded (upgradeAudioFile).
            reply.put("existAudioFile", store.get("audioFile") != null ? 1 : 0);
        } else if (command == 24138) {
            store.remove("audioFile");
        } else if (command == 30029) {
            // A page of the Wi-Fi networks the device finds (SSIDs in Base64).
            Object found = store.get("dev:wifiList");
            com.fossdk.sdk.ipc.WifiDetail[] networks = found == null ? new com.fossdk.sdk.ipc.WifiDetail[0] : (com.fossdk.sdk.ipc.WifiDetail[]) found;
            int start = sent.optInt("startNo");
            int end = Math.min(networks.length, start + sent.optInt("cnt", networks.length));
            org.json.JSONArray page = new org.json.JSONArray();
            for (int i = Math.max(0, start); i < end; i++) {
                page.put(new JSONObject().put("ssid", java.util.Base64.getEncoder().encodeToString(
                                networks[i].ssid.getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                        .put("mac", networks[i].mac).put("quality", networks[i].quality)
                        .put("encryption", networks[i].isEncrypt).put("encryptType", networks[i].encrypType));
            }
            reply.put("totalCnt", String.valueOf(networks.length)).put("curCnt", String.valueOf(page.length())).put("APInfo", page);
        }
        if (command == 26021) {
            // The system info: the clock and formats last set, else this machine's clock.
            DevSystemTime time = new DevSystemTime();
            FosSdkJNI.GetSystemTime(handle, 0, time);
            reply.put("year", time.year).put("month", time.mon).put("day", time.day).put("hour", time.hour)
                    .put("min", time.minute).put("sec", time.sec).put("timeZone", time.timeZone)
                    .put("isDst", time.isDst).put("dst", time.dst).put("timeSource", time.timeSource)
                    .put("dateFormat", time.dateFormat).put("timeFormat", time.timeFormat)
                    .put("ntpServer", time.ntpServer == null ? "" : time.ntpServer);
        }
    }

    /**
     * A Wi-Fi test (30031, SSID and key in Base64): 0 for a network the device finds (setDeviceState
     * "wifiList") that is open or whose key (setDeviceState "wifiKeys", Map of SSID to key) is the one
     * sent, 1 for another key, 2 for a network it does not find or whose key it does not know.
     */
    private static int wifiTest(Map<String, Object> store, JSONObject sent) {
        String ssid = new String(java.util.Base64.getDecoder().decode(sent.optString("ssid")), java.nio.charset.StandardCharsets.UTF_8);
        String password = new String(java.util.Base64.getDecoder().decode(sent.optString("password")), java.nio.charset.StandardCharsets.UTF_8);
        Object found = store.get("dev:wifiList");
        for (com.fossdk.sdk.ipc.WifiDetail network : found == null ? new com.fossdk.sdk.ipc.WifiDetail[0] : (com.fossdk.sdk.ipc.WifiDetail[]) found) {
            if (ssid.equals(network.ssid)) {
                Object keys = store.get("dev:wifiKeys");
                Object known = keys instanceof Map ? ((Map<?, ?>) keys).get(ssid) : null;
                return network.isEncrypt == 0 || password.equals(known) ? 0 : known == null ? 2 : 1;
            }
        }
        return 2;
    }

    /**
     * The camera on the channel a command asks for, when the device answers for its channels' cameras:
     * an NVR does, a base station (discovery type 1002) answers for itself whatever the channel; null
     * without a channel or without a camera on it.
     */
    private static DiscoveryNode channelCamera(int handle, JSONObject sent) {
        DiscoveryNode device = FosSdkJNI.deviceOf(handle);
        List<DiscoveryNode> cameras = FosNVRJNI.channelsOf(handle);
        int channel = sent.optInt("channel", -1);
        return device == null || device.type == 1002 || channel < 0 || channel >= cameras.size() ? null : cameras.get(channel);
    }

    /** A change of state the device tells its connections on the SDK's event path. */
    private static void raiseEvents(int handle, int command, JSONObject sent) {
        if (command == 24053) {
            // The IR mode was set: the IR-cut event with the new mode.
            FosSdkJNI.raiseEvent(handle, 42022, sent.toString());
        } else if (command == 26035) {
            // An online upgrade was started: the device (an NVR: the cameras of the channels in bitCh,
            // itself with none) installs the firmware the cloud published at the address it was given
            // (as it is, or Base64), then tells its progress and its end.
            String url = sent.optString("url");
            standin.CloudServer cloud = standin.CloudServer.start();
            com.google.gson.JsonObject entry = cloud.firmwareAt(url);
            try {
                entry = entry != null ? entry : cloud.firmwareAt(
                        new String(java.util.Base64.getDecoder().decode(url), java.nio.charset.StandardCharsets.UTF_8));
            } catch (IllegalArgumentException notBase64) {
                // an address that is not Base64 was looked up as it is
            }
            // A firmware of type 1 is the hardware part of the version, any other its firmware part.
            String version = entry == null ? null : entry.get("version").getAsString();
            boolean hardware = entry != null && standin.CloudServer.hardwarePart(entry);
            List<DiscoveryNode> cameras = FosNVRJNI.channelsOf(handle);
            boolean itself = cameras.isEmpty() || sent.optInt("bitCh") == 0;
            for (int i = 0; version != null && i < (itself ? 1 : cameras.size()); i++) {
                DiscoveryNode target = itself ? FosSdkJNI.deviceOf(handle) : cameras.get(i);
                if (target != null && (itself || (sent.optInt("bitCh") >> i & 1) == 1)) {
                    if (hardware) {
                        FosSdkJNI.setDeviceState(target, "hardwareVer", version);
                    } else {
                        target.version = version;
                    }
                }
            }
            FosSdkJNI.raiseEvent(handle, 42019, "{\"state\":1,\"progress\":100}");
            FosSdkJNI.raiseEvent(handle, 42019, "{\"state\":0}");
        }
    }

    /** A camera's row of the station's camera list (36023), on the given channel. */
    private static JSONObject ipcRow(Map<String, Object> store, DiscoveryNode camera, int channel) throws JSONException {
        return new JSONObject().put("channel", channel).put("macAddr", camera.mac).put("uid", camera.uid)
                .put("ip", camera.ip).put("devName", channelName(store, camera, channel))
                .put("appVer", camera.version == null ? "" : camera.version).put("sysVer", camera.version == null ? "" : camera.version)
                .put("isOnLine", 1);
    }

    /** The name (Base64) of the camera on a channel: the one 22027 gave the channel, else the one it was registered with. */
    private static String channelName(Map<String, Object> store, DiscoveryNode camera, int channel) throws JSONException {
        Object named = store.get("cmd:22027/" + channel);
        return named instanceof String && new JSONObject((String) named).has("devName")
                ? new JSONObject((String) named).getString("devName") : base64(camera.name == null ? "" : camera.name);
    }

    /** Whether a camera with this MAC is on one of the channels. */
    private static boolean onChannel(List<DiscoveryNode> cameras, String mac) {
        for (DiscoveryNode camera : cameras) {
            if (camera != null && camera.mac != null && camera.mac.equalsIgnoreCase(mac)) {
                return true;
            }
        }
        return false;
    }

    /** The kept targets with those sent put in place of the ones of the same idx, in idx order. */
    private static org.json.JSONArray byIdx(org.json.JSONArray kept, org.json.JSONArray sent) throws JSONException {
        java.util.TreeMap<Integer, Object> targets = new java.util.TreeMap<>();
        for (org.json.JSONArray list : new org.json.JSONArray[]{kept, sent}) {
            for (int i = 0; i < list.length(); i++) {
                targets.put(list.getJSONObject(i).optInt("idx"), list.get(i));
            }
        }
        return new org.json.JSONArray(targets.values());
    }

    private static String base64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String name = keys.next();
            to.put(name, from.get(name));
        }
    }

    public static int fireman(String sessionId, int protocol, String id, int timeout) {
        return 0;
    }

    /** A doorbell's call declined: its ring ends, as closing the call's video ends it. */
    public static int rejectVideoCall(int handle, int timeout) {
        DiscoveryNode node = FosSdkJNI.deviceOf(handle);
        if (node != null && FosSdkJNI.isLoggedIn(handle)) {
            FosSdkJNI.setDeviceState(node, "ringing", false);
        }
        return answer(handle);
    }

    /**
     * Uploads an audio file (the custom message recorded) to the device, which keeps it (the
     * leave-message info then reports it, 24112 and CGI getLeaveMsgInfo) until removed; -1 for a
     * file missing or unreadable.
     */
    public static int upgradeAudioFile(int handle, String filePath, IvyIoInteger progress, int timeout) {
        if (!FosSdkJNI.isLoggedIn(handle)) {
            return -1;
        }
        try {
            byte[] audio = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(filePath));
            Map<String, Object> store = FosSdkJNI.deviceStore(handle);
            synchronized (store) {
                store.put("audioFile", audio);
            }
        } catch (java.io.IOException e) {
            return -1;
        }
        progress.value = 100;
        return 0;
    }

    // Playback: the camera SDK stand-in's recording playback, on the channel of the mask asked.

    public static int openPlayback(int handle, Object args, int timeout, int channel) {
        return FosSdkJNI.OpenPBVideo(handle, channel == 0 ? -1 : Integer.numberOfTrailingZeros(channel), args, timeout);
    }

    public static int closePlayback(int handle, Object args, int timeout, int channel) {
        return FosSdkJNI.ClosePBVideo(handle, timeout, args);
    }

    /**
     * Lists the card's records of one day as a mark per minute (its record type, 0: none), from
     * the recordings registered on the device.
     */
    public static int getPlaybackRecordList(int handle, Object args, PlaybackRecordListArgsType1 list, int timeout, int channel) {
        if (!FosSdkJNI.isLoggedIn(handle)) {
            return -1;
        }
        if (args instanceof GetPlaybackListArgsType1) {
            GetPlaybackListArgsType1 day = (GetPlaybackListArgsType1) args;
            java.util.Calendar start = java.util.Calendar.getInstance();
            start.clear();
            start.set(day.year, day.month - 1, day.day);
            long dayStart = start.getTimeInMillis() / 1000;
            list.minuteMark = new int[24 * 60];
            for (FosNvrRecordInfo record : FosSdkJNI.recordings(handle, dayStart, dayStart + 86399, day.channel)) {
                for (long t = Math.max(record.startTime, dayStart); t <= Math.min(record.endTime, dayStart + 86399); t += 60) {
                    list.minuteMark[(int) ((t - dayStart) / 60)] = Math.max(1, record.recordType);
                }
            }
        }
        return 0;
    }

    public static int cleanLiveBufer(int handle, int channel) {
        return answer(handle);
    }

    public static int openSendLive(int handle, int channel, int timeout) {
        return answer(handle);
    }

    public static int closeSendLive(int handle, int type, int timeout) {
        return answer(handle);
    }

    /** RFC 4648 base32 of the UTF-8 bytes, without padding. */
    public static String base32Encode(String text) {
        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        byte[] bytes = text == null ? new byte[0] : text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(alphabet.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            out.append(alphabet.charAt((buffer << (5 - bits)) & 31));
        }
        return out.toString();
    }
}
