package com.zendevo.zendevo.module.face;

import android.app.Dialog;
import android.view.View;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.BaseFaceInfo;

/**
 * Confirm button of the "mark as this family member" dialog: closes the dialog, shows progress and
 * saves the link off the UI thread (FamilyMemberSaveTask), which then highlights the member and
 * closes the screen.
 */
class FamilyMemberConfirmListener implements View.OnClickListener {
    final FaceMarkActivity activity;
    final Dialog dialog;
    final BaseFaceInfo info;
    final int position;

    FamilyMemberConfirmListener(FaceMarkActivity activity, Dialog dialog, BaseFaceInfo info, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showProgress();
        ActivityStack.backgroundExecutor.submit(new FamilyMemberSaveTask(this));
    }
}
