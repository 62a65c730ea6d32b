/*
 * Passes the task's camera and the nonzero login result to onError; the task posts this only when
 * a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class SeekLoginFailureNotifier implements Runnable {

	final SeekPlaybackTask task;
	final int loginResult;
	
	SeekLoginFailureNotifier(SeekPlaybackTask task, int loginResult) {
		this.task = task;
		this.loginResult = loginResult;
	}
	
	@Override
	public void run() {
		task.callback.onError(task.camera, loginResult);
	}
}
