package request;

/**
 * Start-up call after login: tells the server the app is up. Result: data as sent by the server
 * (JSONObject with "serverTime").
 */
public class InitRequest extends BaseRequest {

    public InitRequest() {
        super("AppInit", "/app/init");
    }
}
