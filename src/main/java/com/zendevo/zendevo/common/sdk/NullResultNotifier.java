/*
 * Calls the task callback's onSuccess with null; the callback is dereferenced unchecked and must
 * be non-null.
 */
package com.zendevo.zendevo.common.sdk;

class NullResultNotifier implements Runnable {

	final SetMusicPlayPreTask task;
	
	NullResultNotifier(SetMusicPlayPreTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.callback.onSuccess(null);
	}
}
