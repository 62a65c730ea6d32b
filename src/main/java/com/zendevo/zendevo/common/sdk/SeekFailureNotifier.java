/*
 * Calls onFailure on the seek task's callback when the native seek returns a nonzero result.
 */
package com.zendevo.zendevo.common.sdk;

class SeekFailureNotifier implements Runnable {

	final SeekPlaybackTask task;
	
	SeekFailureNotifier(SeekPlaybackTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.callback.onFailure();
	}
}
