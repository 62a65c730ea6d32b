package com.zendevo.zendevo.common.sdk;

/**
 * Reports a stop command that returned 0 as success with a null payload.
 */
class NullResultSuccess implements Runnable {

	final MusicStopTask task;

	NullResultSuccess(MusicStopTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.callback.onSuccess(null);
	}
	
}
