package request;

/**
 * Push server login chain, step 2: logs in at the front address (a full URL).
 */
public class DisplayUtil extends BaseRequest {

    private final String url;

    public DisplayUtil(String frontAddress, String param, String accessAddress) {
        super("PushLogin", "");
        this.url = frontAddress;
        put("param", param);
        put("accessAddress", accessAddress);
    }

    @Override
    public String getBaseUrl() {
        return url;
    }
}
