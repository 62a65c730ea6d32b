/*
 * Receives the cloud-record activation result started by GrantQueryCallback and leaves the payment
 * page on success and failure alike, but only when the query was made with finishOnFailure.
 */
package com.zendevo.zendevo.module.pay;

import net.ActivateResultCallback;

class GrantPopupFirstListener implements ActivateResultCallback {

    final GrantQueryCallback queryCallback;

    GrantPopupFirstListener(GrantQueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void onSuccess() {
        if (queryCallback.finishOnFailure) {
            queryCallback.activity.onBackPressedOnAndroid();
        }
    }

    @Override
    public void onFailure() {
        if (queryCallback.finishOnFailure) {
            queryCallback.activity.onBackPressedOnAndroid();
        }
    }
}
