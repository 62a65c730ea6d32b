/*
 * Handles a grant query's result for one camera on behalf of ThirdWebActivity. On success it
 * starts the cloud-record activation and then the rich-media activation, each with its own
 * callback that holds this object. On failure it leaves the page only when finishOnResult is true.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.entity.Camera;

import net.CameraActivator;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * ThirdWebActivity's grant query: on success it activates the store and rich-media services;
 * toFinish picks whether the page closes on failure.
 */
class ThirdWebGrantQueryCallback implements ResponseListener {
    ThirdWebGrantQueryCallback(ThirdWebActivity act, Camera camera, boolean toFinish)
    {
        this.activity = act;
        this.camera = camera;
        this.finishOnResult = toFinish;
    }


    @Override public void onResponseFailed(ResponseInfo responseInfo, int serviceStatusCode, String desc) {
        if(finishOnResult) {
            // With toFinish false, a failure does nothing here and the page stays open.
            activity.onBackPressedOnAndroid();
        }
    }

    @Override public void onResponseSucceed(ResponseInfo response, Object t) {
        // One activator serves both requests.
        CameraActivator activator = new CameraActivator();

        activator.activateCloudRecord(this.camera, new GrantStoreCallback(this));
        
        activator.activateRichMedia(this.camera, new GrantRichCallback(this));
    }

    final ThirdWebActivity activity;
    final Camera camera;
    final boolean finishOnResult;
}
