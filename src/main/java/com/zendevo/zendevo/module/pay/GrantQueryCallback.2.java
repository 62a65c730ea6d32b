package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.entity.Camera;

import net.CameraActivator;
import net.ResponseInfo;
import net.ResponseListener;

class GrantQueryCallback implements ResponseListener {
    GrantQueryCallback(ThirdWebActivity act, Camera camera, boolean toFinish)
    {
        this.activity = act;
        this.camera = camera;
        this.finishOnResult = toFinish;
    }


    @Override public void onResponseFailed(ResponseInfo responseInfo, int serviceStatusCode, String desc) {
        if(finishOnResult) {
            activity.onBackPressedOnAndroid();
        }
    }

    @Override public void onResponseSucceed(ResponseInfo response, Object t) {
        CameraActivator activator = new CameraActivator();

        activator.activateStoreService(this.camera, new GrantStoreCallback(this));
        
        activator.activateRichService(this.camera, new GrantRichCallback(this));
    }

    final ThirdWebActivity activity;
    final Camera camera;
    final boolean finishOnResult;
}
