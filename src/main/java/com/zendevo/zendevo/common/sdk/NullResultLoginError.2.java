package com.zendevo.zendevo.common.sdk;

/**
 * Passes the camera and the raw nonzero login code to onLoginFailure.
 */
class NullResultLoginError implements Runnable {

	final MusicStopTask task;
	final int loginResult;
	
	NullResultLoginError(MusicStopTask task, int loginResult) {
		this.task = task;
		this.loginResult = loginResult;
	}
	
	@Override
	public void run() {
		task.callback.onLoginFailure(task.camera, loginResult);
	}
}
