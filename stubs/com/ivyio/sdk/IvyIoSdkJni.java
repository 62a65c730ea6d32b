// Stand-in for the IvyIO device SDK's native entry class (the vendor's JNI library, not available
// here). No device is reached: it answers on the handles that the camera SDK stand-in
// (FosSdkJNI) has logged in; sendCommand keeps
// the JSON fields each command sends per handle and answers {"ret":0,...} with every field kept so
// far, so a getter answers what its setter set; playback and live-send calls answer success
// without frames. base32Encode does the real encoding.
package com.ivyio.sdk;

import com.fossdk.sdk.ipc.FosSdkJNI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IvyIoSdkJni {
    /** checkHandle's answer for a connected handle. */
    public static final int HANDLE_ONLINE = 11;

    private static final Map<Integer, JSONObject> KEPT = new HashMap<>();

    private static int answer(int handle) {
        return FosSdkJNI.isLoggedIn(handle) ? 0 : -1;
    }

    public static int checkHandle(int handle) {
        return FosSdkJNI.isLoggedIn(handle) ? HANDLE_ONLINE : 0;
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
        synchronized (KEPT) {
            JSONObject kept = KEPT.get(handle);
            if (kept == null) {
                kept = new JSONObject();
                KEPT.put(handle, kept);
            }
            try {
                if (json != null && json.trim().startsWith("{")) {
                    JSONObject sent = new JSONObject(json);
                    for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        kept.put(key, sent.get(key));
                    }
                }
                JSONObject reply = new JSONObject(kept.toString());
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
