package com.zendevo.zendevo.module.message;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.module.main.HomeJobsTest;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.util.FileUtils;
import standin.CloudServer;

/** MS-03: a picture the camera posted is fetched for the viewer, which the alarm row opens; MS-05 unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void aPostedPictureIsFetchedAndTheRowOpensTheViewer() throws Exception {
        registerAndLogIn("pictures@example.com", "Secret123");
        HomeJobsTest.bind("00626E00D301", "Gate");
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4};
        JsonObject alarm = new JsonObject();
        alarm.addProperty("title", "Motion at the gate");
        alarm.addProperty("type", 1);
        alarm.addProperty("date", "2026-12-15 08:30:00");
        alarm.addProperty("times", "20261215083000");
        alarm.addProperty("mediaRes", "jpg");
        alarm.addProperty("mediaPre", "0");
        alarm.addProperty("mediaSize", picture.length);
        CloudServer.start().addMessage("00626E00D301", alarm, picture);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        File file = new File(FileUtils.getAlarmDir("00626E00D301"), "202612150830000.jpg");
        waitFor(file::exists);
        assertArrayEquals(picture, Files.readAllBytes(file.toPath()));

        ExpandableListView list = main.findViewById(R.id.lv_alarm);
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagePicDetailActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void unpaidTheAiSearchOpensThePlanPageWithoutAMac() {
        registerAndLogIn("aisearch@example.com", "Secret123");
        HomeJobsTest.bind("00626E00D501", "Yard");
        JsonObject switches = new JsonObject();
        switches.addProperty("supportLLM", 1);
        CloudServer.start().publish("doubleSwitch", switches);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> main.findViewById(R.id.img_alerts_ai_search) != null && main.findViewById(R.id.img_alerts_ai_search).isShown());
        main.findViewById(R.id.img_alerts_ai_search).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("redirectUrl");
        assertTrue(url, url.contains("source=PlanPage_PV_19"));
        assertFalse(url, url.contains("mac="));
    }
}
