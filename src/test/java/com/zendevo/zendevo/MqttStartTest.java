/*
 * Tests what building MainActivity does for a logged-in account: it creates notification channels,
 * connects MQTT to CloudServer with one client id and logs the account in to push. The first test
 * builds two activities and expects exactly one MQTT client, named "app-" plus the user id. It
 * then runs the PushService that the app queued and waits for a pushLogin key in the cloud's
 * store. The second test makes a CN-zone account and waits on the static
 * ZendevoApplication.jPushLoginSucc flag.
 */
package com.zendevo.zendevo;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.zendevo.apppush.PushService;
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

/** The main screen makes the push channels, logs in to push (Google's or the direct service, mainland: JPush), and connects MQTT once, with the client id the cloud issued. */
@RunWith(RobolectricTestRunner.class)
public class MqttStartTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void twoMainScreensMakeOneMqttConnectionWithTheIssuedIdAndLogInToPush() {
        registerAndLogIn("mqtt@example.com", "Secret123");
        CloudServer cloud = CloudServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The notification permission is granted before any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The expected id is built from the account's user id, so a user id of 42 gives "app-42".
        String clientId = "app-" + Account.getInstance().getUserId();
        waitFor(() -> cloud.mqttClients().contains(clientId));
        // Comparing with a one-element list proves that the second activity did not add a second
        // or duplicate MQTT client.
        assertEquals(Collections.singletonList(clientId), cloud.mqttClients());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("alarm_message_notification_channel_id"));
        assertNotNull(notifications.getNotificationChannel("I_one_key_call"));
        // no Google push on this phone: the direct push service logs the account in to the push server
        Intent push = shadowOf(app).getNextStartedService();
        // The first queued service start must be PushService.
        assertEquals(PushService.class.getName(), push.getComponent().getClassName());
        // Robolectric records the service start but does not run it. The test therefore creates
        // the service itself and delivers the queued intent with flags 0 and start id 1.
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
        // The key is the user id followed by "/pushLogin/", so a user id of 42 gives
        // "42/pushLogin/".
        waitFor(() -> cloud.storedKeys().contains(Account.getInstance().getUserId() + "/pushLogin/"));
    }

    @Test
    public void aMainlandAccountLogsInToPushWithItsJPushId() {
        CloudServer cloud = CloudServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The account is registered and logged in through direct requests instead of
        // registerAndLogIn, so that the login can use EFosCloudZone.CN.
        assertEquals(0, send(new RegisterRequest("jpush@example.com", "Secret123", "86", "Owner", "", false, "CN", true)));
        assertEquals(0, send(new LoginRequest(app, "jpush@example.com", "Secret123", EFosCloudZone.CN, "1")));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait is on a static flag of the application class, and then the cloud must hold that
        // account's pushLogin key.
        waitFor(() -> ZendevoApplication.jPushLoginSucc);
        assertTrue(cloud.storedKeys().contains(Account.getInstance().getUserId() + "/pushLogin/"));
    }
}
