/*
 * Handles the reply to an access-address request by starting the next step. On success it queues a
 * front-address request built from the base URL and the held access address, and passes itself to
 * FrontAddressLoginCallback. A failed reply ends the chain with no action.
 */
package app.util;

import request.FrontAddressRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

class AccessAddressCallback implements ResponseListener {

    final String accessAddress;
    final String param;
    // 获取到access地址回调

    AccessAddressCallback(String accessAddress, String param) {
        this.accessAddress = accessAddress;
        this.param = param;
    }

    @Override
    public void onResponseFailed(ResponseInfo responseInfo, int errCode, String errMsg) {
    }

    @Override
    public void onResponseSucceed(ResponseInfo responseInfo, Object param) {
        log.Logger2.info("", "\u83b7\u53d6access\u5730\u5740\u6210\u529f\uff0c\u518d\u6839\u636eaccess\u5730\u5740\u83b7\u53d6\u63a8\u9001\u524d\u7f6e\u5730\u5740");
        FrontAddressRequest frontAddress = new FrontAddressRequest(UrlBuilder.baseUrl, accessAddress);
        // The new callback keeps this object, so accessAddress and param can later reach the login
        // request.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new FrontAddressLoginCallback(this), frontAddress).build());
    }

}
