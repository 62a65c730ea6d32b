package request;

/**
 * Push server login chain, retry of step 2 at the front retry address (a full URL).
 */
public class RetryLoginRequest extends BaseRequest {

    private final String url;

    public RetryLoginRequest(String frontAddress, String param, String accessAddress) {
        super("PushLoginRetry", "");
        this.url = frontAddress;
        put("param", param);
        put("accessAddress", accessAddress);
    }

    @Override
    public String getBaseUrl() {
        return url;
    }
}
