/*
 * Builds the login call, and on success fills the shared Account singleton and saves the
 * credentials encoded in AppSettings. parse passes the server's JSON object through unchanged, and
 * onSucceed reads it. The static fillAccount does the copying and is package-visible, so other
 * requests in this package can reuse it.
 */
package request;

import android.content.Context;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;

import app.util.CodecUtils;
import app.util.CommonUtils;
import net.UrlBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import prefs.AppSettings;

/**
 * Logs in with user name and password on the server of {@code zone}; on success the account
 * (token, ids, info) is filled into Account and marked logged in.
 */
public class LoginRequest extends BaseRequest {

    private final String userName;
    private final String password;

    public LoginRequest(Context context, String userName, String password, EFosCloudZone zone,
            String loginType) {
        super("LoginFosCloud", "/account/login");
        // This runs in the constructor, so the zone reaches UrlBuilder as soon as the request is
        // built, whether or not it is ever sent.
        UrlBuilder.setZone(zone);
        // Kept only so onSucceed can store them after the server accepts them.
        this.userName = userName;
        this.password = password;
        put("userName", userName);
        put("password", password);
        put("zone", zone == null ? null : zone.toString());
        put("loginType", loginType);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }

    /**
     * For example, a missing "authentication" defaults to 1, so logIn is true; a value of 2 gives
     * false.
     */
    @Override
    public void onSucceed(Object result) {
        // With the second check on (authentication 2), the login is marked only after the code
        // (LoginAuthenticationCodeActivity.goToMain).
        fillAccount((JSONObject) result, ((JSONObject) result).optInt("authentication", 1) != 2);
        // Kept encoded, as register does: the unlock screens and the login screen read them back.
        AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
        settings.setCloudUsername(CodecUtils.encode(userName));
        settings.setCloudPwd(CodecUtils.encode(password));
    }

    /**
     * The one-argument form always logs in, the same as passing true.
     */
    static void fillAccount(JSONObject info) {
        fillAccount(info, true);
    }

    /** Copies the account fields the server sent into Account and keeps them; logIn marks it logged in. */
    static void fillAccount(JSONObject info, boolean logIn) {
        Account account = Account.getInstance();
        // Each field is copied only when its key is present, so any key the server leaves out
        // keeps the value Account already holds.
        if (info.has("userId")) {
            account.setUserId(info.optString("userId"));
        }
        if (info.has("userName")) {
            account.setUserName(info.optString("userName"));
        }
        if (info.has("accessToken")) {
            account.setAccessToken(info.optString("accessToken"));
            // The account is marked logged in only when both an accessToken arrives and logIn is
            // true; onLoginComplete runs only in that case.
            if (logIn) {
                account.setIsLogin(true);
                CommonUtils.onLoginComplete();
            }
        }
        if (info.has("openId")) {
            account.setOpenID(info.optString("openId"));
        }
        if (info.has("userTag")) {
            account.setUserTag(info.optString("userTag"));
        }
        if (info.has("zone")) {
            // Only an exact match with CN's string form gives CN; any other value, including an
            // empty one, gives COM.
            account.setZone(EFosCloudZone.CN.toString().equals(info.optString("zone")) ? EFosCloudZone.CN : EFosCloudZone.COM);
        }
        if (info.has("countryCode")) {
            account.setCountryCode(info.optString("countryCode"));
        }
        if (info.has("ipCountry")) {
            account.setIpCountry(info.optString("ipCountry"));
        }
        if (info.has("nickName")) {
            account.setNickName(info.optString("nickName"));
        }
        if (info.has("realName")) {
            account.setRealName(info.optString("realName"));
        }
        if (info.has("gender")) {
            account.setGender(info.optInt("gender"));
        }
        if (info.has("phoneNo")) {
            account.setPhoneNo(info.optString("phoneNo"));
            // One phone number fills both the phone field and the bound phone field.
            account.setBindingphoneNo(info.optString("phoneNo"));
        }
        if (info.has("email")) {
            account.setEmail(info.optString("email"));
        }
        if (info.has("authentication")) {
            // If the value is not an integer, this falls back to 1, which is the same default that
            // onSucceed uses.
            account.setAuthentication(info.optInt("authentication", 1));
        }
        if (info.has("passwordChanged")) {
            account.setPasswordChanged(info.optInt("passwordChanged"));
        }
        if (info.has("subscribeEdm")) {
            account.setSubscribeEdm(info.optBoolean("subscribeEdm"));
        }
        if (info.has("disablePromotionAd")) {
            account.setDisable_promotion_ad(info.optInt("disablePromotionAd"));
        }
        // The Account is saved even when the JSON had none of these keys.
        account.writeSharePreference(ZendevoApplication.getInstance());
    }
}
