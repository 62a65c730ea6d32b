/*
 * Finishes a CGI bell type write. On success, failure or error it hides progress and calls
 * NextStep with the saved position, so the flow moves on whether or not the camera accepted the
 * change.
 */
package com.zendevo.zendevo.module.add;

import com.zendevo.zendevo.common.sdk.CameraCallback;

import log.Logger2;

class SetBellTypeCmdCallback implements CameraCallback {
    final SetBellTypeCallback parent;
    SetBellTypeCmdCallback(SetBellTypeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure() {
        parent.activity.hideProgress("");
        parent.activity.NextStep(parent.position);
    }

    @Override
    public void onSuccess(Object data) {
        // If the activity's adapter is null, the reply is dropped without hiding progress or
        // navigating.
        if (parent.activity.adapter == null)
            return;

        parent.activity.hideProgress("");
        Logger2.debug("", "setBellKeyBellType" + data.toString());
        parent.activity.NextStep(parent.position);
    }

    @Override
    public void onError(Object data, int error) {
        parent.activity.hideProgress("");
        parent.activity.NextStep(parent.position);

    }
}
