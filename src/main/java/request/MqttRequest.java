package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the MQTT server a device (by its mac or uid) talks to, for
 * the type {@code type} ("mqtt", "hawk"). Result: JSONObject {ivid, devServerInfo {ipOrHost,
 * port}}, empty when none is known.
 */
public class MqttRequest extends BaseRequest {

    public MqttRequest(String mac, String type) {
        super("GetMqttServer", "/store/get/mqttServer");
        put("mac", mac);
        put("type", type);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
