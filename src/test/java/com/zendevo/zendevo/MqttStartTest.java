package com.zendevo.zendevo;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.entity.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.CloudServer;

/** ST-07: the main screen connects MQTT once, with the client id the cloud issued. */
@RunWith(RobolectricTestRunner.class)
public class MqttStartTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void twoMainScreensMakeOneMqttConnectionWithTheIssuedId() {
        registerAndLogIn("mqtt@example.com", "Secret123");
        CloudServer cloud = CloudServer.start();

        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        String clientId = "app-" + Account.getInstance().getUserId();
        waitFor(() -> cloud.mqttClients().contains(clientId));

        assertEquals(Collections.singletonList(clientId), cloud.mqttClients());
    }
}
