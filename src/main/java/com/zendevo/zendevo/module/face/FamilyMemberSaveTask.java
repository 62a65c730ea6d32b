/*
 * Background step of the family-member confirm: writes the chosen face's base id onto the detect
 * message, then posts FamilyMemberUiUpdateTask to the activity's main handler.
 */
package com.zendevo.zendevo.module.face;

import app.db.CameraPersistence;

class FamilyMemberSaveTask implements Runnable {
    final FamilyMemberConfirmListener confirmListener;

    FamilyMemberSaveTask(FamilyMemberConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        if (confirmListener.activity.faceMessage != null) {
            CameraPersistence.updateDetectMessageBaseFaceId(confirmListener.info.getBaseId(), confirmListener.activity.faceMessage.getId());
        }
        confirmListener.activity.mainHandler.post(new FamilyMemberUiUpdateTask(this));
    }
}
