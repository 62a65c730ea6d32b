/*
 * Calls the seek task's callback onSuccess with null, since a seek yields no result value.
 */
package com.zendevo.zendevo.common.sdk;

class SeekSuccessNotifier implements Runnable {

	final SeekPlaybackTask task;
	
	SeekSuccessNotifier(SeekPlaybackTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.callback.onSuccess(null);
	}
}
