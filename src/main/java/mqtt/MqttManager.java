/*
 * Keeps one process-wide paho MQTT client connected to a broker whose URL comes from a system
 * property or, failing that, from the host of UrlBuilder.baseUrl on port 1883. Callers subscribe
 * per product and device, and the wanted topics are kept in a set so that each successful connect,
 * including automatic reconnects, subscribes them again through connectComplete. Paho's callbacks
 * fan out to the registered MqttMessageListener objects. Arrived messages are decoded as UTF-8 and
 * posted to the main looper, while connection loss, delivery and action results are passed on in
 * the thread that reports them. A subscribe made before init connects is only remembered until the
 * next connect.
 */
package mqtt;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.UrlBuilder;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import log.Logger2;

/**
 * The app's MQTT connection to the IoT broker (the cloud's host, port 1883, unless the system
 * property {@value #BROKER_PROPERTY} names another, e.g. "tcp://127.0.0.1:18830"), over the paho
 * client: one client per app, topics per device ("/device/PRODUCT/DEVICE/..."), messages
 * to the listeners on the main thread (the screens' listeners update their views).
 */
public class MqttManager {
    private static final String TAG = "MqttManager";
    private static final int PORT = 1883;
    public static final String BROKER_PROPERTY = "zendevo.mqtt.url";
    /**
     * Volatile so the unlocked first read in getInstance sees a fully built instance when another
     * thread created it.
     */
    private static volatile MqttManager instance;

    /**
     * Copy-on-write, so the callback loops iterate over a snapshot while screens add or remove
     * listeners from another thread.
     */
    private final List<MqttMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The devices' topics asked for: subscribed on each connect (a clean session holds none). */
    private final Set<String> topics = ConcurrentHashMap.newKeySet();
    /**
     * Replaced by init; subscribe and unsubscribe only send to it while it reports being
     * connected.
     */
    private MqttAsyncClient client;
    /** The main screen's listener: one at a time (setListener). */
    private MqttMessageListener mainListener;

    /**
     * Lazy singleton with double-checked locking: the class lock is taken only while instance is
     * still null.
     */
    public static MqttManager getInstance() {
        if (instance == null) {
            synchronized (MqttManager.class) {
                if (instance == null) {
                    instance = new MqttManager();
                }
            }
        }
        return instance;
    }

    /**
     * Connects with the client id the cloud gave this account.
     */
    public synchronized void init(String clientId) {
        // A connected client is kept as it is, so calling init again with another clientId has no
        // effect while the connection is up.
        if (client != null && client.isConnected()) {
            return;
        }
        // Only the host part of the REST base URL is used; its scheme, port and path play no part.
        // A null base URL or one without a host stops init here.
        String host = UrlBuilder.baseUrl == null ? null : Uri.parse(UrlBuilder.baseUrl).getHost();
        if (TextUtils.isEmpty(host)) {
            Logger2.warn(TAG, "no broker host");
            return;
        }
        if (client != null) {
            // The unconnected client goes before a new one comes; one still connecting is kept.
            try {
                // If closing throws, init returns and no new client is created.
                client.close(true);
            } catch (MqttException e) {
                return;
            }
        }
        try {
            // MemoryPersistence keeps in-flight QoS state only in memory, so it is lost when the
            // client is closed or the process ends.
            client = new MqttAsyncClient(System.getProperty(BROKER_PROPERTY, "tcp://" + host + ":" + PORT),
                    clientId, new MemoryPersistence());
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // Runs after the first connect and after each automatic reconnect; a clean
                    // session drops the broker's subscriptions, so every remembered topic is sent
                    // again.
                    subscribeAll();
                }

                @Override
                public void connectionLost(Throwable cause) {
                    for (MqttMessageListener listener : listeners) {
                        listener.connectionLost(cause);
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // Decoded on paho's thread; only the text and QoS are handed to the
                    // main-thread post, where listeners run in the order they were added.
                    String text = new String(message.getPayload(), StandardCharsets.UTF_8);
                    main.post(() -> {
                        for (MqttMessageListener listener : listeners) {
                            listener.messageArrived(topic, text, message.getQos());
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    for (MqttMessageListener listener : listeners) {
                        listener.deliveryComplete(token);
                    }
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            // Automatic reconnect combined with a clean session is why topics has to be replayed
            // in connectComplete.
            options.setAutomaticReconnect(true);
            options.setCleanSession(true);
            // The connect result reaches every listener's onSuccess or onFailure through reporter;
            // an exception thrown at once is only logged.
            client.connect(options, null, reporter());
        } catch (MqttException e) {
            Logger2.error(TAG, "mqtt connect failed", e);
        }
    }

    /** Puts listener in the place of the one set before. */
    public void setListener(MqttMessageListener listener) {
        // Removing the previous main listener first keeps at most one main listener; listeners
        // added through addListener are not touched.
        if (mainListener != null) {
            listeners.remove(mainListener);
        }
        mainListener = listener;
        addListener(listener);
    }

    public void addListener(MqttMessageListener listener) {
        // Null and duplicate listeners are ignored, so each listener receives each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MqttMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts receiving the messages of one device.
     */
    public synchronized void subscribe(String productId, String deviceId) {
        String topic = topic(productId, deviceId);
        // Remembered before the connection check, so a subscribe made while offline takes effect
        // at the next connect.
        topics.add(topic);
        if (client == null || !client.isConnected()) {
            Logger2.warn(TAG, "subscribe once connected: " + topic);
            return;
        }
        subscribeTo(topic);
    }

    private synchronized void subscribeAll() {
        for (String topic : topics) {
            subscribeTo(topic);
        }
    }

    private void subscribeTo(String topic) {
        try {
            // QoS 1 is at-least-once delivery under MQTT, so a listener can see the same message
            // more than once.
            client.subscribe(topic, 1, null, reporter());
        } catch (MqttException e) {
            Logger2.error(TAG, "subscribe failed", e);
        }
    }

    public synchronized void unsubscribe(String productId, String deviceId) {
        // Forgotten first, so a later reconnect does not restore the topic even when the
        // unsubscribe below cannot be sent.
        topics.remove(topic(productId, deviceId));
        if (client == null || !client.isConnected()) {
            return;
        }
        try {
            client.unsubscribe(topic(productId, deviceId));
        } catch (MqttException e) {
            Logger2.error(TAG, "unsubscribe failed", e);
        }
    }

    private static String topic(String productId, String deviceId) {
        // For product P1 and device D7 this gives /device/P1/D7/#; the multi-level wildcard covers
        // every subtopic of that device.
        return "/device/" + productId + "/" + deviceId + "/#";
    }

    /**
     * A new listener for each call. It relays connect and subscribe results to every registered
     * listener, which can tell the calls apart only by the token.
     */
    private IMqttActionListener reporter() {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                for (MqttMessageListener listener : listeners) {
                    listener.onSuccess(token);
                }
            }

            @Override
            public void onFailure(IMqttToken token, Throwable cause) {
                for (MqttMessageListener listener : listeners) {
                    listener.onFailure(token, cause);
                }
            }
        };
    }
}
