package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

/**
 * <p>Description:  将 ts 格式转换到 Mp4 格式的 Task.  </p>
 */
class TransformTsToMp4Task implements Runnable {

    final FosSDKMethodImpl owner;

    final String inputPath;

    final String outputPath;

    final int mode;

    final CameraCallback callback;

    int result;

    TransformTsToMp4Task(FosSDKMethodImpl owner, String inputPath, String outputPath, int mode, CameraCallback callback) {
        this.owner = owner;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger2.debug("FosSDKMethodImpl", "transform start.");
        // No camera login is needed here. The done task reports the result either way.
        result = FosSdkJNI.TS2MP4(inputPath, outputPath, mode);
        Logger2.debug("FosSDKMethodImpl", "transform end.");
        owner.mainHandler.post(new TransformTsToMp4DoneTask(this));

    }
}
