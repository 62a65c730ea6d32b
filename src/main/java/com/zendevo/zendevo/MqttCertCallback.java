/*
 * Handles the server's reply to a certificate signing request for the MQTT client. A failure goes
 * straight back to MainActivity.queryMqttClientIdAndConnect. A success is passed to the shared
 * background executor, where saveMqttClientCert verifies and stores the certificate and then
 * connects.
 */
package com.zendevo.zendevo;

import android.content.Context;

import network.ResponseInfo;
import network.ResponseListener;

import log.Logger2;

/**
 * CSR签发回调:校验并保存客户端证书
 */
class MqttCertCallback implements ResponseListener {
    private final MainActivity activity;
    private final Context context;
    /**
     * The id the CSR was built for. Verification and storage use the same id.
     */
    private final String certId;

    MqttCertCallback(MainActivity activity, Context context, String certId) {
        this.activity = activity;
        this.context = context;
        this.certId = certId;
    }

    /**
     * 证书申请失败:回到原连接流程
     */
    @Override
    public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
        Logger2.error("MainActivity", "mqtt cert: apply failed, errorCode=" + errorCode);
        activity.queryMqttClientIdAndConnect();
    }

    /**
     * 证书签发成功:放到线程池中校验并保存
     */
    @Override
    public void onResponseSucceed(ResponseInfo responseInfo, final Object response) {
        ActivityStack.backgroundExecutor.submit(new CertTask(this, response));
    }

    /**
     * Carries the callback and the response into the executor, so the verification and file save
     * run off the thread that delivered the reply.
     */
    private static class CertTask implements Runnable {
        private final MqttCertCallback callback;
        private final Object response;

        CertTask(MqttCertCallback callback, Object response) {
            this.callback = callback;
            this.response = response;
        }

        @Override
        public void run() {
            callback.activity.saveMqttClientCert(callback.context, callback.certId, response);
        }
    }
}
