package request;

/**
 * Generic keyed store on the server (merged): forgets the picture of a preset point of the
 * device.
 */
public class ClearPresetRequest extends BaseRequest {

    public ClearPresetRequest(String mac, String pointId) {
        super("ClearPreset", "/store/merge/presets");
        put("mac", mac);
        put(pointId, "");
    }
}
