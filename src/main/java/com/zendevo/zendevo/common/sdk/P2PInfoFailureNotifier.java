/*
 * Calls the P2P info task's callback onFailure after a nonzero read result; the callback must be
 * non-null.
 */
package com.zendevo.zendevo.common.sdk;

class P2PInfoFailureNotifier implements Runnable {

	final P2PInfoTask task;

	P2PInfoFailureNotifier(P2PInfoTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		final CameraCallback callback = task.callback;
		callback.onFailure();
	}
}
