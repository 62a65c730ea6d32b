/*
 * Last step of the picture chain started in DoorbellCallActivity.create. After the rich-media URL
 * query succeeds, it checks again that the account holds both a rich-media URL and a subsign, and
 * only then starts the activity's RichMediaLoadTask for the alarm.
 */
package com.zendevo.zendevo.module.doorbell;

import network.ResponseInfo;
import network.ResponseListener;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Account;

class RichMediaCheckListener implements ResponseListener {
    final AccountQueryListener accountQueryListener;

    RichMediaCheckListener(AccountQueryListener acctQuery) {
        this.accountQueryListener = acctQuery;
    }

    public void onResponseFailed(ResponseInfo _requestInstance, int _statusCode, String _reason) {
    }

    public void onResponseSucceed(ResponseInfo _requestInstance, Object _result) {
        if(!TextUtils.isEmpty(Account.getInstance().getRichMediaUrl()) && !TextUtils.isEmpty(Account.getInstance().getSubsign())) {
            // The task is an inner class, so it is built on the activity instance; storing it lets
            // the activity cancel it later.
            this.accountQueryListener.activity.richMediaTask = this.accountQueryListener.activity.new RichMediaLoadTask(this.accountQueryListener.alarm);
            this.accountQueryListener.activity.richMediaTask.execute(new String[0]);
        }

    }
}
