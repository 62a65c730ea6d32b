package request;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.EFosCloudZone;

import net.UrlBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server of one zone (global when {@code global}, else domestic) whether the account
 * lives there. Result: Integer 0 (it does), R.string.s_account_not_activation (not activated yet)
 * or R.string.forgetpwd_account_not_exists; getZone() names the zone asked.
 */
public class AccountZoneRequest extends BaseRequest {

    private final EFosCloudZone zone;
    private JSONObject answer;

    public AccountZoneRequest(String account, boolean global) {
        super("GetAccountZone", "/account/zone");
        this.zone = global ? EFosCloudZone.COM : EFosCloudZone.CN;
        put("account", account);
        put("zone", zone.toString());
    }

    @Override
    public String getBaseUrl() {
        return UrlBuilder.zoneUrl(zone.toString());
    }

    @Override
    public Object parse(Object data) throws JSONException {
        answer = object(data);
        if (!answer.optBoolean("exists")) {
            return R.string.forgetpwd_account_not_exists;
        }
        return answer.optBoolean("activated") ? 0 : R.string.s_account_not_activation;
    }

    /**
     * The account found in this zone (username, zone, country, deviceNum) is cached for the
     * account chooser (AccountsActivity): "cn_account" or "com_account"; none clears it.
     */
    @Override
    public void onSucceed(Object result) {
        ZendevoApplication.getInstance().putCache(zone == EFosCloudZone.CN ? "cn_account" : "com_account",
                answer != null && answer.optBoolean("exists") ? answer : null);
    }

    public EFosCloudZone getZone() {
        return zone;
    }
}
