/*
 * Main-thread step after FamilyMemberSaveTask: marks the tapped row in the adapter when one
 * exists, hides progress with an empty message and finishes the activity.
 */
package com.zendevo.zendevo.module.face;

class FamilyMemberUiUpdateTask implements Runnable {
    private final FamilyMemberSaveTask saveTask;

    FamilyMemberUiUpdateTask(FamilyMemberSaveTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        if (saveTask.confirmListener.activity.adapter != null) {
            saveTask.confirmListener.activity.adapter.setMarkedPosition(saveTask.confirmListener.position);
        }
        saveTask.confirmListener.activity.hideProgress("");
        saveTask.confirmListener.activity.finish();
    }
}
