package request;

/**
 * Generic keyed store on the server: keeps the language of a gateway's voice.
 */
public class SetLanguageRequest extends BaseRequest {

    public SetLanguageRequest(String ivid, String lan) {
        super("SetGatewayLanguage", "/store/set/gatewayLanguage");
        put("ivid", ivid);
        put("lan", lan);
    }
}
