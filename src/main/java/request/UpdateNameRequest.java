package request;

/**
 * Generic keyed store on the server: the name and area of a camera in the voice assistant.
 */
public class UpdateNameRequest extends BaseRequest {

    public UpdateNameRequest(String mac, String name, String area) {
        super("SetVoiceDeviceName", "/store/set/voiceDeviceName");
        put("mac", mac);
        put("name", name);
        put("area", area);
    }
}
