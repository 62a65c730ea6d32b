/*
 * Starts downloading one recorded clip from the NVR to a local path on a worker and reports back
 * through impl's mainHandler. The steps run in a fixed order: log in, close playback on the
 * channel, cancel any download in progress, then start the new one. Each outcome is posted as a
 * small Runnable that reads this task's callback and nvr fields.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.gson.Gson;
import com.ivyio.sdk.ClosePlaybackArgsType0;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.IvyIoSdkJni;

import channel.ChannelMapper;

import log.Logger2;

class DownloadPlaybackRecordTask implements Runnable {
    final SdkCallback callback;
    final int channel;
    final FosNVRMethodImplToNVR impl;
    final NVR nvr;
    final String dstPath;
    final DownloadRecord record;

    DownloadPlaybackRecordTask(FosNVRMethodImplToNVR impl2, NVR nvr2, int channel2, DownloadRecord record2, String dstPath2, SdkCallback callback2) {
        this.impl = impl2;
        this.nvr = nvr2;
        this.channel = channel2;
        this.record = record2;
        this.dstPath = dstPath2;
        this.callback = callback2;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = this.nvr.login();
        // A nonzero login code skips every SDK call and goes to onLoginError along with the nvr.
        if (loginResult == 0) {
            ClosePlaybackArgsType0 closePlaybackArgsType0 = new ClosePlaybackArgsType0();
            Logger2.info(this.impl.logTag, "closeDiskFosNVRPlaybackVideo before,StartTime");
            // The close result is only logged, so a failure here does not stop the download
            // attempt. Only this call uses the mapped channel number.
            int result = IvyIoSdkJni.closePlayback(this.nvr.getSDKHandler(), closePlaybackArgsType0, 10000, ChannelMapper.mapChannel(this.channel));
            Logger2.info(this.impl.logTag, "closeDiskFosNVRPlaybackVideo after,result=" + result);
            Logger2.info(this.impl.logTag, "downloadRecordIvyCancel start.");
            // Cancels any download already running on this handle before the new start, and its
            // outcome is not checked.
            FosSdkJNI.stopDownloadIPCRecordIvy(this.nvr.getSDKHandler());
            Logger2.info(this.impl.logTag, "downloadRecordIvyCancel end. ");
            Logger2.info(this.impl.logTag, "downloadRecordIvy start." + new Gson().toJson(this.record) + " dstPath " + this.dstPath);
            int downloadResult = FosSdkJNI.startDownloadIPCRecordIvy(this.nvr.getSDKHandler(), this.record, this.dstPath, 60000);
            Logger2.info(this.impl.logTag, "downloadRecordIvy end. result=" + downloadResult);
            // Zero leads to onResult(null), and any other code leads to onError(null, -1). The
            // SDK's own code appears only in the log.
            if (downloadResult == 0) {
                this.impl.mainHandler.post(new DownloadRecordStarted(this));
            } else {
                this.impl.mainHandler.post(new DownloadRecordFailed(this));
            }
        } else {
            Logger2.error(this.impl.logTag, "downloadRecordIvy loginResult=" + loginResult);
            this.impl.mainHandler.post(new DownloadRecordLoginFailed(this, loginResult));
        }
    }
}
