package request;

/**
 * Generic keyed store on the server: keeps whether the device's prompt words are used (1) or not
 * (0).
 */
public class SetPromptWordSwitchRequest extends BaseRequest {

    public SetPromptWordSwitchRequest(int state, String mac) {
        super("SetPromptWordSwitch", "/store/set/promptWordSwitch");
        put("state", state);
        put("mac", mac);
    }
}
