/*
 * Sends the account to the server of its zone through UrlBuilder.zoneUrl, as RegisterRequest does.
 */
package request;

import net.UrlBuilder;

/**
 * Sends the activation mail of a registered account again.
 */
public class ResendEmailRequest extends BaseRequest {

    /**
     * The zone is kept so that getBaseUrl can pick that zone's server.
     */
    private String zone;

    public ResendEmailRequest(String account, String zone) {
        super("ResendActivation", "/account/activation/resend");
        this.zone = zone;
        put("account", account);
        put("zone", zone);
    }

    @Override
    public String getBaseUrl() {
        return UrlBuilder.zoneUrl(zone);
    }
}
