package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.DoorbellVideoSurfaceView;
import com.zendevo.zendevo.module.doorbell.DoorbellCallActivity;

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

/** LV-20: a doorbell's call push opens the call screen with its live picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DoorbellCallTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void aDoorbellsCallPushOpensTheCallScreenAndRefuseClosesIt() throws Exception {
        registerAndLogIn("callee@example.com", "Secret123");
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);
        CameraLiveJobsTest.bindWith(new ProductAllInfo(), "00626E00D201");
        MainActivity before = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> showsText(before.getWindow().getDecorView(), "Stage"));

        JSONObject push = new JSONObject().put("msgId", "7201").put("mac", "00626E00D201").put("type", 1)
                .put("title", "Someone is at the door").put("call_record_id", "7201");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("msg", Base64.encodeToString(push.toString().getBytes("UTF-8"), Base64.NO_WRAP));
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        Intent opened = shadowOf(load).getNextStartedActivity();
        assertEquals(DoorbellCallActivity.class.getName(), opened.getComponent().getClassName());

        DoorbellCallActivity call = Robolectric.buildActivity(DoorbellCallActivity.class, opened).setup().visible().get();
        waitFor(() -> showsText(call.getWindow().getDecorView(), "Stage"));
        DoorbellVideoSurfaceView picture = call.findViewById(R.id.live_surface_view);
        waitFor(() -> picture.getVisibility() == View.VISIBLE && call.findViewById(R.id.richmedia_pic).getVisibility() == View.GONE);
        call.findViewById(R.id.ib_call_refuse).performClick();
        waitFor(call::isFinishing);
    }
}
