/*
 * Last step of the login chain. When the front-address request succeeds, it picks the global or
 * domestic login URL from ActivityStack.isGlobal and queues a PushLoginRequest carrying the
 * owner's param and access address.
 */
package app.util;

import com.zendevo.zendevo.ActivityStack;

import request.PushLoginRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

class FrontAddressLoginCallback implements ResponseListener {

    final AccessAddressCallback owner;

    FrontAddressLoginCallback(AccessAddressCallback accessAddressCallback) {
        owner = accessAddressCallback;
    }

    @Override
    public void onResponseFailed(ResponseInfo responseInfo, int errCode, String errMsg) {

    }

    @Override
    public void onResponseSucceed(ResponseInfo responseInfo, Object param) {

        log.Logger2.info("", "\u83b7\u53d6\u524d\u7f6e\u5730\u5740OK\uff0c\u51c6\u5907login");

        String frontAddress = ActivityStack.isGlobal ? UrlBuilder.globalLoginUrl : UrlBuilder.domesticLoginUrl;
        PushLoginRequest login = new PushLoginRequest(frontAddress, owner.param, owner.accessAddress);
        // No listener is given, so the login result is not handled here.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, login).build());

    }

}
