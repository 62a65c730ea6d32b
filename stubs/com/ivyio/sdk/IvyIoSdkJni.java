// Stand-in for the IvyIO device SDK's native entry class (the vendor's JNI library, not available
// here). No device is reached: it answers on the handles that the camera SDK stand-in
// (FosSdkJNI) has logged in; sendCommand keeps the JSON fields a command sends on the handle's
// device (FosSdkJNI.deviceStore), apart per command and channel, so they outlive the login; it
// answers {"ret":0,...} with the fields of the command and of the command two below it (a
// setter's getter is the next odd number up: set 26175, get 26177), so a getter answers what its
// setter set; playback and live-send calls answer success without frames. base32Encode does the
// real encoding.
package com.ivyio.sdk;

import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class IvyIoSdkJni {
    /** checkHandle's answer for a connected handle (as FosSdkJNI.CheckHandle answers it). */
    public static final int HANDLE_ONLINE = FosSdkJNI.HANDLE_CONNECTED;

    /** checkHandle's answer for a handle whose login the device refused for a wrong account. */
    public static final int HANDLE_ACCOUNT_REFUSED = 11;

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

    /** 0: a plain UID, reached without DDNS. */
    public static int getDeviceUidType(String uid) {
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
                int channel = sent.optInt("channel", 0);
                String key = "cmd:" + command + "/" + channel;
                JSONObject kept = store.get(key) instanceof String ? new JSONObject((String) store.get(key)) : new JSONObject();
                for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
                    String name = keys.next();
                    kept.put(name, sent.get(name));
                }
                if (kept.length() > 0) {
                    store.put(key, kept.toString());
                }
                JSONObject reply = new JSONObject();
                Object setter = store.get("cmd:" + (command - 2) + "/" + channel);
                if (setter instanceof String) {
                    copy(new JSONObject((String) setter), reply);
                }
                copy(kept, reply);
                addDeviceState(handle, command, reply);
                reply.put("ret", 0);
                response.resp = reply.toString();
                response.result = 0;
            } catch (JSONException e) {
                response.resp = "{\"ret\":-1}";
                response.result = -1;
            }
        }
        return 0;
    }

    /** Commands that read the device's own state answer it beside the kept fields. */
    private static void addDeviceState(int handle, int command, JSONObject reply) throws JSONException {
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

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String name = keys.next();
            to.put(name, from.get(name));
        }
    }

    public static int fireman(String sessionId, int protocol, String id, int timeout) {
        return 0;
    }

    public static int rejectVideoCall(int handle, int timeout) {
        return answer(handle);
    }

    public static int upgradeAudioFile(int handle, String filePath, IvyIoInteger progress, int timeout) {
        progress.value = 100;
        return answer(handle);
    }

    // Playback and live sending: answered without frames.

    public static int openPlayback(int handle, Object args, int timeout, int channel) {
        return answer(handle);
    }

    public static int closePlayback(int handle, Object args, int timeout, int channel) {
        return answer(handle);
    }

    /** Lists the SD card records of one day; the stand-in card holds none, so minuteMark stays empty. */
    public static int getPlaybackRecordList(int handle, Object args, PlaybackRecordListArgsType1 list, int timeout, int channel) {
        return answer(handle);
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
