package request;

import java.util.Map;

/**
 * Binds the e-mail address or phone number with the code sent by BindEmailRequest (map keys as the
 * screen puts them).
 */
public class VerifyEmailCodeRequest extends BaseRequest {

    public VerifyEmailCodeRequest(Map<String, Object> map) {
        super("BindAccount", "/account/bind");
        for (Map.Entry<String, Object> e : map.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }
}
