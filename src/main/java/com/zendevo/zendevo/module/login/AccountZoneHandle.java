/*
 * Looks up the zone of one account by sending two AccountZoneRequest calls for it, one built with
 * false and one with true, and reports a single outcome through AccountZoneCallback once both have
 * answered. Each response handler records a responded flag, a result code and, on success, the
 * zone the request parsed, then calls checkResult. checkResult is synchronized and returns early
 * until both flags are set, so the decision is made by whichever answer arrives last. For usable
 * zones it also saves the chosen zone with CommonUtils, and when exactly one lookup returned 0 it
 * also sets that zone on Account.
 */
package com.zendevo.zendevo.module.login;

import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import request.AccountZoneRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class AccountZoneHandle {

    private String tag = "AccountZoneHandle1";

    public AccountZoneHandle(AccountZoneCallback callback) {
        this.callback = callback;
    }

    private AccountZoneCallback callback;

    private EFosCloudZone firstZone;

    private EFosCloudZone secondZone;

    /**
     * -1 until the first lookup answers; afterwards the request's integer result on success (0, or
     * a string resource id such as account-not-activated) or 1 on network failure.
     */
    private int firstCode = -1;

    /**
     * Gate for checkResult: no callback fires until both this and secondResponded are true.
     */
    private boolean firstResponded;

    private int secondCode = -1;

    private boolean secondResponded;

    /**
     * code is only forwarded to onError: success handlers pass 0 and failure handlers pass the
     * network error, so it comes from whichever handler ran last. Example: the first lookup fails,
     * then the second succeeds with a code that matches no branch, so onError receives 0.
     */
    private synchronized void checkResult(int code) {
        if (!firstResponded || !secondResponded || callback == null) return;

        // Both lookups found the account: the device locale's country picks the zone ("CN" takes
        // the first, anything else the second). Code 2 marks a double match, and Account's zone is
        // not set here.
        if (0 == firstCode && 0 == secondCode) {
            if (ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN")){
                CommonUtils.saveZone(firstZone);
                callback.onZoneResult(firstZone, 2);
            }else{
                CommonUtils.saveZone(secondZone);
                callback.onZoneResult(secondZone, 2);
            }
        } else if (0 == firstCode && 0 != secondCode) {
            Account.getInstance().setZone(firstZone);
            CommonUtils.saveZone(firstZone);
            callback.onZoneResult(firstZone, 0);
        } else if (0 != firstCode && 0 == secondCode) {
            Account.getInstance().setZone(secondZone);
            CommonUtils.saveZone(secondZone);
            callback.onZoneResult(secondZone, 0);
        } else if (R.string.s_account_not_activation == firstCode && R.string.s_account_not_activation == secondCode) {
            if (ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN")){
                callback.onZoneResult(firstZone, R.string.s_account_not_activation);
            }else{
                callback.onZoneResult(secondZone, R.string.s_account_not_activation);
            }
        } else if (R.string.s_account_not_activation == firstCode) {
            callback.onZoneResult(firstZone, R.string.s_account_not_activation);
        } else if (R.string.s_account_not_activation == secondCode) {
            callback.onZoneResult(secondZone, R.string.s_account_not_activation);
        } else if (R.string.forgetpwd_account_not_exists == firstCode && R.string.forgetpwd_account_not_exists == secondCode) {
            callback.onZoneResult(null, R.string.forgetpwd_account_not_exists);
        } else if (1 == firstCode && 1 == secondCode) {
            callback.onError(code);
        } else if (R.string.forgetpwd_account_not_exists == firstCode && 1 == secondCode) {
            callback.onError(code);
        } else if (1 == firstCode && R.string.forgetpwd_account_not_exists == secondCode) {
            callback.onError(code);
        } else {
            callback.onError(code);
        }

    }

    /**
     * An empty or null account returns without sending anything or calling back. Both requests are
     * enqueued one after the other, and their answers may arrive in either order.
     */
    public void checkAccount(final String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        //request first
        final AccountZoneRequest firstRequest = new AccountZoneRequest(account, false);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                firstResponded = true;
                firstCode = (int) result;
                // The zone is read from the request object after it has completed, not from
                // result.
                firstZone = firstRequest.getZone();
                checkResult(0);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int result, String errorString) {
                firstResponded = true;
                // A failure stores 1 rather than the network code, which is why the error branches
                // compare against 1.
                firstCode = 1;
                checkResult(result);
            }
        }, firstRequest).build());

        //request second
        final AccountZoneRequest secondRequest = new AccountZoneRequest(account, true);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                secondResponded = true;
                secondCode = (int) result;
                secondZone = secondRequest.getZone();
                checkResult(0);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int result, String errorString) {
                secondResponded = true;
                secondCode = 1;
                checkResult(result);
            }
        }, secondRequest).build());
    }

    /**
     * Receives either a zone with a result code (0, 2 or a string resource id) or an error code,
     * never both for one checkAccount call.
     */
    public interface AccountZoneCallback {
        void onZoneResult(EFosCloudZone zone, int code);

        void onError(int code);
    }

}
