/*
 * Seeks a running playback to a given position and reports the result through the seek notifiers
 * on the main handler. run logs in, builds one of two seek argument types depending on
 * useLongSeek, and passes it with pbIndex to the native seek call. Every notification is posted
 * only when a callback was supplied, so a null callback makes the seek fire and forget.
 */
package com.zendevo.zendevo.common.sdk;

import android.util.Log;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.PlaybackSeekArgs;
import com.ivyio.sdk.PlaybackSeekArgsType0;
import com.ivyio.sdk.PlaybackSeekArgsType3;

import log.Logger2;

class SeekPlaybackTask implements Runnable {

    final FosSDKMethodImpl impl;
    final Camera camera;
    final boolean useLongSeek;
    final long seekTime;
    final int pbIndex;
    final CameraCallback callback;

    SeekPlaybackTask(FosSDKMethodImpl impl, Camera camera, boolean useLongSeek, long seekTime,
            int pbIndex, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.useLongSeek = useLongSeek;
        this.seekTime = seekTime;
        this.pbIndex = pbIndex;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            PlaybackSeekArgs seekArgs = null;
            // useLongSeek picks the argument type that keeps the full long seekTime; the other
            // type stores it as an int.
            if (useLongSeek) {
                seekArgs = new PlaybackSeekArgsType0();
                ((PlaybackSeekArgsType0) seekArgs).seekTime = seekTime;
                Logger2.error("FosSDKMethodImpl", "seek positon:" + seekTime);
            } else {
                // The int cast keeps only the low 32 bits, so a seekTime above Integer.MAX_VALUE
                // wraps to a different, possibly negative position.
                seekArgs = new PlaybackSeekArgsType3();
                ((PlaybackSeekArgsType3) seekArgs).seekTime = (int) seekTime;
                Log.e("seek--", seekTime + "positon");
            }

            int result = FosSdkJNI.SeekPBVideo(camera.getHandlerNO(), seekArgs, pbIndex);

            Logger2.debug("FosSDKMethodImpl", "seekSDPlayBackVideo result=" + result);

            Log.e("seek--", result + "res");
            if (callback != null) {
                if (result == 0) {
                    impl.mainHandler.post(new SeekSuccessNotifier(this));
                } else {
                    impl.mainHandler.post(new SeekFailureNotifier(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "seekSDPlayBackVideo loginResult=" + loginResult);
            if (callback != null) {
                impl.mainHandler.post(new SeekLoginFailureNotifier(this, loginResult));
            }
        }
    }
}
