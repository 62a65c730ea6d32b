package request;

import net.UrlBuilder;

/**
 * Registers an account in {@code zone} ("COM" or "CN"). When {@code verified} (the phone number
 * was checked with a code) it is active at once, else it waits for the activation mail.
 */
public class RegisterRequest extends BaseRequest {

    private String zone;

    public RegisterRequest(String userName, String password, String countryCode, String nickName,
            String realName, boolean subscribeEdm, String zone, boolean verified) {
        super("Register", "/account/register");
        this.zone = zone;
        put("userName", userName);
        put("password", password);
        put("countryCode", countryCode);
        put("nickName", nickName);
        put("realName", realName);
        put("subscribeEdm", subscribeEdm);
        put("zone", zone);
        put("verified", verified);
    }

    @Override
    public String getBaseUrl() {
        return UrlBuilder.zoneUrl(zone);
    }
}
