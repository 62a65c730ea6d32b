/*
 * Exercises a base station and its two cameras. bindStation stores the cameras under the logged-in
 * user, binds the station through a request, and registers the station and its cameras on the
 * device side; the other helpers find the station's camera tiles on the main screen and open live
 * from the first. The tests follow what live opens next: the setup wizard on a new station's first
 * view, or the account screen when the device holds a password. They also step through the wizard,
 * switch night vision, record a clip and open the cloud history. registerAndLogIn must run before
 * bindStation, because the stored cameras are keyed to the current user name.
 */
package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.BpiStatusView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.db.CameraPersistence;
import app.util.CommonUtils;
import request.StationBindRequest;
import standin.CloudServer;

/** A station's camera live from the list, its night vision, the wizard of a new station (its free-service offer), its cloud video; a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class StationLiveTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * ScreenFitTest writes the same MAC out in full for its grants and messages after calling
     * bindStation.
     */
    private static final String STATION = "00626E00S0B1";

    /** A station with two cameras stored on the phone, then bound to the account; the device has them on its channels and the given account. Its cameras. */
    static DiscoveryNode[] bindStation(String user, String password) {
        BaseStation station = new BaseStation();
        station.setMacAddr(STATION);
        station.setDeviceName("Station");
        String[] names = {"Front door", "Back door"};
        DiscoveryNode[] cameras = {new DiscoveryNode(), new DiscoveryNode()};
        for (int channel = 0; channel < 2; channel++) {
            BpiInfo stored = new BpiInfo();
            // Channel 0 gets the MAC ending in C0 and channel 1 the one ending in C1; each row is
            // saved under the current account's user name, so someone must be logged in.
            stored.setMacAddr("00626E00S0C" + channel);
            stored.setStation_mac(STATION);
            stored.setDeviceName(names[channel]);
            stored.setChannel(channel);
            stored.setOnline(1);
            CameraPersistence.updateBpiInfo(stored, Account.getInstance().getUserName());
            cameras[channel].mac = stored.getMacAddr(); // the camera on that channel of the station
            cameras[channel].name = names[channel];
            // Registering each node lets the device side answer for that camera by its MAC and
            // name.
            FosSdkJNI.registerDevice(cameras[channel]);
        }
        // bound after its cameras are stored: a list load in between (an earlier screen's timer) keeps the station it saw
        assertEquals(0, send(new StationBindRequest(station)));
        DiscoveryNode node = new DiscoveryNode();
        node.mac = STATION;
        // The station's uid is its MAC behind a fixed prefix, and it is reached on the loopback
        // address.
        node.uid = "ZDV" + STATION;
        node.ip = "127.0.0.1";
        // The user and password are the ones the device side holds; null in most tests.
        FosNVRJNI.registerNVR(node, user, password, new com.fossdk.sdk.nvr.ProductAllInfo(), cameras);
        return cameras;
    }

    /**
     * Depth-first walk that collects every BpiStatusView; it does not look inside a BpiStatusView,
     * so a nested one would not be collected.
     */
    private static void collect(View view, List<BpiStatusView> out) {
        if (view instanceof BpiStatusView) {
            out.add((BpiStatusView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The station row's camera tiles of the main screen, once it shows both. */
    public static List<BpiStatusView> tiles(MainActivity main) {
        return tiles(main, 2);
    }

    /** The same, once it shows this many. */
    public static List<BpiStatusView> tiles(MainActivity main, int count) {
        List<BpiStatusView> out = new ArrayList<>();
        waitFor(() -> {
            // Cleared on each poll so a retry does not add the same tiles twice.
            out.clear();
            collect(main.getWindow().getDecorView(), out);
            // The wait ends only at exactly count tiles, so a screen showing fewer or more keeps
            // it polling.
            return out.size() == count;
        });
        return out;
    }

    /** Taps the first camera of the station row and opens the live screen it starts. */
    private static BpiLiveVideoActivity openLive() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BpiStatusView tile = tiles(main).get(0);
        // The first tile must be the channel-0 camera, read from its label at child 1, then child
        // 0, then child 0.
        assertEquals("Front door", ((TextView) ((ViewGroup) ((ViewGroup) tile.getChildAt(1)).getChildAt(0)).getChildAt(0)).getText().toString());
        // The tap goes to the tile's frame, which is what starts the live activity checked below.
        tile.getFrame().performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BpiLiveVideoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BpiLiveVideoActivity.class, next).setup().visible().get();
    }

    @Test
    public void theFirstLiveViewOfANewStationOpensTheWizardAndTheNextDoesNot() {
        registerAndLogIn("station@example.com", "Secret123");
        bindStation(null, null);

        BpiLiveVideoActivity live = openLive();
        waitFor(() -> shadowOf(live).peekNextStartedActivity() != null);
        // On the first live view of the new station, the next activity started is the setup
        // wizard.
        assertEquals(SettingWizardActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());

        BpiLiveVideoActivity again = openLive();
        waitFor(() -> ((VideoSurfaceView) again.findViewById(R.id.live_surface_view_bpi)).isDrawing());
        // The second view draws video and starts nothing, so the wizard is opened only once.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** Taps the wizard screen's Next, once what the screen asked for has come; the start it makes. */
    private static Intent next(Activity from) {
        // Settling first lets the screen's pending requests answer, so Next acts on their results.
        AppTestSupport.settle();
        from.findViewById(R.id.btn_setting_wizard_next).performClick();
        return AppTestSupport.next(from);
    }

    private static Activity build(Intent started) throws ClassNotFoundException {
        // The class is loaded from the intent's component name, so each wizard step can be built
        // this way whatever its activity.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().visible().get();
    }

    @Test
    public void theWizardOffersTheFreeServiceOnlyWhenTheOperatorOfferedIt() throws Exception {
        registerAndLogIn("stationwizard@example.com", "Secret123");
        bindStation(null, null);
        BpiLiveVideoActivity live = openLive();
        Activity wizard = build(AppTestSupport.next(live, SettingWizardActivity.class));
        // From the wizard's first screen, two taps of Next lead to the intent of the third step.
        Intent step3 = next(build(next(wizard)));
        // With no offer, Next on the third step goes back to the live view.
        assertEquals(BpiLiveVideoActivity.class.getName(), next(build(step3)).getComponent().getClassName());

        CloudServer.start().offerFreeService(STATION, "90");
        // The same third step, built again after the offer is placed, now leads to a fourth
        // screen.
        Activity step4 = build(next(build(step3)));
        // The offer's "90" is expected to appear on the detail line as three months.
        assertEquals("Valid for: 3 months", ((TextView) step4.findViewById(R.id.tv_free_service_detail3)).getText().toString());
    }

    @Test
    public void nightVisionTurnedOnFromTheMoreMenuIsKeptForTheChannel() {
        registerAndLogIn("stationnight@example.com", "Secret123");
        bindStation(null, null);
        BpiLiveVideoActivity live = openLive();
        waitFor(() -> ((VideoSurfaceView) live.findViewById(R.id.live_surface_view_bpi)).isDrawing());
        live.findViewById(R.id.cb_menu_more_bpi).performClick();
        waitFor(() -> live.findViewById(R.id.rb_ir_on_bpi) != null && live.findViewById(R.id.rb_ir_on_bpi).isShown());
        live.findViewById(R.id.rb_ir_on_bpi).performClick();
        // The station's SDK handle keys the device store that records the commands it received.
        int handle = ActivityStack.stations.get(0).getSDKHandler();
        // String.valueOf turns a missing entry into "null", so the wait keeps polling until the
        // stored command has onoff set to 1.
        waitFor(() -> String.valueOf(FosSdkJNI.deviceStore(handle).get("cmd:24053/0")).contains("\"onoff\":1"));
    }

    @Test
    public void aRecordingOfTheStationsCameraHoldsItsPicture() {
        // A phone with its storage mounted and 400 MB free (recording asks for 250 MB).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Total, free and available are each 100,000 blocks; at ShadowStatFs's 4096-byte blocks
        // that is about 400 MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        registerAndLogIn("stationrec@example.com", "Secret123");
        bindStation(null, null);
        DiscoveryNode camera = new DiscoveryNode();
        camera.mac = "00626E00S0C0";
        camera.name = "Front door";
        FosSdkJNI.registerDevice(camera);
        DiscoveryNode station = new DiscoveryNode();
        station.mac = STATION;
        station.uid = "ZDV" + STATION;
        station.ip = "127.0.0.1";
        // Registers the station again, with only the channel-0 camera this time.
        FosNVRJNI.registerNVR(station, null, null, new com.fossdk.sdk.nvr.ProductAllInfo(), camera); // the camera on channel 0
        openLive(); // the first opens the wizard
        BpiLiveVideoActivity live = openLive();
        waitFor(() -> ((VideoSurfaceView) live.findViewById(R.id.live_surface_view_bpi)).isDrawing());
        live.findViewById(R.id.cb_menu_record_bpi).performClick();
        // The folder is derived from the station's first stored camera, so the clip is looked for
        // where that camera's recordings go.
        File saved = new File(CommonUtils.getRecordDir(ActivityStack.stations.get(0).getBpiInfos()[0]));
        // File.list() returns null while the folder does not exist; the wait ends only when the
        // folder holds one file that BitmapFactory decodes as an image.
        waitFor(() -> saved.list() != null && saved.list().length == 1 && BitmapFactory.decodeFile(saved.listFiles()[0].getPath()) != null);
    }

    @Test
    public void aWrongStationPasswordAsksForTheAccount() {
        registerAndLogIn("stationpwd@example.com", "Secret123");
        // Unlike the other tests, which pass nulls, this one has the device side hold an account
        // and password for the station.
        bindStation("admin", "Station2024");

        BpiLiveVideoActivity live = openLive();
        waitFor(() -> shadowOf(live).peekNextStartedActivity() != null);
        assertEquals(LiveAccountConfirmActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRowsPlaybackOpensTheCamerasCloudVideoOnToday() {
        registerAndLogIn("stationcloud@example.com", "Secret123");
        bindStation(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ViewGroup) tiles(main).get(1).getChildAt(1)).getChildAt(1).performClick();
        // The second tile's control at child 1 of its child 1 starts the cloud history rather than
        // live.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BSCloudVideoPlayActivity.class.getName(), next.getComponent().getClassName());

        // Built without visible(), because only the date text and the arrow's state are read.
        BSCloudVideoPlayActivity cloud = Robolectric.buildActivity(BSCloudVideoPlayActivity.class, next).setup().get();
        assertEquals(CalendarUtils.formatDate(new CustomDateCalendar()),
                ((TextView) cloud.findViewById(R.id.tv_calendar_date_out)).getText().toString());
        // The date shown is today and the right arrow is disabled, so no later day can be picked.
        assertEquals(false, cloud.findViewById(R.id.ly_date_right_out).isEnabled());
    }

    @Test
    public void theLeftDateArrowShowsTheDayBefore() {
        registerAndLogIn("stationday@example.com", "Secret123");
        bindStation(null, null);
        openLive(); // the first opens the wizard
        BpiLiveVideoActivity live = openLive();
        // The live screen's left arrow moves its date back one day, checked against
        // CalendarUtils.previousDay of today.
        live.findViewById(R.id.ly_date_left_out).performClick();
        assertEquals(CalendarUtils.formatDate(CalendarUtils.previousDay(new CustomDateCalendar())),
                ((TextView) live.findViewById(R.id.tv_calendar_date_out)).getText().toString());
    }
}
