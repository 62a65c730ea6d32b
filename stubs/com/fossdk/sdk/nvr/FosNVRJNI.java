// Stand-in for the NVR / base-station SDK's native entry class (the vendor's JNI library, not
// available here). No device is reached: handles are opened and logged in through the camera SDK
// stand-in's registry (FosSdkJNI), so an NVR registered there (registerNVR) logs in with its
// account; on a logged-in handle each setter keeps the config it is given on the device, per
// channel (FosSdkJNI.deviceStore, so it outlives the login), and the matching getter returns it,
// Discovery answers the devices registered with FosSdkJNI.registerDevice, a channel's live
// stream and its record (StartRecord writes the file) are the picture of the camera on it, a seek
// moves the playback the camera SDK stand-in opened, and audio and talk calls answer success
// without frames. Every call returns 0 unless noted.
package com.fossdk.sdk.nvr;

import com.fossdk.sdk.ipc.BatteryInfo;
import com.fossdk.sdk.ipc.DevState;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.MotionPIRDetectConfig;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.FrameData;
import com.ivyio.sdk.IvyIoInteger;
import com.ivyio.sdk.Response;

import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FosNVRJNI {
    /** The NVR product info each registered NVR answers, and the cameras on its channels. */
    private static final Map<DiscoveryNode, ProductAllInfo> INFOS = new HashMap<>();
    private static final Map<DiscoveryNode, List<DiscoveryNode>> CHANNELS = new HashMap<>();

    /**
     * Registers an NVR or base station with its account, its product info (see
     * FosSdkJNI.registerDevice) and the cameras on its channels (channel 0 first), each a device
     * registered with FosSdkJNI.registerDevice.
     */
    public static void registerNVR(DiscoveryNode node, String user, String password, ProductAllInfo info, DiscoveryNode... cameras) {
        FosSdkJNI.registerDevice(node, user, password, new com.fossdk.sdk.ipc.ProductAllInfo());
        synchronized (INFOS) {
            INFOS.put(node, info);
            CHANNELS.put(node, new ArrayList<>(java.util.Arrays.asList(cameras)));
        }
    }

    /** Forgets every NVR, its product info and channels (with FosSdkJNI.reset, a test's fresh start). */
    public static void reset() {
        synchronized (INFOS) {
            INFOS.clear();
            CHANNELS.clear();
        }
    }

    /** Whether the device of a handle is an NVR or station (registerNVR). */
    public static boolean isNVR(int handle) {
        synchronized (INFOS) {
            return INFOS.containsKey(FosSdkJNI.deviceOf(handle));
        }
    }

    /** The cameras on the channels of the NVR or station of a handle (channel 0 first; null: a free channel). */
    public static List<DiscoveryNode> channelsOf(int handle) {
        return channelsOf(FosSdkJNI.deviceOf(handle));
    }

    /** The same, of a registered NVR or station (for the stand-in cloud). */
    public static List<DiscoveryNode> channelsOf(DiscoveryNode node) {
        synchronized (INFOS) {
            List<DiscoveryNode> cameras = CHANNELS.get(node);
            return cameras == null ? new ArrayList<DiscoveryNode>() : new ArrayList<>(cameras);
        }
    }

    /** Pairs the registered camera with this MAC to the next channel (0 when there is none); -1 for none. */
    public static int addChannel(int handle, String mac) {
        DiscoveryNode camera = null;
        for (DiscoveryNode node : FosSdkJNI.registeredDevices()) {
            if (mac != null && mac.equalsIgnoreCase(node.mac)) {
                camera = node;
            }
        }
        synchronized (INFOS) {
            List<DiscoveryNode> cameras = CHANNELS.get(FosSdkJNI.deviceOf(handle));
            if (camera == null || cameras == null) {
                return -1;
            }
            int free = cameras.indexOf(null);
            if (free < 0) {
                cameras.add(camera);
                return cameras.size() - 1;
            }
            cameras.set(free, camera);
            return free;
        }
    }

    /** Unpairs the camera of a channel; the other channels keep their numbers. */
    public static void removeChannel(int handle, int channel) {
        synchronized (INFOS) {
            List<DiscoveryNode> cameras = CHANNELS.get(FosSdkJNI.deviceOf(handle));
            if (cameras != null && channel >= 0 && channel < cameras.size()) {
                cameras.set(channel, null);
            }
        }
    }

    /** Fills the NVR's product info with the one it was registered with. */
    public static int getNVRProductAllInfoNEW(Object nvr) {
        NVR device = (NVR) nvr;
        ProductAllInfo info = new ProductAllInfo();
        int result = GetProductAllInfo(device.getSDKHandler(), 0, info);
        if (result == 0) {
            device.setProductAllInfo(info);
        }
        return result;
    }

    /** Fills a channel's camera with the product info that camera was registered with. */
    public static int getNVRChannelProductAllInfo(Object nvr, int channel) {
        NVR device = (NVR) nvr;
        List<DiscoveryNode> cameras = channelsOf(device.getSDKHandler());
        NVRIPCInfo ipc = device.getNVRIPCInfo(channel);
        if (!FosSdkJNI.isLoggedIn(device.getSDKHandler()) || channel < 0 || channel >= cameras.size()
                || cameras.get(channel) == null || ipc == null) {
            return -1;
        }
        com.fossdk.sdk.ipc.ProductAllInfo info = new com.fossdk.sdk.ipc.ProductAllInfo();
        info.copyFrom(FosSdkJNI.registeredInfo(cameras.get(channel)));
        ipc.setProductAllInfo(info);
        return 0;
    }

    private static int keep(int handle, int channel, String key, Object value) {
        if (!FosSdkJNI.isLoggedIn(handle)) {
            return -1;
        }
        Map<String, Object> store = FosSdkJNI.deviceStore(handle);
        synchronized (store) {
            store.put("nvr:" + channel + "/" + key, value);
        }
        return 0;
    }

    private static Object kept(int handle, int channel, String key) {
        Map<String, Object> store = FosSdkJNI.deviceStore(handle);
        synchronized (store) {
            return store.get("nvr:" + channel + "/" + key);
        }
    }

    private static int keptInt(int handle, int channel, String key) {
        Object value = kept(handle, channel, key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    private static int answer(int handle) {
        return FosSdkJNI.isLoggedIn(handle) ? 0 : -1;
    }

    // Handles: the same registry as the camera SDK stand-in.

    /** Opens a handle for the NVR with this address, uid or MAC. */
    public static int Create(String ip, String uid, String mac, String user, String password, int port) {
        return FosSdkJNI.Create(ip, uid, mac, user, password, port, 0);
    }

    /**
     * Logs the handle in when it names a registered device and its account is right (see
     * FosSdkJNI.Login); a logged-in NVR then tells the app the cameras on its channels (its IPC
     * list event).
     */
    public static int loginNVR(int handle, int timeout) {
        int result = FosSdkJNI.Login(handle, timeout);
        boolean nvr;
        synchronized (INFOS) {
            nvr = INFOS.containsKey(FosSdkJNI.deviceOf(handle));
        }
        if (result == 0 && nvr) {
            List<NVRIPCInfo> list = new ArrayList<>();
            List<DiscoveryNode> cameras = channelsOf(handle);
            for (int i = 0; i < cameras.size(); i++) {
                DiscoveryNode camera = cameras.get(i);
                if (camera != null) {
                    NVRIPCInfo info = new NVRIPCInfo();
                    info.channel = i;
                    info.macAddr = camera.mac;
                    info.uid = camera.uid;
                    info.ip = camera.ip;
                    info.appVer = camera.version;
                    info.sysVer = camera.version;
                    info.isOnline = 1;
                    // The camera's own kind (setDeviceState "devType"), 0 without one.
                    Object kind = FosSdkJNI.deviceState(camera, "devType");
                    info.devType = kind instanceof Integer ? (Integer) kind : 0;
                    list.add(info);
                }
            }
            event.DeviceEventManager.getInstance().postIpcList(list, FosSdkJNI.deviceOf(handle).mac);
        }
        return result;
    }

    /**
     * A base station's video-state event, as it tells the app at login and when it answers its own
     * info (22025, its channel count): per channel the MAC and name of its camera, online
     * (enabled, state 1), its Wi-Fi level, battery and power as the camera has them (setDeviceState
     * "wifiLevel", "battery" quantity, "powerType"; 0 without), a channel without a camera disabled.
     * The battery is told as a step 0-4 of its percentage (80-100: 4, 60-79: 3 ... 0-19: 0).
     */
    public static void postChannelStates(int handle) {
        List<DiscoveryNode> cameras = channelsOf(handle);
        int count = cameras.size();
        EventVideoStateCHG state = new EventVideoStateCHG();
        state.mac = new String[count];
        state.name = new String[count];
        state.enCh = new int[count];
        state.state = new int[count];
        state.wifiLevel = new int[count];
        state.battery_level = new int[count];
        state.power_status = new int[count];
        state.temperature = new int[count];
        for (int i = 0; i < count; i++) {
            DiscoveryNode camera = cameras.get(i);
            if (camera != null) {
                state.mac[i] = camera.mac;
                state.name[i] = camera.name;
                state.enCh[i] = 1;
                state.state[i] = 1;
                Object level = FosSdkJNI.deviceState(camera, "wifiLevel");
                Object battery = FosSdkJNI.deviceState(camera, "battery");
                Object power = FosSdkJNI.deviceState(camera, "powerType");
                state.wifiLevel[i] = level instanceof Integer ? (Integer) level : 0;
                state.battery_level[i] = battery instanceof BatteryInfo ? Math.min(((BatteryInfo) battery).quantity / 20, 4) : 0;
                state.power_status[i] = power instanceof Integer ? (Integer) power : 0;
            }
        }
        String mac = FosSdkJNI.deviceOf(handle).mac;
        // Handed in behind the answer it follows, so the app has read that answer first.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> event.BaseStationEventManager.getInstance()
                .post(listener -> listener.onVideoStateChanged(state, mac.getBytes(), mac)));
    }

    public static int Logout(int handle) {
        return FosSdkJNI.Logout(handle);
    }

    public static int Release(int handle) {
        return FosSdkJNI.Release(handle);
    }

    // Discovery

    public static int RestartDiscovery() {
        return FosSdkJNI.RestartDiscovery();
    }

    /** Fills nodes with the devices registered with FosSdkJNI and returns how many it filled. */
    public static int Discovery(DiscoveryNode[] nodes, int max) {
        return FosSdkJNI.Discovery2(nodes, max);
    }

    // Device information

    public static int GetDevState(int handle, DevState state) {
        return FosSdkJNI.GetDevState(handle, state);
    }

    /** Asks the NVR to restart; nothing restarts. */
    public static int RebootSystem(int handle) {
        return answer(handle);
    }

    /** Answers the product info the NVR was registered with. */
    public static int GetProductAllInfo(int handle, int timeout, ProductAllInfo info) {
        ProductAllInfo registered;
        synchronized (INFOS) {
            registered = INFOS.get(FosSdkJNI.deviceOf(handle));
        }
        if (!FosSdkJNI.isLoggedIn(handle) || registered == null) {
            return -1;
        }
        info.copyFrom(registered);
        return 0;
    }

    /** The NVR's clock is kept where the camera SDK keeps it (GetSystemTime, command 26021). */
    public static int SetSystemTime(int handle, int timeout, DevSystemTime time) {
        return FosSdkJNI.SetSystemTime(handle, timeout, time);
    }

    // Detection

    /**
     * One motion config per channel, by either setter: the old one names the channel (255: every
     * channel of the NVR, replacing each one's own), the new one takes it from the config.
     */
    public static int SetMotionDetectConfig(int handle, int channel, MotionDetectConfig config) {
        MotionDetectConfig copy = new MotionDetectConfig();
        copy.copyFrom(config);
        if (channel == 255 && FosSdkJNI.isLoggedIn(handle)) {
            Map<String, Object> store = FosSdkJNI.deviceStore(handle);
            synchronized (store) {
                store.keySet().removeIf(key -> key.startsWith("nvr:") && key.endsWith("/motion"));
            }
        }
        return keep(handle, channel, "motion", copy);
    }

    /**
     * Answers the channel's motion config: its own, else the one set for every channel, else the
     * NVR's own (setDeviceState "motion", e.g. with its detection grid); none: left as given.
     */
    public static int GetMotionDetectConfig(int handle, int channel, MotionDetectConfig config) {
        Object kept = kept(handle, channel, "motion");
        kept = kept != null ? kept : kept(handle, 255, "motion");
        if (kept == null) {
            Map<String, Object> store = FosSdkJNI.deviceStore(handle);
            synchronized (store) {
                kept = store.get("dev:motion");
            }
        }
        if (kept != null) {
            config.copyFrom((MotionDetectConfig) kept);
            config.channel = channel;
        }
        return answer(handle);
    }

    public static int GetMotionDetectConfig(int handle, MotionDetectConfig config) {
        return GetMotionDetectConfig(handle, 0, config);
    }

    public static int SetMotionDetectConfigNew(int handle, MotionDetectConfig config) {
        return SetMotionDetectConfig(handle, config.channel, config);
    }

    public static int GetMotionDetectConfigNew(int handle, int channel, MotionDetectConfig config) {
        return GetMotionDetectConfig(handle, channel, config);
    }

    public static int SetMotionPIRDetectConfig(int handle, int channel, MotionPIRDetectConfig config) {
        MotionPIRDetectConfig copy = new MotionPIRDetectConfig();
        copy.copyFrom(config);
        return keep(handle, channel, "motionPir", copy);
    }

    public static int GetMotionPIRDetectConfig(int handle, int channel, MotionPIRDetectConfig config) {
        Object kept = kept(handle, channel, "motionPir");
        if (kept != null) {
            config.copyFrom((MotionPIRDetectConfig) kept);
        }
        return answer(handle);
    }

    // Lights, sirens and night vision: the setter's values are kept and the getter answers them
    // as JSON text in Response.resp, under the keys the app reads.

    private static int keepJson(int handle, int channel, String key, String json) {
        return keep(handle, channel, key, json);
    }

    private static int answerJson(int handle, int channel, String key, Response response) {
        Object kept = kept(handle, channel, key);
        response.resp = kept == null ? "{}" : (String) kept;
        return answer(handle);
    }

    public static int SetFillLightConfig(int handle, int channel, int mode, int level, Response response) {
        return keepJson(handle, channel, "fillLight", "{\"isEnable\":" + mode + ",\"lightType\":" + level + "}");
    }

    public static int GetFillLightConfig(int handle, int channel, Response response) {
        return answerJson(handle, channel, "fillLight", response);
    }

    public static int SetSirenKeyCallConfig(int handle, int channel, Response response, int enable) {
        return keepJson(handle, channel, "sirenKeyCall", "{\"isEnable\":" + enable + "}");
    }

    public static int GetSirenKeyCallConfig(int handle, int channel, Response response) {
        return answerJson(handle, channel, "sirenKeyCall", response);
    }

    public static int SetSirenLinkAgeConfig(int handle, int channel, Response response, int enable) {
        return keepJson(handle, channel, "sirenLinkAge", "{\"isEnable\":" + enable + "}");
    }

    public static int GetSirenLinkAgeConfig(int handle, int channel, Response response) {
        return answerJson(handle, channel, "sirenLinkAge", response);
    }

    public static int SetIVYLightVisionSwitchModeConfig(int handle, int channel, int mode, Response response) {
        response.resp = "{\"lightVisionMode\":" + mode + "}";
        return keepJson(handle, channel, "ivyLightVision", response.resp);
    }

    public static int GetIVYLightVisionSwitchModeConfig(int handle, int channel, Response response) {
        return answerJson(handle, channel, "ivyLightVision", response);
    }

    /** The device answers the mode it now has. */
    public static int setLightVisionSwitchModeConfig(int handle, int channel, int mode, Response response) {
        response.resp = "{\"lightVisionMode\":" + mode + "}";
        return keepJson(handle, channel, "lightVision", response.resp);
    }

    public static int getLightVisionSwitchModeConfig(int handle, int channel, Response response) {
        return answerJson(handle, channel, "lightVision", response);
    }

    /** Kept per channel; the device tells its connections (event 42022). */
    public static int setNightVisionMode(int handle, int channel, int mode, int onoff) {
        String state = "{\"mode\":" + mode + ",\"onoff\":" + onoff + "}";
        int result = keepJson(handle, channel, "nightVision", state);
        if (result == 0) {
            FosSdkJNI.raiseEvent(handle, 42022, state);
        }
        return result;
    }

    public static int getNightVisionMode(int handle, int channel, Response response) {
        return answerJson(handle, channel, "nightVision", response);
    }

    /** Kept per channel; the device tells its connections (event 42053). */
    public static int setWhiteLightMode(int handle, int channel, int mode) {
        String state = "{\"mode\":" + mode + ",\"state\":" + mode + "}";
        int result = keepJson(handle, channel, "whiteLight", state);
        if (result == 0) {
            FosSdkJNI.raiseEvent(handle, 42053, state);
        }
        return result;
    }

    public static int getWhiteLightMode(int handle, int channel, Response response) {
        return answerJson(handle, channel, "whiteLight", response);
    }

    public static int setNightVisionSchedule(int handle, int channel, ScheduleInfraledConfig config) {
        ScheduleInfraledConfig copy = new ScheduleInfraledConfig();
        copy.copyFrom(config);
        return keep(handle, channel, "nightVisionSchedule", copy);
    }

    public static int getNightVisionSchedule(int handle, int channel, ScheduleInfraledConfig config) {
        Object kept = kept(handle, channel, "nightVisionSchedule");
        if (kept != null) {
            config.copyFrom((ScheduleInfraledConfig) kept);
        }
        return answer(handle);
    }

    public static int setScheduleWhiteLightConfig(int handle, int channel, ScheduleInfraledConfig config) {
        ScheduleInfraledConfig copy = new ScheduleInfraledConfig();
        copy.copyFrom(config);
        return keep(handle, channel, "whiteLightSchedule", copy);
    }

    public static int getScheduleWhiteLightConfigs(int handle, int channel, ScheduleInfraledConfig config) {
        Object kept = kept(handle, channel, "whiteLightSchedule");
        if (kept != null) {
            config.copyFrom((ScheduleInfraledConfig) kept);
        }
        return answer(handle);
    }

    /** The config text is kept as given and answered as given. */
    public static int SetAlarmTimeConfig(int handle, int channel, Response response, String config) {
        response.resp = "{\"ret\":0}";
        return keepJson(handle, channel, "alarmTime", config);
    }

    public static int GetAlarmTimeConfig(int handle, int channel, Response response) {
        return answerJson(handle, channel, "alarmTime", response);
    }

    /** The IPC volume is answered as a number in Response.result. */
    public static int GetAudioVolume(int handle, int channel, int timeout, com.fossdk.sdk.ipc.Response response) {
        response.result = keptInt(handle, channel, "volume");
        return answer(handle);
    }

    public static int PtzCmd(int handle, int command, int channel) {
        return answer(handle);
    }

    // Audio, talk, record, snapshot and playback: answered without data.

    /** Opens a channel's live stream; GetVideoData then answers its frames. */
    public static int OpenVideo(int handle, int channel, int streamType, int timeout) {
        return keep(handle, channel, "video", Boolean.TRUE);
    }

    public static int CloseVideo(int handle, int channel, int timeout) {
        return keep(handle, channel, "video", Boolean.FALSE);
    }

    /** A channel's next frame: the picture of the camera on it (see FosSdkJNI.GetVideoData). */
    public static int GetVideoData(int handle, int channel, FrameData frame, IvyIoInteger size) {
        List<DiscoveryNode> cameras = channelsOf(handle);
        if (!FosSdkJNI.isLoggedIn(handle) || channel < 0 || channel >= cameras.size() || cameras.get(channel) == null
                || !Boolean.TRUE.equals(kept(handle, channel, "video"))) {
            size.value = 0;
            return -1;
        }
        FosSdkJNI.fillFrame(cameras.get(channel), frame);
        size.value = frame.dataLen;
        return 0;
    }

    public static int OpenAudio(int handle, int streamType, int timeout, int channel) {
        return answer(handle);
    }

    public static int CloseAudio(int handle, int timeout, int channel) {
        return answer(handle);
    }

    /** No audio frame is waiting. */
    public static int GetAudioData(int handle, int channel, FrameData frame) {
        return -1;
    }

    public static int OpenTalk(int handle, int channel, int timeout) {
        return answer(handle);
    }

    public static int CloseTalk(int handle, int channel, int timeout) {
        return answer(handle);
    }

    public static int SendTalkData(int handle, byte[] data, int length, int channel) {
        return answer(handle);
    }

    /** Records a channel's live stream to path: the file holds the picture of the camera on it (as FosSdkJNI.StartRecord). */
    public static int StartRecord(int handle, int channel, String path, int type) {
        List<DiscoveryNode> cameras = channelsOf(handle);
        if (!FosSdkJNI.isLoggedIn(handle) || channel < 0 || channel >= cameras.size() || cameras.get(channel) == null) {
            return -1;
        }
        FrameData frame = new FrameData();
        FosSdkJNI.fillFrame(cameras.get(channel), frame);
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

    public static int StopRecord(int handle, int channel) {
        return answer(handle);
    }

    /** A frame is already a picture (JPEG): it is copied into picture as it is. */
    public static int SnapshotRawVideoData(int handle, byte[] frame, byte[] picture, IvyIoInteger size, int channel) {
        return FosSdkJNI.SnapshotRawVideoData(handle, frame, picture, size, 0);
    }

    public static int PausePBVideo(int handle, int timeout) {
        return answer(handle);
    }

    public static int ResumePBVideo(int handle, int timeout) {
        return answer(handle);
    }

    /** Moves the open playback to the time of day asked (PlaybackSeekArgsType0, seconds, as the NVR screens seek). */
    public static int SeekPBVideo(int handle, Object args, int timeout, int channel) {
        return args instanceof com.ivyio.sdk.PlaybackSeekArgsType0
                ? FosSdkJNI.seekPlayback(handle, ((com.ivyio.sdk.PlaybackSeekArgsType0) args).seekTime) : -1;
    }
}
