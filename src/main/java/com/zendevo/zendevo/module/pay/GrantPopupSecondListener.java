/*
 * Receives the rich-media activation result started by GrantQueryCallback, and like the
 * cloud-record listener leaves the page on either outcome only when finishOnFailure is set.
 */
package com.zendevo.zendevo.module.pay;

import net.ActivateResultCallback;

class GrantPopupSecondListener implements ActivateResultCallback {


    final GrantQueryCallback queryCallback;

    GrantPopupSecondListener(GrantQueryCallback queryCallback) {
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
