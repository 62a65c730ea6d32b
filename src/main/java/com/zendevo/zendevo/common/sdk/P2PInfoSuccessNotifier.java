/*
 * Hands the P2PInfo filled by the native read to the callback's onSuccess; the callback is
 * dereferenced directly and must be non-null.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.P2PInfo;

class P2PInfoSuccessNotifier implements Runnable {

	final P2PInfoTask task;
	final P2PInfo info;

	P2PInfoSuccessNotifier(P2PInfoTask task, final P2PInfo info) {
		this.task = task;
		this.info = info;
	}

	@Override
	public void run() {
		final CameraCallback callback = task.callback;
		callback.onSuccess(info);
	}

}
