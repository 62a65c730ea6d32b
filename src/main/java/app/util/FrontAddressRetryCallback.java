/*
 * Last step of the retry chain. After the front-address retry request succeeds, it chooses the
 * global or domestic retry URL from ActivityStack.isGlobal and queues a RetryLoginRequest built
 * from the owner's param and access address.
 */
package app.util;

import com.zendevo.zendevo.ActivityStack;

import request.RetryLoginRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

class FrontAddressRetryCallback implements ResponseListener {

    final AccessAddressRetryCallback owner;

    FrontAddressRetryCallback(AccessAddressRetryCallback accessAddressCallback) {
        owner = accessAddressCallback;
    }

    @Override
    public void onResponseFailed(ResponseInfo responseInfo, int errCode, String errMsg) {

    }

    @Override
    public void onResponseSucceed(ResponseInfo responseInfo, Object param) {

        log.Logger2.info("", "\u83b7\u53d6\u524d\u7f6e\u5730\u5740OK\uff0c\u51c6\u5907login");

        String frontAddress = ActivityStack.isGlobal ? UrlBuilder.globalRetryUrl : UrlBuilder.domesticRetryUrl;
        RetryLoginRequest retry = new RetryLoginRequest(frontAddress, owner.param, owner.accessAddress);
        // The request is sent with a null listener, so neither success nor failure of the retry is
        // observed here.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, retry).build());

    }

}
