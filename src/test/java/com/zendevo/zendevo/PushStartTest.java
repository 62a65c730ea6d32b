/*
 * Tests a launch of the app from a tapped alarm push. A camera is bound and first listed by an
 * earlier MainActivity. LoadActivity is then launched with the push as a Base64 JSON extra and
 * must start MainActivity. That MainActivity, built from the forwarded intent, must show the
 * alerts tab with the push's message id and title.
 */
package com.zendevo.zendevo;

import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.AppSettings;
import request.AddCameraRequest;

/** The app opened from a tapped alarm push. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushStartTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void aTappedPushOpensTheAlertsTabOnItsStoredMessage() throws Exception {
        registerAndLogIn("push@example.com", "Secret123");
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);
        Camera camera = new Camera();
        camera.setMacAddr("00626E0000B1");
        camera.setIpcUid("ZDV0000B1AAAA");
        camera.setDeviceName("Gate");
        camera.setUsername("admin");
        camera.setPassword("");
        assertEquals(0, send(new AddCameraRequest(camera, true)));
        // an earlier session listed the camera
        MainActivity before = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> showsText(before.getWindow().getDecorView(), "Gate"));
        before.finish();
        // The payload has a message id, the camera's MAC, a type, a title and a date. The id and
        // the title are what the alerts tab must show.
        JSONObject push = new JSONObject().put("msgId", "7001").put("mac", "00626E0000B1").put("type", 1)
                .put("title", "Motion at the gate").put("date", "2026-12-15 09:00:00");

        // The JSON goes into the "msg" extra as UTF-8 bytes in Base64. NO_WRAP keeps the encoding
        // free of line breaks.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("msg", Base64.encodeToString(push.toString().getBytes("UTF-8"), Base64.NO_WRAP));
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        Intent opened = shadowOf(load).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        // MainActivity is built from the very intent that LoadActivity started, so any extras it
        // carried reach the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().visible().get();
        waitFor(() -> shown(main) instanceof AlarmMessageFragment);
        // The message id is read from a static field of AlarmMessageFragment.
        assertEquals("7001", AlarmMessageFragment.AlarmMsgId);
        waitFor(() -> showsText(main.getWindow().getDecorView(), "Motion at the gate"));
    }

    /**
     * This returns the first visible fragment in the manager's order, or null when none is
     * visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
