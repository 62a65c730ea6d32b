package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.module.main.HomeJobsTest;
import com.zendevo.zendevo.module.review.SmartReviewIntroduceActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LV-12 several cameras at once from the device list; PB-08 the smart review entry of the alerts tab. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Binds a camera to the account and makes it reachable on the device stand-in. */
    public static void bindReachable(String mac, String name) {
        HomeJobsTest.bind(mac, name);
        DiscoveryNode node = new DiscoveryNode();
        node.mac = mac;
        node.uid = "ZDV" + mac;
        node.ip = "127.0.0.1";
        node.port = 88;
        FosSdkJNI.registerDevice(node);
    }

    @Test
    public void theQuadButtonShowsEveryCameraInANamedTile() {
        registerAndLogIn("quad@example.com", "Secret123");
        bindReachable("00626E00Q001", "Porch");
        bindReachable("00626E00Q002", "Garden");
        bindReachable("00626E00Q003", "Hall");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.img_navigate_quad).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MultiDeviceLiveVideoActivity.class.getName(), next.getComponent().getClassName());

        MultiDeviceLiveVideoActivity multi = Robolectric.buildActivity(MultiDeviceLiveVideoActivity.class, next).setup().visible().get();
        ViewGroup tiles = multi.findViewById(R.id.vp_multi_live_video_window);
        waitFor(() -> tiles.getChildCount() == 3 && label(tiles, 2).endsWith("Online"));
        String names = label(tiles, 0) + label(tiles, 1) + label(tiles, 2);
        assertEquals(names, 3, names.split("Online").length);
        for (String name : new String[]{"Porch", "Garden", "Hall"}) {
            assertEquals(names, true, names.contains(name + "\n"));
        }
    }

    private static String label(ViewGroup tiles, int i) {
        return ((TextView) ((ViewGroup) tiles.getChildAt(i)).getChildAt(1)).getText().toString();
    }

    @Test
    public void unpaidTheSmartReviewEntryOpensItsIntroductionAndThePlans() {
        registerAndLogIn("review@example.com", "Secret123");
        HomeJobsTest.bind("00626E00R001", "Yard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> main.findViewById(R.id.img_smart_review) != null && main.findViewById(R.id.img_smart_review).isShown());
        main.findViewById(R.id.img_smart_review).performClick();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(SmartReviewIntroduceActivity.class.getName(), intro.getComponent().getClassName());

        SmartReviewIntroduceActivity page = Robolectric.buildActivity(SmartReviewIntroduceActivity.class, intro).setup().get();
        page.findViewById(R.id.btn_subscribe_now).performClick();
        Intent plans = shadowOf(page).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), plans.getComponent().getClassName());
        String url = plans.getStringExtra("redirectUrl");
        assertEquals(url, true, url.contains("PlanPage_PV_17"));
    }
}
