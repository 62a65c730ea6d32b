/*
 * Receives the pedestrian detection config that collectMotionConfig requests and reports it for
 * the camera's MAC. Failures and errors are ignored, and the stored presenter is not used by the
 * shown methods.
 */
package com.zendevo.zendevo.module.live.presenter;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import log.AddReport;

class PedestrianConfigCallback implements CameraCallback {
    final LiveVideoCallPresenter presenter;
    final Camera camera;

    PedestrianConfigCallback(LiveVideoCallPresenter presenter, Camera camera) {
        this.presenter = presenter;
        this.camera = camera;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(Object data) {
        // A null config sends nothing. Otherwise the six values are joined as "key:value" pairs
        // separated by "|" and reported under getPedestrianDetectConfig.
        PedestrianDetectConfig config = (PedestrianDetectConfig) data;
        if (config != null) {
            StringBuilder strings = new StringBuilder();
            strings.append("isEnable:");
            strings.append(config.isEnable);
            strings.append("|isTrackEnable:");
            strings.append(config.isTrackEnable);
            strings.append("|linkage:");
            strings.append(config.linkage);
            strings.append("|sensitivity:");
            strings.append(config.sensitivity);
            strings.append("|snapInterval:");
            strings.append(config.snapInterval);
            strings.append("|triggerInterval:");
            strings.append(config.triggerInterval);
            AddReport.report(this.camera.getMacAddr(), "getPedestrianDetectConfig", strings.toString());
        }
    }

    @Override
    public void onError(Object data, int errorCode) {
    }
}
