package request;

import com.zendevo.zendevo.ZendevoApplication;

/**
 * Push server login chain, step 2: logs in at the front address (a full URL).
 */
public class PushLoginRequest extends BaseRequest {

    private final String url;

    public PushLoginRequest(String frontAddress, String param, String accessAddress) {
        super("PushLogin", "");
        this.url = frontAddress;
        put("param", param);
        put("accessAddress", accessAddress);
    }

    @Override
    public String getBaseUrl() {
        return url;
    }

    /** The push server took the login: MainActivity's timers stop retrying that platform. */
    @Override
    public void onSucceed(Object result) {
        String param = String.valueOf(getParams().get("param"));
        if (param.contains("platform=fcm")) {
            ZendevoApplication.fcmLoginSucc = true;
        } else if (param.contains("platform=jpush")) {
            ZendevoApplication.jPushLoginSucc = true;
        }
    }
}
