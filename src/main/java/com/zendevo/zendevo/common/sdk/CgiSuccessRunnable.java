/*
 * Delivers the whole raw CGI reply text, not just the extracted result code, to the callback's
 * onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

class CgiSuccessRunnable implements Runnable {

    final DoCgiTask task;
    final String    result;

    CgiSuccessRunnable(DoCgiTask task, String result) {
        this.task   = task;
        this.result = result;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.result);
    }

}
