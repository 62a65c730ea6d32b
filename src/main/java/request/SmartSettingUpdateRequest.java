package request;

/**
 * Generic keyed store on the server: keeps the settings (JSON) of a smart mode.
 */
public class SmartSettingUpdateRequest extends BaseRequest {

    public SmartSettingUpdateRequest(String config, int smartType) {
        super("SetSmartSetting", "/store/set/smartSetting");
        put("config", config);
        put("smartType", smartType);
    }
}
