/*
 * Checks that starting the main screen stores the server's published switches in AppSettings and
 * uploads the account's time zone, with the phone's default zone set to Asia/Tokyo. storedTimeZone
 * reads the cloud's value back by sending a TimeZoneRequest and polling with waitFor until either
 * callback has run. The main screen is started twice, because the expected zone changes between
 * the first and the second start, and the phone's real default zone is restored at the end.
 */
package com.zendevo.zendevo;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import prefs.AppSettings;
import request.TimeZoneRequest;
import standin.CloudServer;

/** What the main screen syncs in the background: the server's switches, the account's time zone. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** The time zone the cloud holds for the account: {timeZone, timeOffset}, or null. */
    private static JSONObject storedTimeZone() {
        // Slot 0 holds the payload and slot 1 is the done flag; an array lets the anonymous
        // listener write results that this method reads after waitFor.
        final Object[] answer = {null, false};
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                answer[0] = ((JSONObject) data).opt("data");
                answer[1] = true;
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int code, String body) {
                // A failure still sets the done flag so waitFor can end, and the method then
                // returns null.
                answer[1] = true;
            }
        }, new TimeZoneRequest()).build());
        waitFor(() -> (boolean) answer[1]);
        // A missing or non-object "data" field also gives null, which the first waitFor in the
        // test keeps polling past.
        return answer[0] instanceof JSONObject ? (JSONObject) answer[0] : null;
    }

    @Test
    public void theServersSwitchesAreKeptAndTheTimeZoneIsThePhonesFromTheSecondStart() {
        TimeZone phone = TimeZone.getDefault();
        // Tokyo's offset is nine hours, the value the second start is expected to upload.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            registerAndLogIn("sync@example.com", "Secret123");
            JsonObject switches = new JsonObject();
            switches.addProperty("banThirdPartyAdSwitch", 1);
            // Published before MainActivity starts, so the first start can fetch the switch and
            // store 1 in AppSettings.
            CloudServer.start().publish("doubleSwitch", switches);

            Robolectric.buildActivity(MainActivity.class).setup();
            AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
            waitFor(() -> settings.getBanThirdPartyAdSwitch() == 1 && storedTimeZone() != null);
            // The first start stores 0, not the phone's 9; the default of -1 keeps a missing key
            // from passing as 0.
            assertEquals(0, storedTimeZone().optInt("timeZone", -1));

            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> storedTimeZone().optInt("timeZone") == 9);
        } finally {
            // Restored in finally so later tests in the same JVM run with the real default zone.
            TimeZone.setDefault(phone);
        }
    }
}
