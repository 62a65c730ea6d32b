package mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * What an MQTT connection reports; each screen overrides what it needs.
 */
public abstract class MqttMessageListener {
    /**
     * A connect or subscribe finished.
     */
    public void onSuccess(IMqttToken token) {
    }

    public void onFailure(IMqttToken token, Throwable cause) {
    }

    /**
     * A message of a subscribed device topic.
     */
    public void messageArrived(String topic, String message, int qos) {
    }

    public void connectionLost(Throwable cause) {
    }

    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
