/*
 * Receives the result of one face-delete request sent by
 * FamilyMemberDeleteActivity.deleteBaseInfo. On success it submits a FaceRemovalTask to the shared
 * background executor, and that task reads the activity and face stored here. A failed response is
 * ignored.
 */
package com.zendevo.zendevo.module.face;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.BaseFaceInfo;

import java.util.List;

import network.ResponseInfo;
import network.ResponseListener;

class FaceDeleteCallback
        implements ResponseListener {
    final FamilyMemberDeleteActivity activity;
    final BaseFaceInfo info;
    final List list;

    FaceDeleteCallback(FamilyMemberDeleteActivity activity, BaseFaceInfo info, List list) {
        this.activity = activity;
        this.info = info;
        this.list = list;
    }

    @Override
    public void onResponseFailed(ResponseInfo responseInfo, int code, String message) {
    }

    @Override
    public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
        ActivityStack.backgroundExecutor.submit(new FaceRemovalTask(this));
    }
}
