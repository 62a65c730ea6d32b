/*
 * Calls onFailure when DoCgiTask got a CGI reply but the reply's result code was not "0".
 */
package com.zendevo.zendevo.common.sdk;

class CgiErrorResultRunnable implements Runnable {

    final DoCgiTask task;

    CgiErrorResultRunnable(DoCgiTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }

}
