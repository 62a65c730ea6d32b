/*
 * Seeds CloudServer with an account, one camera, one alarm message keyed by that camera's MAC, and
 * an alarmResources list describing one alarm kind. It then drives MainActivity to the alerts tab.
 * There it checks the message row, the kind label shown after a pause and resume, and the filter
 * dialog. The qualifiers fix the screen size, and visible() attaches the window so showsText can
 * search the decor view.
 */
package com.zendevo.zendevo.module.main;

import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import request.AddCameraRequest;
import standin.CloudServer;

/** The alerts tab lists the alarm messages the cloud holds for the account's camera. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlarmMessageFragmentTest {

    /**
     * AppTestSupport.freshStart wraps every test here.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void theAlertsTabShowsTheCamerasAlarmMessages() {
        registerAndLogIn("alerts@example.com", "Secret123");
        Camera camera = new Camera();
        // The message below is stored under this same MAC, so the two must match for the message
        // to belong to the camera.
        camera.setMacAddr("00626E0000A1");
        camera.setIpcUid("ZDV0000A1AAAA");
        camera.setDeviceName("Garage");
        camera.setUsername("admin");
        camera.setPassword("");
        // Adds the camera to the account; 0 is the success code.
        assertEquals(0, send(new AddCameraRequest(camera, true)));
        JsonObject alarm = new JsonObject();
        alarm.addProperty("title", "Motion in the garage");
        alarm.addProperty("type", 1);
        alarm.addProperty("date", "2026-12-15 08:30:00");
        // A message whose date carries the 08:30:00 time checked in the row.
        CloudServer.start().addMessage("00626E0000A1", alarm);
        JsonObject motion = new JsonObject();
        motion.addProperty("AlarmName", "Motion");
        motion.addProperty("AlarmType", 1);
        motion.addProperty("SerialNumber", 1);
        JsonObject kinds = new JsonObject();
        kinds.add("list", new JsonArray());
        kinds.getAsJsonArray("list").add(motion);
        // One alarm kind, named Motion, with type 1 like the message and serial number 1.
        CloudServer.start().publish("alarmResources", kinds);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        // The camera list must show Garage before switching tabs.
        waitFor(() -> showsText(main.getWindow().getDecorView(), "Garage"));
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> showsText(main.getWindow().getDecorView(), "Motion in the garage"));
        assertTrue(showsText(main.getWindow().getDecorView(), "08:30:00")); // the row tells its alarm's time
        // the kinds the cloud describes, asked for with the first alarm's kind, show from the next load on
        controller.pause().resume();
        waitFor(() -> showsText(main.getWindow().getDecorView(), "Motion 1"));
        // the filter offers each kind by its name
        main.findViewById(R.id.img_navigate_rightfilter).performClick();
        // The filter dialog is searched once it appears, until it shows the kind's name.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Motion"));
    }
}
