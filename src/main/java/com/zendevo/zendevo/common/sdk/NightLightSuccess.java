/*
 * Confirms that SetNightLightState returned 0. onSuccess receives null, and NightLightTask posts
 * this only with a callback.
 */
package com.zendevo.zendevo.common.sdk;

class NightLightSuccess implements Runnable {
    final NightLightTask task;

    NightLightSuccess(NightLightTask nightLightTask) {
        this.task = nightLightTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.callback.onSuccess(null);
    }
}
