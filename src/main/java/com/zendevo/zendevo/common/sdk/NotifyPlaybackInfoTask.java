/*
 * Hands the PlaybackVideoInfo captured at construction to the callback's onResult, without
 * checking the info for null. Nothing happens when the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.PlaybackVideoInfo;

class NotifyPlaybackInfoTask implements Runnable {
    final SdkCallback callback;
    final FosNVRMethodImplToNVR impl;
    final PlaybackVideoInfo info;

    NotifyPlaybackInfoTask(FosNVRMethodImplToNVR impl2, SdkCallback callback2, PlaybackVideoInfo info2) {
        this.impl = impl2;
        this.callback = callback2;
        this.info = info2;
    }

    @Override // java.lang.Runnable
    public void run() {
        SdkCallback sdkCallback = this.callback;
        if (sdkCallback != null) {
            sdkCallback.onResult(this.info);
        }
    }
}
