package request;

import com.zendevo.zendevo.entity.Account;

/**
 * Turns the marketing mails of the account on or off.
 */
public class SubscribeEdmRequest extends BaseRequest {

    public SubscribeEdmRequest(boolean subscribe, String userId) {
        super("SubscribeEdm", "/account/info/update");
        put("subscribeEdm", subscribe);
        put("userId", userId);
    }

    @Override
    public void onSucceed(Object result) {
        Account.getInstance().setSubscribeEdm((Boolean) getParams().get("subscribeEdm"));
    }
}
