package com.zendevo.zendevo;

import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import request.LoginRequest;
import request.RegisterRequest;
import standin.CloudServer;

/** ST-07: the main screen logs the phone in to push (JPush for a mainland account) and connects MQTT once. */
@RunWith(RobolectricTestRunner.class)
public class PushMqttTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void twoMainScreensMakeOnePushLoginAndOneMqttConnection() {
        CloudServer cloud = CloudServer.start();
        assertEquals(0, send(new RegisterRequest("pushed@example.com", "Secret123", "86", "Owner", "", false, "CN", true)));
        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), "pushed@example.com", "Secret123",
                EFosCloudZone.CN, "1")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        String clientId = "app-" + Account.getInstance().getUserId();
        waitFor(() -> cloud.mqttClients().contains(clientId) && ZendevoApplication.jPushLoginSucc);

        assertEquals(Collections.singletonList(clientId), cloud.mqttClients());
        assertNotNull(((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("I_one_key_call"));
    }
}
