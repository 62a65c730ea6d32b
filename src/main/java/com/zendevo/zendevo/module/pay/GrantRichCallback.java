package com.zendevo.zendevo.module.pay;

import net.ActivateResultCallback;

class GrantRichCallback implements ActivateResultCallback {
	GrantRichCallback(ThirdWebGrantQueryCallback queryCallback)
	{
		this.queryCallback = queryCallback;
	}

	final ThirdWebGrantQueryCallback queryCallback;

	@Override public void onActivateDone() {
		if(queryCallback.finishOnResult) {
			queryCallback.activity.onBackPressedOnAndroid();
		}
	}

	@Override public void onActivateFailed() {
		if(queryCallback.finishOnResult) {
			queryCallback.activity.onBackPressedOnAndroid();
		}
	}
}
