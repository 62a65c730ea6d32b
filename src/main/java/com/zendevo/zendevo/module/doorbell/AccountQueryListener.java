/*
 * Continues loading the alarm picture when the account lacks a rich-media URL or subsign. After
 * the subsign query succeeds, it asks for the rich-media URL for the alarm's MAC and passes the
 * activity and alarm on to RichMediaCheckListener. A failed query loads no picture.
 */
package com.zendevo.zendevo.module.doorbell;

import request.RichMediaUrlRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import com.zendevo.zendevo.entity.MessageAlarm;

class AccountQueryListener implements ResponseListener {
    final DoorbellCallActivity activity;
    final MessageAlarm alarm;

    AccountQueryListener(DoorbellCallActivity act, MessageAlarm albm) {
        this.activity = act;
        this.alarm = albm;
    }

    public void onResponseFailed(ResponseInfo _requestInstance, int _statusCode, String _reason) {
    }

    public void onResponseSucceed(ResponseInfo _requestInstance, Object _result) {
        RichMediaUrlRequest request = new RichMediaUrlRequest(this.alarm.getMac());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new RichMediaCheckListener(this), request).build());
    }
}
