/*
 * Retry counterpart of the access-address callback. On success it queues a
 * FrontAddressRetryRequest built from the base URL and the held access address, and hands itself
 * to FrontAddressRetryCallback, which later sends the retry login. A failed reply stops the chain
 * with no logging or retry.
 */
package app.util;

import request.FrontAddressRetryRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

class AccessAddressRetryCallback implements ResponseListener {

    final String accessAddress;
    final String param;
    // 获取到access地址回调

    AccessAddressRetryCallback(String accessAddress, String param) {
        this.accessAddress = accessAddress;
        this.param = param;
    }

    @Override
    public void onResponseFailed(ResponseInfo responseInfo, int errCode, String errMsg) {
    }

    @Override
    public void onResponseSucceed(ResponseInfo responseInfo, Object param) {
        log.Logger2.info("", "\u83b7\u53d6access\u5730\u5740\u6210\u529f\uff0c\u518d\u6839\u636eaccess\u5730\u5740\u83b7\u53d6\u63a8\u9001\u524d\u7f6e\u5730\u5740");
        FrontAddressRetryRequest frontAddress = new FrontAddressRetryRequest(UrlBuilder.baseUrl, accessAddress);
        // The callback holds this object so it can read accessAddress and param once the front
        // address arrives.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new FrontAddressRetryCallback(this), frontAddress).build());
    }

}
