package request;

/**
 * Generic keyed store on the server: hands the MQTT certificate signing request to the server.
 */
public class MqttCertRequest extends BaseRequest {

    public MqttCertRequest(String logId, String csr) {
        super("SetMqttCsr", "/store/set/mqttCsr");
        put("logId", logId);
        put("csr", csr);
    }
}
