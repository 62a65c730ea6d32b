/*
 * An activation result callback that treats success and failure the same: it calls
 * onBackPressedOnAndroid on the query callback's activity only when that callback's finishOnResult
 * flag is set.
 */
package com.zendevo.zendevo.module.pay;

import net.ActivateResultCallback;

class GrantRichCallback implements ActivateResultCallback {
	GrantRichCallback(ThirdWebGrantQueryCallback queryCallback)
	{
		this.queryCallback = queryCallback;
	}

	final ThirdWebGrantQueryCallback queryCallback;

	@Override public void onSuccess() {
		if(queryCallback.finishOnResult) {
			queryCallback.activity.onBackPressedOnAndroid();
		}
	}

	@Override public void onFailure() {
		if(queryCallback.finishOnResult) {
			queryCallback.activity.onBackPressedOnAndroid();
		}
	}
}
