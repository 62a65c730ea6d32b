/*
 * Exercises three flows that start on the main screen. bindReachable binds a camera to the account
 * and registers a matching discovery node, so it can connect. The quad test binds three such
 * cameras, opens the multi-camera screen, and reads each tile's label. Without a grant, the smart
 * review entry leads to its introduction and then to the subscription web page. With a grant and
 * one alarm message that carries a clip, a review row opens the player: its stream must return the
 * clip's exact bytes, and Download must toast success. Each screen is built by hand from the
 * intent the previous click recorded.
 */
package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.next;
import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.gson.JsonObject;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.module.main.HomeJobsTest;
import com.zendevo.zendevo.module.review.SmartReviewActivity;
import com.zendevo.zendevo.module.review.SmartReviewIntroduceActivity;
import com.zendevo.zendevo.module.review.SmartReviewVideoPlayActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;

import standin.CloudServer;

/** Several cameras at once from the device list; the smart review entry of the alerts tab; a review row's clip. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * Each test registers its own account and binds its own cameras, so the tests depend on this
     * rule for a fresh start.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Binds a camera to the account and makes it reachable on the device stand-in. */
    public static void bindReachable(String mac, String name) {
        // Account binding and device registration are separate steps; without the second the
        // camera is bound but has no node to connect to.
        HomeJobsTest.bind(mac, name);
        DiscoveryNode node = new DiscoveryNode();
        node.mac = mac;
        // The uid is "ZDV" followed by the mac, e.g. "00626E00Q001" gives "ZDV00626E00Q001".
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
        // The play button showing means the device list has rendered, so the quad button is
        // clicked only after that.
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.img_navigate_quad).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call would not see it
        // again.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MultiDeviceLiveVideoActivity.class.getName(), next.getComponent().getClassName());

        MultiDeviceLiveVideoActivity multi = Robolectric.buildActivity(MultiDeviceLiveVideoActivity.class, next).setup().visible().get();
        ViewGroup tiles = multi.findViewById(R.id.vp_multi_live_video_window);
        // Tiles and their status fill in later, so the test waits for all three tiles and for the
        // last label to end in "Online".
        waitFor(() -> tiles.getChildCount() == 3 && label(tiles, 2).endsWith("Online"));
        String names = label(tiles, 0) + label(tiles, 1) + label(tiles, 2);
        // Split drops trailing empty strings, so labels like "Porch\nOnline", "Garden\nOnline" and
        // "Hall\nOnline" give exactly 3 pieces; a tile missing "Online" lowers the count. The
        // joined labels serve as the failure message.
        assertEquals(names, 3, names.split("Online").length);
        for (String name : new String[]{"Porch", "Garden", "Hall"}) {
            // The name must be followed by a newline, as the first line of its tile's label.
            assertEquals(names, true, names.contains(name + "\n"));
        }
    }

    /**
     * Reads the second child of tile i as its TextView label; a different tile layout makes the
     * cast fail.
     */
    private static String label(ViewGroup tiles, int i) {
        return ((TextView) ((ViewGroup) tiles.getChildAt(i)).getChildAt(1)).getText().toString();
    }

    @Test
    public void unpaidTheSmartReviewEntryOpensItsIntroductionAndThePlans() {
        registerAndLogIn("review@example.com", "Secret123");
        HomeJobsTest.bind("00626E00R001", "Yard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The alerts tab is opened only once the bound camera is among the active devices.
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
        // The plans page is identified by "PlanPage_PV_17" in the redirectUrl extra.
        assertEquals(url, true, url.contains("PlanPage_PV_17"));
    }

    /** With a smart review grant the operator gave, a review row plays its clip and Download saves it. */
    @Test
    public void withAGrantASmartReviewRowPlaysAndDownloadsItsClip() throws Exception {
        registerAndLogIn("paidreview@example.com", "Secret123");
        HomeJobsTest.bind("00626E00R002", "Yard");
        JsonObject terms = new JsonObject();
        terms.addProperty("intelligentRecognition", true);
        terms.addProperty("_grantStatus", "active");
        CloudServer.start().addGrant("00626E00R002", "richMediaServiceList", "COM", terms);
        // Served as the message's clip; the player's stream must return exactly these twelve
        // bytes.
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        // Noon yesterday in the default zone, in epoch seconds; the clip's end is 10 seconds
        // later.
        long start = LocalDate.now().minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        JsonObject alarm = new JsonObject();
        alarm.addProperty("title", "Motion in the yard");
        alarm.addProperty("type", 1);
        JsonObject video = new JsonObject();
        video.addProperty("startTime", start);
        video.addProperty("endTime", start + 10);
        alarm.add("video", video);
        CloudServer.start().addMessage("00626E00R002", alarm, clip);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted external storage with 100,000 available blocks gives the download step a place
        // to write.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> main.findViewById(R.id.iv_alarm_date_calendar) != null && main.findViewById(R.id.iv_alarm_date_calendar).isShown());
        main.findViewById(R.id.iv_alarm_date_calendar).performClick(); // the calendar asks for the account's services
        // Three conditions must all hold: the app-wide smart service flag, the review icon
        // showing, and the active device's grant listing rich media services.
        waitFor(() -> ZendevoApplication.isHasSmartService && main.findViewById(R.id.img_smart_review).isShown()
                && !ActivityStack.activeDevices.get(0).getActiveGrant().getRichMediaServiceList().isEmpty());
        main.findViewById(R.id.img_smart_review).performClick();
        SmartReviewActivity review = Robolectric.buildActivity(SmartReviewActivity.class, next(main, SmartReviewActivity.class)).setup().visible().get();
        ExpandableListView rows = review.findViewById(R.id.lv_smart_review);
        // The adapter arrives later; group 0 must hold the one stored message.
        waitFor(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getChildrenCount(0) == 1);
        // With a null convertView, the adapter builds a fresh row view, and clicking it starts the
        // player.
        rows.getExpandableListAdapter().getChildView(0, 0, true, null, rows).performClick();
        SmartReviewVideoPlayActivity play = Robolectric.buildActivity(SmartReviewVideoPlayActivity.class,
                next(review, SmartReviewVideoPlayActivity.class)).setup().visible().get();
        VideoView player = play.findViewById(R.id.videoView);
        // The player's URI is set later, once the clip's address is known.
        waitFor(() -> shadowOf(player).getVideoURIString() != null);
        // Opening the URI itself proves that the address handed to the player serves the stored
        // clip.
        try (InputStream played = new URL(shadowOf(player).getVideoURIString()).openStream()) {
            assertArrayEquals(clip, played.readAllBytes());
        }
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer()); // the platform's player has the clip ready
        play.findViewById(R.id.iv_smart_download).performClick();
        // Success is shown as a toast, so the test waits for the latest toast to read the
        // download_success string.
        waitFor(() -> play.getString(R.string.download_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
