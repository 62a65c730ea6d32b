package request;

/**
 * Generic keyed store on the server (merged): the value of one smart switch of the camera, by
 * label id.
 */
public class SetSmartSwitchRequest extends BaseRequest {

    public SetSmartSwitchRequest(String mac, String switchName, String labelId, String oemCode, int value, int type) {
        super("SetSmartSwitch", "/store/merge/smartSwitch");
        put("mac", mac);
        put("oemCode", oemCode);
        put(labelId, value);
    }
}
