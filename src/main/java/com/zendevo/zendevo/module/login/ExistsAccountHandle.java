/*
 * Runs the same paired AccountZoneRequest lookup as the zone handler and reports through
 * ExistsAccountCallback, but only informs the caller: nothing is saved and Account is not touched.
 * Both handlers record their flag, code and zone and call checkResult, which waits for both
 * answers before choosing an outcome. When both lookups return 0 the first zone is reported with
 * code 2 regardless of locale; the locale only decides between zones when both report an account
 * that is not activated.
 */
package com.zendevo.zendevo.module.login;

import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.ivyiot.IvySmart.R;

import request.AccountZoneRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class ExistsAccountHandle {

    private String tag = "ExistsAccountHandle";

    public ExistsAccountHandle(ExistsAccountCallback callback) {
        this.callback = callback;
    }

    private ExistsAccountCallback callback;

    private EFosCloudZone firstZone;

    private EFosCloudZone secondZone;

    /**
     * -1 until answered; then the lookup's integer result, or 1 when the request itself failed.
     */
    private int firstCode = -1;

    private boolean firstResponded;

    private int secondCode = -1;

    private boolean secondResponded;

    /**
     * Synchronized because the two responses can each call in; only the call that finds both flags
     * set goes on to pick a result. code is 0 from a success handler or the network error from a
     * failure handler, and reaches only onError.
     */
    private synchronized void checkResult(int code) {
        if (!firstResponded || !secondResponded || callback == null) return;

        // Double match: code 2 with the first zone, without checking the locale.
        if (0 == firstCode && 0 == secondCode) {
            callback.onZoneResult(firstZone, 2);
        } else if (0 == firstCode && 0 != secondCode) {
            callback.onZoneResult(firstZone, 0);
        } else if (0 != firstCode && 0 == secondCode) {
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
     * Nothing is sent for an empty or null account, so the callback never fires in that case.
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
                firstZone = firstRequest.getZone();
                checkResult(0);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int result, String errorString) {
                firstResponded = true;
                // 1 stands for a transport failure in the comparisons above; the real error code
                // travels only in the checkResult argument.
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

    public interface ExistsAccountCallback {
        void onZoneResult(EFosCloudZone zone, int code);

        void onError(int code);
    }

}
