/*
 * Runs one Robolectric scenario. A face alarm with one detected face and a JPEG snapshot is posted
 * to the CloudServer for a bound camera, opened from the alerts tab, and its mark button is
 * tapped. Each screen on the way is built by hand from the intent the screen before it started:
 * MainActivity's alarm list, then MessagePicDetailActivity, then FaceMarkActivity. The login and
 * binding come before the message is added and the main screen is built.
 */
package com.zendevo.zendevo.module.face;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.module.main.HomeJobsTest;
import com.zendevo.zendevo.module.message.MessagePicDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import standin.CloudServer;

/** Face jobs reached from the alarm messages. */
@RunWith(RobolectricTestRunner.class)
public class FaceJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** A face alarm with a face nobody marked opens with the mark button, which opens the marking of that face. */
    @Test
    public void aFaceAlarmsUnknownFaceCanBeMarked() throws Exception {
        registerAndLogIn("faces@example.com", "Secret123");
        HomeJobsTest.bind("00626E00F301", "Door");
        // The face box is 40 x 40 at left 10, top 10, so it ends at 50 and fits inside the 64 x 64
        // snapshot from jpeg().
        JsonObject face = new JsonObject();
        face.addProperty("width", 40);
        face.addProperty("height", 40);
        face.addProperty("left", 10);
        face.addProperty("top", 10);
        JsonArray faces = new JsonArray();
        faces.add(face);
        JsonObject alarm = new JsonObject();
        alarm.addProperty("title", "A face at the door");
        alarm.addProperty("type", 19);
        alarm.addProperty("date", "2026-12-15 09:00:00");
        alarm.addProperty("times", "20261215090000");
        alarm.addProperty("mediaRes", "jpg");
        alarm.addProperty("mediaPre", "0");
        alarm.add("faces", faces);
        // The message is added under the same MAC the camera was bound with above, and the JPEG
        // bytes go with it as its media.
        CloudServer.start().addMessage("00626E00F301", alarm, jpeg());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty()); // the tab opens once the device list is loaded
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        // The list is looked up again on each poll because it may not exist yet; more than one
        // child is needed because the row tapped next is the last one.
        waitFor(() -> main.findViewById(R.id.lv_alarm) != null && ((ExpandableListView) main.findViewById(R.id.lv_alarm)).getChildCount() > 1);
        ExpandableListView list = main.findViewById(R.id.lv_alarm);
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        // Robolectric does not build started screens by itself, so the detail screen is built from
        // the intent the list started.
        MessagePicDetailActivity detail = Robolectric.buildActivity(MessagePicDetailActivity.class, viewer).setup().get();
        View mark = detail.findViewById(R.id.ly_mark);
        waitFor(() -> mark.getVisibility() == View.VISIBLE);

        mark.performClick();
        Intent marking = shadowOf(detail).getNextStartedActivity();
        assertEquals(FaceMarkActivity.class.getName(), marking.getComponent().getClassName());
        // No face id was set on the alarm's face, and the extra handed to the marking screen
        // carries a base face id of "0".
        assertEquals("0", ((FaceDetectMessage) marking.getSerializableExtra("face_detect_info")).getBaseFaceId());
    }

    /** The camera's snapshot: a plain 64 x 64 JPEG. */
    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black, and it is written as JPEG to match the alarm's
        // mediaRes.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }
}
