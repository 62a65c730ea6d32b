package com.zendevo.zendevo.common.sdk;

/**
 * Reports any nonzero stop result. The result code itself is not passed on.
 */
class NullResultFailure implements Runnable {

	final MusicStopTask task;
	
	NullResultFailure(MusicStopTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.callback.onFailure();
	}
}
