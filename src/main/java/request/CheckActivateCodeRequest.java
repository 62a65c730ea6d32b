package request;

/**
 * Checks a password-reset code sent by GetActivateCodeRequest. Result: Integer 0 when the code is
 * right (the screen reads the result as a code).
 */
public class CheckActivateCodeRequest extends BaseRequest {

    public CheckActivateCodeRequest(String code, String account) {
        super("CheckActivateCode", "/account/code/check");
        put("code", code);
        put("account", account);
        put("purpose", "reset");
    }

    @Override
    public Object parse(Object data) {
        return integer(data);
    }
}
