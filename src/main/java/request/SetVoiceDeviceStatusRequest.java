package request;

/**
 * Generic keyed store on the server: whether a camera is offered to the voice assistant.
 */
public class SetVoiceDeviceStatusRequest extends BaseRequest {

    public SetVoiceDeviceStatusRequest(String mac, int status, String deviceType) {
        super("SetVoiceDeviceStatus", "/store/set/voiceDeviceStatus");
        put("mac", mac);
        put("status", status);
        put("deviceType", deviceType);
    }
}
