/*
 * Runs after the device connection is released on the repeat-UID path; on success it writes the
 * full real UID, any @ suffix included, to the discovery node's IP and port and continues in
 * RepeatUidLoginCallback.
 */
package com.zendevo.zendevo.module.add.presenter;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.ivyio.sdk.DiscoveryNode;

class RepeatUidCallback implements CameraCallback {
    final DiscoveryNode discoveryNode;
    final String realUid;
    final DevInfoCallback devInfoCallback;

    RepeatUidCallback(DevInfoCallback devInfoCallback, DiscoveryNode discoveryNode, String realUid) {
        this.devInfoCallback = devInfoCallback;
        this.discoveryNode = discoveryNode;
        this.realUid = realUid;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(Object result) {
        devInfoCallback.presenter.cameraSdk.writeUid(discoveryNode.ip, discoveryNode.port,
                realUid, new RepeatUidLoginCallback(this));
    }

    @Override
    public void onError(Object result, int code) {
    }
}
