/*
 * Runnable that logs the camera in, then closes and reopens its playback session through the
 * native SDK, and reports the outcome by posting exactly one of three notification tasks to impl's
 * main handler. A failed login skips both native calls. Each notifier is built from this task
 * itself.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.ClosePlaybackArgsType0;
import com.ivyio.sdk.OpenPlaybackArgsType0;

import channel.ChannelMapper;

import log.Logger2;

/**
 * Restarts playback by closing the current playback session and then opening it again with
 * openArgs.
 */
class ResetPlaybackVideoTask implements Runnable {

    /**
     * Supplies mainHandler, the only route by which results leave this task.
     */
    final FosSDKMethodImpl impl;
    final int channel;
    final Camera camera;
    final OpenPlaybackArgsType0 openArgs;
    final CameraCallback callback;

    ResetPlaybackVideoTask(FosSDKMethodImpl impl, int channel, Camera camera, OpenPlaybackArgsType0 openArgs, CameraCallback callback) {
        this.impl = impl;
        this.channel = channel;
        this.camera = camera;
        this.openArgs = openArgs;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The channel is mapped here. OpenPBVideo receives the mapped number, not the raw channel.
        final int channelNo = ChannelMapper.mapChannel(channel);
        // Only 0 counts as success; any other value, for example -1, is passed unchanged to
        // NotifyPlaybackVideoLoginFailed.
        int loginResult = camera.login();
        if (loginResult == 0) {
            // An empty, freshly built argument object; nothing is set on it before the close call.
            ClosePlaybackArgsType0 closeArgs = new ClosePlaybackArgsType0();
            Logger2.info("FosSDKMethodImpl", "resetPlayBackVideoIVY FosSdkJNI.closePBVideo before handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid());
            // The close result is only logged. The reopen runs either way.
            int result = FosSdkJNI.ClosePBVideo(camera.getHandlerNO(), 30000, closeArgs);
            Logger2.info("FosSDKMethodImpl", "resetPlayBackVideoIVY FosSdkJNI.closePBVideo after handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid() + ",result==" + result);
            Logger2.info("FosSDKMethodImpl", "resetPlayBackVideoIVY FosSdkJNI.openPBVideo before handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid());
            // Reuses the same handler number as the close call, so the reopen targets the session
            // that was just closed.
            int result1 = FosSdkJNI.OpenPBVideo(camera.getHandlerNO(), channelNo, openArgs, 30000);
            Logger2.info("FosSDKMethodImpl", "resetPlayBackVideoIVY FosSdkJNI.openPBVideo after handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid() + ",result==" + result1);
            // Only the reopen result decides between success and failure.
            if (result1 == 0) {
                // Results are posted rather than called directly, so the notifiers run on whatever
                // thread mainHandler serves.
                impl.mainHandler.post(new NotifyPlaybackVideoReset(this));
            } else {
                impl.mainHandler.post(new NotifyPlaybackVideoResetFailed(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "resetPlayBackVideoIVY loginResult=" + loginResult);
            impl.mainHandler.post(new NotifyPlaybackVideoLoginFailed(this, loginResult));
        }
    }
}
