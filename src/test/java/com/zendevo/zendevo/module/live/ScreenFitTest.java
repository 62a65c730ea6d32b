/*
 * Checks that screens fit on a 360 by 640 dp xhdpi screen and answer taps there. Each test logs
 * in, gives CloudServer grants, recordings or a system message, and opens a screen from the main
 * or live activity. A test then either sends taps through the decor view at computed points or
 * checks that a view lies wholly on screen: getGlobalVisibleRect must succeed and its height or
 * width must equal the view's own. The two web page tests call the WebView's client callbacks
 * themselves, because Robolectric's WebView loads no page.
 */
package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.next;
import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.live.LiveJobsTest.bindReachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.TimeUnit;

import standin.CloudServer;

/** A 360 x 640 dp screen: another day of the cloud tab, the station history's timeline and month grid, a web page that loaded and its title bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenFitTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** The day before yesterday, tapped on the cloud tab's seven-day strip (its band scrolled to it), lists its recording. */
    @Test
    public void anotherDayTappedOnTheCloudTabsStripListsItsRecording() {
        registerAndLogIn("clouddays@example.com", "Secret123");
        bindReachable("00626E00X104", "Porch");
        JsonObject plan = new JsonObject();
        plan.addProperty("_grantStatus", "active");
        CloudServer.start().addGrant("00626E00X104", "cloudRecordServiceList", "us", plan);
        // Noon two days ago in the system zone, in epoch seconds; the message's video runs ten
        // seconds from there and is the only recording, so the strip should mark a single day.
        long start = LocalDate.now().minusDays(2).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        CloudServer.start().addMessage("00626E00X104", JsonParser.parseString("{\"title\": \"Motion\", \"type\": 1, \"video\": {\"startTime\": "
                + start + ", \"endTime\": " + (start + 10) + "}}").getAsJsonObject(), new byte[] {0, 0, 0, 8});

        BinocularLiveVideoActivity live = CameraLiveJobsTest.openLive();
        live.findViewById(R.id.tv_live_video_playback).performClick();
        PlaybackManageActivity hub = Robolectric.buildActivity(PlaybackManageActivity.class, next(live, PlaybackManageActivity.class)).setup().visible().get();
        View cloud = hub.fragments.get(0).getView();
        ListView list = cloud.findViewById(R.id.lv_cloud_video_list);
        waitFor(() -> ActivityStack.activeDevices.get(0).getDateList().size() == 1); // the days the strip marks as recorded
        waitFor(() -> list.getAdapter() != null); // today's list came: a later answer for today would replace the day tapped

        View strip = cloud.findViewById(R.id.dl_history_data);
        // With immediate set to true the scroll happens at once, bringing the whole strip into
        // view before its screen position is read.
        strip.requestRectangleOnScreen(new Rect(0, 0, strip.getWidth(), strip.getHeight()), true);
        // getGlobalVisibleRect returns false while no part of the strip is visible, so this waits
        // for the scroll to take effect.
        waitFor(() -> strip.getGlobalVisibleRect(new Rect()));
        Rect shown = new Rect();
        strip.getGlobalVisibleRect(shown);
        // Seven equal cells have their centres at odd fourteenths of the width, and the fifth
        // cell, index 4, is centred at (2*4+1)/14 = 9/14; with today in the seventh cell, that is
        // two days back, the day of the seeded recording.
        int x = shown.left + strip.getWidth() * 9 / 14; // the fifth of seven days, today at the right
        long now = SystemClock.uptimeMillis();
        View window = hub.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, shown.centerY(), 0));
        // The up comes 50 ms after the down at the same point, so the strip gets one tap with no
        // movement.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, shown.centerY(), 0));
        // The single row is the noon recording of the tapped day, since today has none.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    /** The station camera's history opens on the day's timeline and shows no speed words until asked; its date opens the month grid whole on the screen. */
    @Test
    public void theStationHistoryOpensItsWholeMonthGridAndShowsNoSpeedWordsUntilAsked() {
        registerAndLogIn("stationgrid@example.com", "Secret123");
        StationLiveTest.bindStation(null, null);
        JsonObject plan = new JsonObject();
        plan.addProperty("_grantStatus", "active");
        CloudServer.start().addGrant("00626E00S0B1", "cloudRecordServiceList", "us", plan);
        // One minute past midnight today, so the recording falls on the day the history opens on.
        long start = LocalDate.now().atTime(0, 1).atZone(ZoneId.systemDefault()).toEpochSecond();
        // The message names the station and its channel-1 camera, which is the second tile tapped
        // below.
        CloudServer.start().addMessage("00626E00S0B1", JsonParser.parseString("{\"title\": \"Motion\", \"type\": 1, \"stationMac\": \"00626E00S0B1\", "
                + "\"mac\": \"00626E00S0C1\", \"video\": {\"startTime\": " + start + ", \"endTime\": " + (start + 10) + "}}").getAsJsonObject(),
                new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ViewGroup) StationLiveTest.tiles(main).get(1).getChildAt(1)).getChildAt(1).performClick();
        // The intent comes from the tap on the second tile's inner control, the same control
        // StationLiveTest uses to reach the cloud history.
        BSCloudVideoPlayActivity history = Robolectric.buildActivity(BSCloudVideoPlayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        // None of the speed menu's texts, its cancel entry included, may be on screen when the
        // history first opens.
        for (String speed : new String[] {"2x", "4x", "8x", "16x", "32x", "Normal speed", "Cancel"}) {
            assertFalse(speed, showsText(history.getWindow().getDecorView(), speed));
        }
        View timeline = history.findViewById(R.id.timeline);
        waitFor(() -> timeline.isShown() && timeline.getHeight() > 0);
        Rect drawn = new Rect();
        assertTrue(timeline.getGlobalVisibleRect(drawn));
        // A visible height equal to the full height means no part of the timeline is cut off by
        // the screen's edge or by a parent.
        assertEquals(timeline.getHeight(), drawn.height());

        // Tapping the date opens the month grid, which must pass the same whole-on-screen check.
        history.findViewById(R.id.tv_calendar_date_out).performClick();
        View grid = history.findViewById(R.id.vp_calendar);
        waitFor(() -> grid.isShown() && grid.getHeight() > 0);
        Rect shown = new Rect();
        assertTrue(grid.getGlobalVisibleRect(shown));
        assertEquals(grid.getHeight(), shown.height());
    }

    /** Mine > Support opens the FAQ page; once it has loaded, no failure shows. */
    @Test
    public void aWebPageThatLoadedShowsNoFailure() {
        registerAndLogIn("faqpage@example.com", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        // The support row is looked up on each poll, because it may not exist until the Mine tab
        // is built.
        waitFor(() -> main.findViewById(R.id.ly_support) != null && main.findViewById(R.id.ly_support).isShown());
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        main.findViewById(R.id.ly_support).performClick();
        ThirdWebActivity faq = Robolectric.buildActivity(ThirdWebActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        WebView page = faq.findViewById(R.id.webview);
        // The test calls the page-finished callback with the address the activity last loaded,
        // then reports full progress, as a finished load would.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);

        assertTrue(page.isShown());
        View content = faq.findViewById(android.R.id.content);
        View title = faq.findViewById(R.id.ly_include);
        // the page fills the screen under the title (Robolectric's WebView keeps its measure, not its frame)
        waitFor(() -> title.getHeight() > 0 && page.getMeasuredHeight() == content.getHeight() - title.getHeight());
        for (int id : new int[] {R.id.ll_web_view_load_fail, R.id.tv_web_view_close, R.id.tv_web_view_go_back, R.id.tv_web_view_close1}) {
            // The failure panel and the close and back controls must all stay hidden after a
            // successful load.
            assertFalse(faq.findViewById(id).isShown());
        }
    }

    /** The expiry notice's page, once it names its title, keeps Back and Refresh whole on the screen beside it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the title's words measured as drawn
    public void aWebPagesTitleLeavesBackAndRefreshOnTheScreen() {
        registerAndLogIn("expirypage@example.com", "Secret123");
        bindReachable("00626E00X105", "Porch");
        JsonObject expired = new JsonObject();
        // A system message with this code, addressed to the account's email and naming the camera,
        // is expected to bring up the expiry bar that the test waits for below.
        expired.addProperty("code", "SERVICE-ALREADY-EXPIRE");
        expired.addProperty("devName", "Porch");
        expired.addProperty("mac", "00626E00X105");
        CloudServer.start().addSystemMessage("expirypage@example.com", expired);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View bar = main.findViewById(R.id.ly_cloud_service_expire);
        waitFor(bar::isShown);
        bar.performClick();
        ThirdWebActivity web = Robolectric.buildActivity(ThirdWebActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        WebView page = web.findViewById(R.id.webview);
        // the page names its title; the bar shows the WebView's own, here its address with the notice's fields (a long one)
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Cloud plan expired");
        TextView title = web.findViewById(R.id.navigate_title);
        // The bar's text is compared with whatever page.getTitle() reports, and the wait also
        // needs the title laid out, so the buttons' widths below are final.
        waitFor(() -> page.getTitle().contentEquals(title.getText()) && title.getHeight() > 0);

        for (int id : new int[] {R.id.btn_navigate_left, R.id.btn_navigate_refresh}) {
            View button = web.findViewById(id);
            Rect shown = new Rect();
            assertTrue(button.getGlobalVisibleRect(shown));
            // Equal widths mean each button is drawn whole, not pushed partly off the screen by
            // the long title.
            assertEquals(button.getWidth(), shown.width());
        }
    }
}
