package request;

import org.json.JSONException;

/**
 * The MQTT client id of the account. Result: String.
 */
public class MqttClientIdRequest extends BaseRequest {

    public MqttClientIdRequest() {
        super("GetMqttClientId", "/mqtt/clientId");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return text(data);
    }
}
