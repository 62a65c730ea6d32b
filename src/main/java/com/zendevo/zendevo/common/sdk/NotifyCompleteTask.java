package com.zendevo.zendevo.common.sdk;

/**
 * Always reports onFailure() to the callback; a null callback makes it a no-op.
 */
class NotifyCompleteTask implements Runnable {
	private final CameraCallback callback;

	NotifyCompleteTask(CameraCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.onFailure();
		}
	}
}
