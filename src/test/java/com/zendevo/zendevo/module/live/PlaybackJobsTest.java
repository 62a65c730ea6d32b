/*
 * Drives a camera's playback screens under Robolectric. openHub binds a camera and seeds its
 * device side with a card and two five-minute recordings of today, then goes from live to the
 * playback hub. cardListsBoth switches to the card tab and waits for both recordings, and
 * playsTheFirstRow taps a row and waits for drawn video. The timeline tests set ability bits on
 * the camera's ProductAllInfo before binding, and the calendar test taps today's cell of the month
 * grid at computed window coordinates.
 */
package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.live.CameraLiveJobsTest.bindWith;
import static com.zendevo.zendevo.module.live.CameraLiveJobsTest.openLive;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fossdk.sdk.ipc.DevState;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.FosNvrRecordInfo;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Cloud, card timeline (a day picked on its calendar) and card list playback from a camera's live view. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** A camera with a card holding two recordings of today, its playback hub opened from live. */
    private static PlaybackManageActivity openHub(String mac, ProductAllInfo info) {
        // The card state and recordings go on the node before live opens, so they are in place on
        // the device side when the app connects and asks for them.
        DiscoveryNode node = bindWith(info, mac);
        DevState card = new DevState();
        card.sdState = 1;
        card.sdTotalSpace = "32000";
        card.sdFreeSpace = "12000";
        FosSdkJNI.setDeviceState(node, "state", card);
        FosNvrRecordInfo[] records = new FosNvrRecordInfo[2];
        for (int i = 0; i < 2; i++) {
            Calendar start = Calendar.getInstance();
            // Each record starts 1+i hours and 5*i minutes into today: i=0 gives 01:00:00 and i=1
            // gives 02:05:00; seconds are zeroed, and any leftover milliseconds are dropped by the
            // division by 1000 below.
            start.set(Calendar.HOUR_OF_DAY, 1 + i);
            start.set(Calendar.MINUTE, 5 * i);
            start.set(Calendar.SECOND, 0);
            records[i] = new FosNvrRecordInfo();
            records[i].startTime = start.getTimeInMillis() / 1000;
            // Times are in epoch seconds, so adding 300 makes each recording five minutes long,
            // ending at 01:05:00 and 02:10:00.
            records[i].endTime = records[i].startTime + 300;
            records[i].recordType = 1;
        }
        FosSdkJNI.setDeviceState(node, "recordings", records);
        BinocularLiveVideoActivity live = openLive();
        // The playback button is tapped only once the first active device reports it is connected.
        waitFor(() -> ActivityStack.activeDevices.get(0).getIsConnected());
        live.findViewById(R.id.tv_live_video_playback).performClick();
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(PlaybackManageActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PlaybackManageActivity.class, next).setup().visible().get();
    }

    /** Checks the card tab and waits for the card's list to hold both recordings. */
    private static void cardListsBoth(PlaybackManageActivity hub) {
        // The right-hand title button selects the card tab, which the helpers read as fragment
        // index 1.
        hub.findViewById(R.id.rb_title_multi_right).performClick();
        waitFor(() -> {
            ListView list = hub.fragments.get(1).getView().findViewById(R.id.lv_sdvideo);
            // A null adapter means the list has not been filled yet; the count must be exactly the
            // two seeded recordings.
            return list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
    }

    @Test
    public void unpaidTheCloudTabOffersThePlansAndTheCardListsItsRecordings() {
        registerAndLogIn("sdlist@example.com", "Secret123");
        // A default ProductAllInfo sets no ability bits, and no cloud grant is added for this
        // account.
        PlaybackManageActivity hub = openHub("00626E00P041", new ProductAllInfo());
        waitFor(() -> hub.findViewById(R.id.go_to_buy).isShown());
        cardListsBoth(hub);
    }

    /** Taps the card list's first row and waits until its loading has ended on a drawn frame of the device. */
    private static void playsTheFirstRow(PlaybackManageActivity hub) {
        View card = hub.fragments.get(1).getView();
        ListView list = card.findViewById(R.id.lv_sdvideo);
        // Position 0 with a null row view and id 0 goes straight to the list's item click
        // handling, with no drawn row needed.
        list.performItemClick(null, 0, 0);
        SDVideoSurfaceView surface = card.findViewById(R.id.sd_sfv);
        // A counted frame on the surface shows video arrived, and the loading panel set to GONE
        // shows the screen has left its loading state; both must hold.
        waitFor(() -> surface.getCurrFrameCount() > 0 && card.findViewById(R.id.ll_loading_sdvideo).getVisibility() == View.GONE);
    }

    @Test
    public void aCardRecordingTappedInTheListPlays() {
        registerAndLogIn("sdplay@example.com", "Secret123");
        PlaybackManageActivity hub = openHub("00626E00P043", new ProductAllInfo());
        cardListsBoth(hub);
        playsTheFirstRow(hub);
    }

    /** An IvyIO camera whose card is shown as a timeline. */
    private static ProductAllInfo timelineCamera() {
        ProductAllInfo info = new ProductAllInfo();
        for (int bit : new int[]{27, 98, 99}) { // camerasupporttimeline, ivy, ivyipc: an IvyIO camera
            // bit / 32 picks the int and bit % 32 the bit within it: 27 sets bit 27 of ability[0],
            // 98 sets bit 2 of ability[3] and 99 sets bit 3 of ability[3].
            info.ability[bit / 32] |= 1 << (bit % 32);
        }
        return info;
    }

    @Test
    public void theCardTimelineHoldsItsRecordingsAndPlaysThem() {
        registerAndLogIn("sdtimeline@example.com", "Secret123");
        PlaybackManageActivity hub = openHub("00626E00P031", timelineCamera());
        cardListsBoth(hub);
        // the rows show the recordings' own times (at 01:00 and 02:05, five minutes each)
        ListView list = hub.fragments.get(1).getView().findViewById(R.id.lv_sdvideo);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            rows.add(((TextView) ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0)).getText().toString());
        }
        // Sorting makes the check independent of the adapter's order; the strings compare by their
        // leading hour.
        Collections.sort(rows);
        assertEquals(Arrays.asList("01:00:00 - 01:05:00", "02:05:00 - 02:10:00"), rows);
        playsTheFirstRow(hub);
    }

    @Test
    public void todayTappedInTheCardTimelinesCalendarSearchesItsRecordings() {
        registerAndLogIn("sdcalendar@example.com", "Secret123");
        PlaybackManageActivity hub = openHub("00626E00P033", timelineCamera());
        cardListsBoth(hub);
        View card = hub.fragments.get(1).getView();
        card.findViewById(R.id.tv_date).performClick();
        // Running the main looper's pending work lays the grid out, so its first page has a width
        // to divide.
        ShadowLooper.idleMainLooper(); // laid out
        // today's cell of the month grid: seven columns from Sunday, rows 40dp high, the 1st in its weekday's column
        ViewPager grid = card.findViewById(R.id.vp_calendar);
        Calendar today = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4, leaving 3 cells before it; on the
        // 15th the cell is 3 + 14 = 17, so column 17 % 7 = 3 and row 17 / 7 = 2.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + today.get(Calendar.DAY_OF_MONTH) - 1;
        int w = grid.getChildAt(0).getWidth() / 7;
        int h = (int) (40 * hub.getResources().getDisplayMetrics().density);
        Rect day = new Rect(cell % 7 * w, cell / 7 * h, cell % 7 * w + w, cell / 7 * h + h);
        // A copy is passed so that day keeps the grid's own coordinates for the tap below.
        grid.requestRectangleOnScreen(new Rect(day), true); // scrolled into view, as a user would
        int[] at = new int[2];
        // Adding the grid's window position turns the cell's grid coordinates into the window
        // coordinates the decor view routes touches by.
        grid.getLocationInWindow(at);
        View screen = hub.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + day.centerX(), at[1] + day.centerY(), 0));
        }
        // the calendar closes and the card's list is searched again for the day
        assertEquals(View.GONE, card.findViewById(R.id.ly_calendar_view_live).getVisibility());
        ListView list = card.findViewById(R.id.lv_sdvideo);
        // Right after the tap the list is empty, so a new search replaced the old rows; it then
        // fills again with the same two recordings of today.
        assertEquals(0, list.getAdapter().getCount());
        waitFor(() -> list.getAdapter().getCount() == 2);
    }
}
