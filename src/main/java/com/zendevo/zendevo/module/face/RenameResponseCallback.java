/*
 * Receives the result of the rename request and updates the activity, reaching it through the
 * success runnable, the worker and the confirm listener. Both outcomes hide the progress shown
 * before the request was sent.
 */
package com.zendevo.zendevo.module.face;

import android.widget.TextView;

import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.ivyiot.IvySmart.R;

import network.ResponseInfo;
import network.ResponseListener;

class RenameResponseCallback implements ResponseListener {
    final RenameSuccessRunnable runnable;

    RenameResponseCallback(RenameSuccessRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResponseFailed(ResponseInfo response, int errorCode, String errorMsg) {
        runnable.worker.listener.activity.hideProgress("");
        // Error code 10018 gets its own name message; every other failure code shows the generic
        // network error.
        if (errorCode != 10018) {
            ToastUtil.showCenterToast(R.string.network_error);
        } else {
            ToastUtil.showCenterToast(R.string.face_take_family_name_not_same);
        }
    }

    @Override
    public void onResponseSucceed(ResponseInfo response, Object result) {
        runnable.worker.listener.activity.hideProgress("");
        TextView faceName = runnable.worker.listener.activity.tv_family_base_face_name;
        // Shows the submitted name, the same one the worker stored locally.
        if (faceName != null) {
            faceName.setText(runnable.worker.newName);
        }
    }
}
