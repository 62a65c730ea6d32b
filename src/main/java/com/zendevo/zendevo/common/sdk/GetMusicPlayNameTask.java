/*
 * Logs in, asks the camera for the first 50 entries of the music list named in a previously
 * fetched play state, and picks out the current track's name from keys "music0", "music1" and so
 * on. The index of that key is derived from info.mode, info.index and info.musicTotal. The name
 * goes to onSuccess, any missing data or exception to onFailure, and a failed login code to
 * onError, each posted through impl.mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;

import command.CameraCommandSender;

import java.util.HashMap;
import java.util.Map;

import log.Logger2;

import org.json.JSONObject;

/**
 * <p>说明: 获取播放音乐名称</p>
 * <p>功能: 获取播放音乐名称</p>
 */

class GetMusicPlayNameTask implements Runnable {
    private final Camera camera;
    /**
     * Supplies listName, index, mode and musicTotal; run() reads these fields but never changes
     * them.
     */
    private final MusicPlayStateInfo info;
    private final CameraCallback callback;
    private final FosSDKMethodImpl impl;

    GetMusicPlayNameTask(FosSDKMethodImpl impl, Camera camera, MusicPlayStateInfo info, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if(loginResult == 0) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("musicListName", info.listName);
                // Only entries 0 to 49 are requested, so a derived index of 50 or more finds no
                // key and ends in Failure.
                params.put("startNo", 0);
                params.put("musicNum", 50);
                String paramString = new JSONObject(params).toString();
                JSONObject jsonObject = CameraCommandSender.send(camera.getHandlerNO(), 24073, paramString);
                if (jsonObject != null && !jsonObject.isNull("ret")) {
                    Logger2.debug("FosSDKMethodImpl", "getMusicPlayName result=" + jsonObject.toString());
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        if (!jsonObject.isNull("musicListName")) {
                            jsonObject.getString("musicListName");
                        }
                        // the reported index points one past the current track unless mode is 2
                        int index = info.index;
                        // Worked example: mode 1 with index 3 gives "music2"; mode 1 with index 0
                        // and musicTotal 5 wraps to "music4"; mode 2 with index 3 stays "music3".
                        // With musicTotal 0 and index 0 the key becomes "music-1", which is
                        // absent, so Failure is posted.
                        if (info.mode != 2) {
                            if (index == 0) {
                                index = info.musicTotal - 1;
                            } else {
                                --index;
                            }
                        }
                        if (!jsonObject.isNull("music" + index)) {
                            String musicName = jsonObject.getString("music" + index);
                            impl.mainHandler.post(new Success(this, musicName));
                            // Returning here skips the Failure post below, so exactly one outcome
                            // is posted per successful login.
                            return;
                        }
                    }
                }
            } catch ( Exception e) {
                e.printStackTrace();
            }
            impl.mainHandler.post(new Failure(this));
        } else {
            Logger2.error("FosSDKMethodImpl", "getMusicPlayName loginResult=" + loginResult);
            impl.mainHandler.post(new LoginFailure(this, loginResult));
        }
    }

    class LoginFailure implements Runnable {
        private final GetMusicPlayNameTask parent;
        private final int loginResult;

        LoginFailure(GetMusicPlayNameTask parent, int loginResult) {
            this.parent = parent;
            this.loginResult = loginResult;
        }

        @Override
        public void run() {
            parent.callback.onError(parent.camera, loginResult);
        }
    }

    class Failure implements Runnable {
        private final GetMusicPlayNameTask parent;

        Failure(GetMusicPlayNameTask parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.callback.onFailure();
        }
    }

    class Success implements Runnable {
        private final GetMusicPlayNameTask parent;
        private final String musicName;

        Success(GetMusicPlayNameTask parent, String musicName) {
            this.parent = parent;
            this.musicName = musicName;
        }

        @Override
        public void run() {
            parent.callback.onSuccess(musicName);
        }
    }
}
