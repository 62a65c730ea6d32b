/*
 * Logs in, fills a fresh MusicPlayStateInfo through the native GetMusicPlayState call, logs every
 * field, and posts a success, failure or login-error runnable to impl.mainHandler depending on the
 * login and query result codes.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;

import log.Logger2;

/**
 * <p>说明: 获取音乐播放状态</p>
 * <p>功能: 获取音乐播放状态</p>
 */

class GetMusicPlayStateTask implements Runnable {
    final Camera camera;
    final CameraCallback callback;
    private final FosSDKMethodImpl impl;

    GetMusicPlayStateTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "GetMusicPlayState start.");
            MusicPlayStateInfo state = new MusicPlayStateInfo();
            // A nonzero return posts MusicPlayStateFailure; only zero hands the filled state
            // object to MusicPlayStateSuccess.
            int result = FosSdkJNI.GetMusicPlayState(camera.getHandlerNO(), state);
            Logger2.debug("FosSDKMethodImpl", "GetMusicPlayState end.result=" + result +
                    "\nmusicTotal=" + state.musicTotal +
                    "\nmode=" + state.mode +
                    "\nindex=" + state.index +
                    "\nisPlaying=" + state.isPlaying +
                    "\nlistName=" + state.listName);
            // With no callback the query is still made and logged, but nothing is posted.
            if(callback != null) {
                if(result != 0) {
                    impl.mainHandler.post(new MusicPlayStateFailure(this));
                } else {
                    impl.mainHandler.post(new MusicPlayStateSuccess(this, state));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "getMusicPlayState loginResult=" + loginResult);
            // Posted without the callback check used on the query path.
            impl.mainHandler.post(new MusicPlayStateError(this, loginResult));
        }
    }
}
