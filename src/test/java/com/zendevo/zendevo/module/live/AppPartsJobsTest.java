/*
 * Robolectric scenarios that log in, set up a device through the app's requests, the SDK's JNI
 * classes and the CloudServer, then drive screens by clicks and check where each click leads.
 * Started screens are never built automatically: each one is built by hand from the intent its
 * caller started, through open() or Robolectric directly. waitFor() polls until asynchronous
 * loading lands. find() searches a view tree by type, and cells() reads the recognition grid's
 * names and switches. stationLive(), recorderDisk() and bellScreen() set up a device and walk to
 * the screen a test starts from, with the device in place before the main screen is built.
 */
package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fossdk.sdk.ipc.DevState;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.FosNvrRecordInfo;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.BpiStatusView;
import com.zendevo.zendevo.common.userwidget.IotEditText;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.main.HomeJobsTest;
import com.zendevo.zendevo.module.pay.CloudAnswersJobsTest;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.zendevo.zendevo.module.roll.RollBrowserActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.db.CameraPersistence;
import app.util.AiLabelManager;
import app.util.CommonUtils;
import app.util.FileUtils;
import request.AddToCloudRequest;
import request.NvrAddRequest;
import request.StationBindRequest;
import standin.CloudServer;

/** The app's own parts of the jobs: the wizard's way back, a low-power camera's clip, the album's titles, the labels' switches, the station info, the recorder's recording switch, a bell's rows, a download during playback, the doorbell's page after an upgrade. */
@RunWith(RobolectricTestRunner.class)
public class AppPartsJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * MAC of the base station; stationLive() binds it, registers its node and links the camera to
     * it through setStation_mac, so all three uses share this value.
     */
    private static final String STATION = "00626E00S4B1";

    /** A new station with one camera, bound to the account and on the device stand-in; its live view from the list. */
    private static BpiLiveVideoActivity stationLive() {
        BaseStation station = new BaseStation();
        station.setMacAddr(STATION);
        station.setDeviceName("Station");
        BpiInfo camera = new BpiInfo();
        camera.setMacAddr("00626E00S4C0");
        camera.setStation_mac(STATION);
        camera.setDeviceName("Gate");
        camera.setOnline(1);
        // The camera is saved through CameraPersistence under the current account's user name, so
        // an account must be logged in before this call.
        CameraPersistence.updateBpiInfo(camera, Account.getInstance().getUserName());
        // The bind request must answer 0 for the test to go on.
        assertEquals(0, send(new StationBindRequest(station)));
        DiscoveryNode node = new DiscoveryNode();
        node.mac = STATION;
        node.uid = "ZDV" + STATION;
        node.ip = "127.0.0.1";
        // The station's node is registered with the JNI layer, with an empty ProductAllInfo,
        // before the main screen is built and reaches for it.
        FosSdkJNI.registerDevice(node, null, null, new ProductAllInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // A one-element array lets the lambda given to waitFor store the tile it found, since a
        // lambda may only capture effectively final locals.
        BpiStatusView[] tile = new BpiStatusView[1];
        waitFor(() -> (tile[0] = find(main.getWindow().getDecorView(), BpiStatusView.class)) != null);
        // The tile's frame takes the click; the live view is then built from the intent that click
        // started on the main screen.
        tile[0].getFrame().performClick();
        return Robolectric.buildActivity(BpiLiveVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
    }

    /** The first view of that type under view, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first, parent before children: a view that is itself of the type is
        // returned before anything inside it is examined.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a plain view ends the loop at once
        // and falls through to null. For a group of three children where only the third holds a
        // match, the first two calls return null and the third call's result is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the wizard screen's Next (or another button) once what it asked for has come; the screen it starts. */
    private static Activity tap(Activity from, int button) throws ClassNotFoundException {
        // Queued work runs first, so the screen has what it asked for before the button is tapped.
        AppTestSupport.settle();
        from.findViewById(button).performClick();
        // AppTestSupport.next gives the intent the click started, which open() turns into the
        // built screen.
        return open(AppTestSupport.next(from));
    }

    /** The screen of that start, built from its intent. */
    private static Activity open(Intent started) throws ClassNotFoundException {
        // The class is looked up by the name in the intent's component; asSubclass throws
        // ClassCastException if that class is not an Activity, and the screen is set up and made
        // visible as on a real start.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class),
                started).setup().visible().get();
    }

    /** The wizard's way out brings back the live view that opened it (still open under it), not a new one. */
    private static void backToTheLiveView(Activity last) {
        // Takes, and so consumes, the last screen's next started intent, which must point at the
        // live view.
        Intent back = shadowOf(last).getNextStartedActivity();
        assertEquals(BpiLiveVideoActivity.class.getName(), back.getComponent().getClassName());
        // Only these two flag bits are masked out, so other flags on the intent don't matter, but
        // both must be set: with CLEAR_TOP alone the masked value differs and the check fails.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                back.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // The last wizard screen must be finishing, so it does not stay on top of the live view.
        assertTrue(last.isFinishing());
    }

    @Test
    public void everyWayOutOfTheWizardReturnsToTheOpenLiveView() throws Exception {
        registerAndLogIn("wizardback@example.com", "Secret123");
        BpiLiveVideoActivity live = stationLive();
        // The wizard is started from the live view; next() with a class gives the started intent
        // for SettingWizardActivity.
        Intent wizard = AppTestSupport.next(live, SettingWizardActivity.class);
        // Two taps on Next walk from the wizard's first screen through its second to step 3.
        Activity step3 = tap(tap(Robolectric.buildActivity(SettingWizardActivity.class, wizard).setup().visible().get(),
                R.id.btn_setting_wizard_next), R.id.btn_setting_wizard_next);
        AppTestSupport.settle();
        step3.findViewById(R.id.btn_setting_wizard_next).performClick();
        // peekNextStartedActivity leaves the intent in place, so backToTheLiveView can still take
        // it with getNextStartedActivity.
        waitFor(() -> shadowOf(step3).peekNextStartedActivity() != null);
        backToTheLiveView(step3);

        // The second way out: with a free service offered for the station, step 3's Next goes on
        // to step 4 instead.
        CloudServer.start().offerFreeService(STATION, "90");
        // Step 3 is finishing after the first way out, so a new one is built from its own intent.
        Activity again = Robolectric.buildActivity(SettingWizardStep3Activity.class, step3.getIntent()).setup().visible().get();
        Activity step4 = tap(again, R.id.btn_setting_wizard_next);
        // Skip on step 4 is the other exit, and it must also land on the open live view.
        step4.findViewById(R.id.tv_active_skip).performClick();
        backToTheLiveView(step4);
    }

    @Test
    public void afterContinueWatchingALowPowerCamerasClipIsSavedInTheDownloadFolder() {
        registerAndLogIn("lowpowerdl@example.com", "Secret123");
        ProductAllInfo info = new ProductAllInfo();
        for (int bit : new int[]{27, 98, 99, 129}) { // camerasupporttimeline, ivy, ivyipc, lowpower
            // Word bit / 32 and bit bit % 32 are set for each ability: 27 sets bit 27 of
            // ability[0], 98 sets bit 2 of ability[3], 99 sets bit 3 of ability[3] and 129 sets
            // bit 1 of ability[4].
            info.ability[bit / 32] |= 1 << (bit % 32);
        }
        DiscoveryNode node = CameraLiveJobsTest.bindWith(info, "00626E00P4L1");
        DevState card = new DevState();
        // The card state is set on the node before the live view opens, so it is in place when the
        // app asks for it.
        card.sdState = 1;
        FosSdkJNI.setDeviceState(node, "state", card);
        FosNvrRecordInfo record = new FosNvrRecordInfo();
        Calendar start = Calendar.getInstance(); // today's, as the list asks the day's recordings
        // Only the hour changes, so the start stays on today's date with the current minutes and
        // seconds.
        start.set(Calendar.HOUR_OF_DAY, 1);
        // Start and end are in seconds since the epoch; ending 300 seconds after the start gives a
        // five-minute clip.
        record.startTime = start.getTimeInMillis() / 1000;
        record.endTime = record.startTime + 300;
        record.recordType = 1;
        FosSdkJNI.setDeviceState(node, "recordings", new FosNvrRecordInfo[]{record});
        BinocularLiveVideoActivity live = CameraLiveJobsTest.openLive();
        // The playback button is tapped only once the first active device reports a connection.
        waitFor(() -> ActivityStack.activeDevices.get(0).getIsConnected());
        live.findViewById(R.id.tv_live_video_playback).performClick();
        ActivityController<PlaybackManageActivity> opened =
                Robolectric.buildActivity(PlaybackManageActivity.class, shadowOf(live).getNextStartedActivity()).setup().visible();
        PlaybackManageActivity hub = opened.get();
        // The right title tab switches to the second fragment, whose list holds the card's
        // recordings.
        hub.findViewById(R.id.rb_title_multi_right).performClick();
        ListView list = hub.fragments.get(1).getView().findViewById(R.id.lv_sdvideo);
        // One row is expected, matching the single record set on the node.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        opened.pause().resume(); // the screen went dark and came back: the sleep countdown shows
        // After queued work settles, the row is rebuilt from the adapter and its second child is
        // clicked, which opens the dialog whose continue button is tapped next.
        AppTestSupport.settle();
        ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        File downloads = new File(FileUtils.getDownloadDir());
        // The check passes only when exactly one file is in the download folder and BitmapFactory
        // can decode it, so an empty or half-written file keeps the wait going.
        waitFor(() -> downloads.list() != null && downloads.list().length == 1
                && BitmapFactory.decodeFile(downloads.listFiles()[0].getPath()) != null);
    }

    @Test
    public void theAlbumTitlesARecordingWithTheDayItWasMade() {
        // External storage is marked mounted and given 100 000 total, free and available blocks,
        // so a space check finds room before recording starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        registerAndLogIn("albumtitle@example.com", "Secret123");
        CameraLiveJobsTest.bindWith(new ProductAllInfo(), "00626E00R4A1");
        BinocularLiveVideoActivity live = CameraLiveJobsTest.openLive();
        waitFor(() -> ActivityStack.activeDevices.get(0).getIsConnected());
        // The record menu button starts a recording; the wait below ends when one file is in the
        // camera's video folder.
        live.findViewById(R.id.cb_menu_record).performClick();
        File videos = new File(CommonUtils.getVideoPath(ActivityStack.activeDevices.get(0)));
        waitFor(() -> videos.list() != null && videos.list().length == 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        // The camera roll entry must be on screen, not just present, before it is clicked.
        waitFor(() -> main.findViewById(R.id.ly_camera_roll) != null && main.findViewById(R.id.ly_camera_roll).isShown());
        CameraLiveJobsTest.pastTheClickGuard();
        main.findViewById(R.id.ly_camera_roll).performClick();
        RollActivity roll = Robolectric.buildActivity(RollActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        GridView[] grid = new GridView[1];
        // Waits for the roll's first GridView to show exactly the one recording made above;
        // grid[0] is reassigned on each poll.
        waitFor(() -> (grid[0] = find(roll.getWindow().getDecorView(), GridView.class)) != null && grid[0].getCount() == 1);
        // A null view with position 0 and id 0 is enough to open the first item.
        grid[0].performItemClick(null, 0, 0);
        RollBrowserActivity browser = Robolectric.buildActivity(RollBrowserActivity.class, shadowOf(roll).getNextStartedActivity()).setup().visible().get();
        // Today's date in yyyy-MM-dd form is passed through the app's own formatDate, so the
        // expected title follows whatever display format that method gives.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(CommonUtils.formatDate(today, "YYYY-MM-DD"),
                ((TextView) browser.findViewById(R.id.navigate_title)).getText().toString());
    }

    /** The names of the recognition screen's switch cells (" on" after a switch that is on). */
    private static List<String> cells(GridView grid) {
        // Each cell is built fresh from the adapter. Child 0 is its name and child 1 its
        // Checkable, giving for example "Cat on" for a checked Cat switch and "person" for an
        // unchecked person switch.
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ViewGroup cell = (ViewGroup) grid.getAdapter().getView(i, null, grid);
            cells.add(((TextView) cell.getChildAt(0)).getText() + (((Checkable) cell.getChildAt(1)).isChecked() ? " on" : ""));
        }
        return cells;
    }

    @Test
    public void everyLabelPickedGetsItsSwitchAndEachSwitchItsName() throws Exception {
        registerAndLogIn("ailabels@example.com", "Secret123");
        CloudServer cloud = CloudServer.start();
        // The camera's record carries two smart switches, label 0 named add_ai and label 1 named
        // person, which become the grid's first two cells.
        cloud.registerDevice("00626E00F4A1", JsonParser.parseString("{\"supportStore\": 1, \"customAILabelNumsLimit\": 3, "
                + "\"supportSmartSwitches\": [{\"labelId\": 0, \"switch_name\": \"add_ai\"}, {\"labelId\": 1, \"switch_name\": \"person\"}]}")
                .getAsJsonObject());
        HomeJobsTest.bind("00626E00F4A1", "Yard");
        JsonObject terms = new JsonObject();
        terms.addProperty("intelligentRecognition", true);
        terms.addProperty("_grantStatus", "active");
        // The grant's terms set intelligentRecognition to true with an active grant status for
        // this camera.
        cloud.addGrant("00626E00F4A1", "richMediaServiceList", "REKOGNITION__HUMAN_SEARCH", terms);
        // One category, Animals, holds Cat (11) and Dog (12); these are the labels picked later.
        cloud.publishList("aiLabels", JsonParser.parseString("[{\"categoryName\": \"Animals\", \"labels\": "
                + "[{\"labelId\": 11, \"labelName\": \"Cat\"}, {\"labelId\": 12, \"labelName\": \"Dog\"}]}]").getAsJsonArray());
        Robolectric.buildActivity(MainActivity.class).setup(); // lists the camera and reads the labels
        // A size of 1 counts categories, not labels: the one Animals category published above.
        waitFor(() -> AiLabelManager.getInstance().getAiLabels().size() == 1 && ActivityStack.activeDevices.size() == 1);
        // The recognition screen is built below with no intent, so the camera it works on is put
        // in the application cache under this key first.
        ZendevoApplication.getInstance().putCache("global_current_camera", ActivityStack.activeDevices.get(0));

        IntelligentRecognitionActivity ai = Robolectric.buildActivity(IntelligentRecognitionActivity.class).setup().get();
        GridView switches = ai.findViewById(R.id.gridView_smart_switch);
        // Waits until both switch cells exist and the first cell's second child is enabled.
        waitFor(() -> switches.getChildCount() == 2 && ((ViewGroup) switches.getChildAt(0)).getChildAt(1).isEnabled());
        // Label 0 shows as "Add" and label 1 keeps its switch name; neither is checked.
        assertEquals(Arrays.asList("Add", "person"), cells(switches));
        assertEquals(View.GONE, ((ViewGroup) switches.getChildAt(0)).getChildAt(1).getVisibility()); // the add entry is no switch
        // Tapping the Add cell opens the label catalogue, whose first row is the Animals category.
        switches.getChildAt(0).performClick();
        Activity catalogue = open(AppTestSupport.next(ai));
        ((ListView) catalogue.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        Activity labels = open(AppTestSupport.next(catalogue));
        ListView picker = labels.findViewById(R.id.listview);
        // The first two rows are Cat and Dog; the looper is then idled so the picks' queued work
        // runs before save.
        picker.getChildAt(0).performClick();
        picker.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        labels.findViewById(R.id.ly_navigate_save).performClick();
        // Save leads to a freshly built recognition screen, whose grid must now hold four cells.
        GridView shown = open(AppTestSupport.next(labels)).findViewById(R.id.gridView_smart_switch);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 4);
        // The two picked labels follow the original two and come up switched on.
        assertEquals(Arrays.asList("Add", "person", "Cat on", "Dog on"), cells(shown));
    }

    @Test
    public void theStationInfoShowsTheVersionsOfTheStation() throws Exception {
        registerAndLogIn("stationversions@example.com", "Secret123");
        BaseStation station = new BaseStation();
        station.setMacAddr("00626E00S4D1");
        station.setDeviceName("Station");
        // The station must bind with result 0 before its node is registered and the main screen
        // built.
        assertEquals(0, send(new StationBindRequest(station)));
        DiscoveryNode node = new DiscoveryNode();
        node.mac = "00626E00S4D1";
        node.uid = "ZDV00626E00S4D1";
        node.ip = "127.0.0.1";
        // The node's version and the hardwareVer state set below are the two parts the firmware
        // line joins.
        node.version = "2.3.1.4";
        FosSdkJNI.registerDevice(node);
        FosSdkJNI.setDeviceState(node, "hardwareVer", "1.9.1.2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // HomeJobsTest.shown is polled until the station row's settings button appears.
        waitFor(() -> HomeJobsTest.shown(main.getWindow().getDecorView(), R.id.ib_bpi_setting) != null);
        HomeJobsTest.shown(main.getWindow().getDecorView(), R.id.ib_bpi_setting).performClick();
        Activity hub = open(shadowOf(main).getNextStartedActivity());
        waitFor(() -> ActivityStack.stations.get(0).getDevInfoModel() != null); // the hub has read the station's versions
        hub.findViewById(R.id.ly_stationInfo).performClick();
        Activity info = open(shadowOf(hub).getNextStartedActivity());
        assertEquals("1.9.1.2_2.3.1.4", ((TextView) info.findViewById(R.id.tv_station_firmware)).getText().toString());
    }

    /** The disk screen of the bound recorder, from its hub (the list row's settings button), once it has read the disk and its config. */
    private static BaseActivity recorderDisk() throws ClassNotFoundException {
        // A new main screen is built on each call, so the second call reads the switches back from
        // the recorder rather than from the first disk screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the settings button, a connected first recorder and isJGNVR(), which matches
        // the devType the test sets on the node.
        waitFor(() -> HomeJobsTest.shown(main.getWindow().getDecorView(), R.id.ib_station_setting) != null
                && ActivityStack.nvrs.get(0).getIsConnected() && ActivityStack.nvrs.get(0).isJGNVR());
        HomeJobsTest.shown(main.getWindow().getDecorView(), R.id.ib_station_setting).performClick();
        Activity hub = open(shadowOf(main).getNextStartedActivity());
        hub.findViewById(R.id.ly_nvr_hard_disk_information).performClick();
        BaseActivity disk = (BaseActivity) open(shadowOf(hub).getNextStartedActivity());
        // The disk screen is returned only once its connection progress dialog is gone.
        waitFor(() -> !disk.connectionProgress.isShowing());
        return disk;
    }

    /** Taps the disk screen's switch and waits until the recorder has answered. */
    private static void turnOn(BaseActivity disk, int toggle) {
        // The wait on the same progress dialog keeps a following tap from landing before the
        // recorder has answered.
        disk.findViewById(toggle).performClick();
        waitFor(() -> !disk.connectionProgress.isShowing());
    }

    @Test
    public void theRecordersRecordingSwitchReadsBackOnAndStaysOnWithOverwrite() throws Exception {
        registerAndLogIn("nvrdisk@example.com", "Secret123");
        DiscoveryNode camera = new DiscoveryNode();
        camera.mac = "00626E00N4C1";
        camera.uid = "ZDVSTATIONCAM000000004AB";
        camera.ip = "127.0.0.1";
        // The camera node is registered first because registerNVR takes it as the recorder's
        // camera.
        FosSdkJNI.registerDevice(camera);
        DiscoveryNode node = new DiscoveryNode();
        node.mac = "00626E00N4R1";
        node.uid = "ZDVSTATIONNVR000000013NB"; // the kit's recorder
        node.ip = "127.0.0.1";
        // These credentials match the user name and password on the NVR bound below.
        FosNVRJNI.registerNVR(node, "admin", "Station2024", new com.fossdk.sdk.nvr.ProductAllInfo(), camera);
        FosSdkJNI.setDeviceState(node, "devType", NVR.NVR_TYPE_JG);
        // The disk state is handed over as a JSON string describing one disk.
        FosSdkJNI.setDeviceState(node, "disk", "{\"diskId\":1,\"freeSpace\":524288000,\"totalSpace\":2097152000,\"status\":1,\"diskType\":3}");
        NVR nvr = new NVR();
        nvr.setMacAddr(node.mac);
        nvr.setUid(node.uid);
        nvr.setDeviceName("Recorder");
        nvr.setUserName("admin");
        nvr.setPassword("Station2024");
        // The NVR is bound with the same MAC, uid and credentials as the registered node, and the
        // request must answer 0.
        assertEquals(0, send(new NvrAddRequest(nvr)));

        BaseActivity disk = recorderDisk();
        turnOn(disk, R.id.tb_record_switch);
        turnOn(disk, R.id.tb_overwrite_switch); // on the same page: it sends the recording just set
        // Both switches are read back from a second, freshly opened disk screen, and both must be
        // checked there.
        Activity last = recorderDisk();
        assertTrue(((ToggleButton) last.findViewById(R.id.tb_record_switch)).isChecked());
        assertTrue(((ToggleButton) last.findViewById(R.id.tb_overwrite_switch)).isChecked());
    }

    /** A download tapped while a station recorder's first recording plays leaves that row the one playing. */
    @Test
    public void aDownloadDuringPlaybackKeepsTheRowPlaying() throws Exception {
        registerAndLogIn("nvrdownload@example.com", "Secret123");
        NVR nvr = new NVR();
        nvr.setMacAddr("00626E00N171");
        nvr.setUid("ZDVSTATIONNVR000000013CB");
        nvr.setUserName("admin");
        nvr.setPassword("Nvr12345");
        // The NVR is bound first; its uid is reused on the station node below so the two match.
        send(new NvrAddRequest(nvr));
        // The cloud lists one camera on channel 0 of the recorder, with the MAC of the camera node
        // registered next.
        CloudServer.start().registerDevice("00626E00N171", JsonParser.parseString(
                "{\"nvripcInfos\": [{\"channel\": 0, \"macAddr\": \"00626E00N172\", \"supportStore\": 1}]}").getAsJsonObject());
        DiscoveryNode camera = NvrLiveTest.node("00626E00N172");
        FosSdkJNI.registerDevice(camera);
        DiscoveryNode station = NvrLiveTest.node("00626E00N171");
        station.uid = nvr.getUid();
        FosNVRJNI.registerNVR(station, "admin", "Nvr12345", new com.fossdk.sdk.nvr.ProductAllInfo(), camera);
        FosNvrRecordInfo[] records = {new FosNvrRecordInfo(), new FosNvrRecordInfo()};
        // Two records are set on today's date, at hour 1 and hour 2, each 300 seconds long.
        for (int i = 0; i < 2; i++) {
            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, 1 + i);
            records[i].startTime = start.getTimeInMillis() / 1000;
            records[i].endTime = records[i].startTime + 300;
            records[i].recordType = 1;
        }
        FosSdkJNI.setDeviceState(station, "recordings", records);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Waits for the row's cloud icon and a connected first recorder; the icon opens the
        // playback hub.
        waitFor(() -> HomeJobsTest.shown(main.getWindow().getDecorView(), R.id.iv_ipc_list_cloud_icon) != null
                && ActivityStack.nvrs.get(0).getIsConnected());
        HomeJobsTest.shown(main.getWindow().getDecorView(), R.id.iv_ipc_list_cloud_icon).performClick();
        Activity hub = open(shadowOf(main).getNextStartedActivity());
        hub.findViewById(R.id.rb_title_multi_right).performClick();
        ListView list = hub.findViewById(R.id.lv_sdvideo_nvr);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Plays the first of the two recordings.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // After the first frame shows, the playing row's second child is tapped as the download.
        waitFor(() -> hub.findViewById(R.id.iv_loading_sdvideo_nvr).getVisibility() == View.GONE); // its first frame shows
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        // The main looper runs 3 seconds ahead, so delayed work from the tap has run before the
        // check.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The first row, rebuilt from the adapter, must still be activated.
        assertTrue(list.getAdapter().getView(0, null, list).isActivated());
    }

    /** Back on a doorbell's settings after its upgrade, its firmware page tells the new version is the latest. */
    @Test
    public void backFromAnUpgradeTheDoorbellsPageShowsTheNewVersionAsLatest() throws Exception {
        registerAndLogIn("bellupgraded@example.com", "Secret123");
        MainActivity main = CloudAnswersJobsTest.bell("00626E00X311", "{\"doorbell\": true}");
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        Activity live = open(AppTestSupport.next(main, BinocularLiveVideoActivity.class));
        live.findViewById(R.id.btn_navigate_right).performClick();
        Activity settings = open(AppTestSupport.next(live, CameraSettingActivity.class));
        // The firmware entry is tapped only once it is shown and the device's info has been read.
        waitFor(() -> settings.findViewById(R.id.ly_firmwareUpgrade).isShown() && ActivityStack.activeDevices.get(0).getDeviceInfo() != null);
        settings.findViewById(R.id.ly_firmwareUpgrade).performClick();
        Activity page = open(AppTestSupport.next(settings, DoorBellFirmwareUpgradeActivity.class));
        waitFor(() -> page.findViewById(R.id.btn_upgrade).isShown());
        // The helper must report the upgrade on this page before the settings screen, still built
        // underneath, is used again.
        assertTrue(CloudAnswersJobsTest.upgraded(page));
        // The same settings screen opens the firmware page a second time.
        settings.findViewById(R.id.ly_firmwareUpgrade).performClick();
        TextView current = open(AppTestSupport.next(settings, DoorBellFirmwareUpgradeActivity.class)).findViewById(R.id.tv_latest_current_version);
        // Only the end of the text is checked, so any label before the version string does not
        // matter.
        waitFor(() -> current.isShown() && current.getText().toString().endsWith("1.3.0.1_2.2.0.0"));
    }

    /** The IoT bell's screen, from its list row, of a bell registered with that property and its model's definition of it. */
    private static Activity bellScreen(String mac, String property, String value, String definition) throws ClassNotFoundException {
        // The value is quoted as a JSON string while the definition is pasted in raw, so the
        // definition must be a valid JSON object; the model's productId is the string "7" and the
        // device's is the number 7.
        CloudServer.start().registerDevice(mac, JsonParser.parseString("{\"productId\": 7, \"properties\": {\"" + property + "\": \"" + value
                + "\"}, \"tslModel\": {\"productId\": \"7\", \"properties\": {\"" + property + "\": " + definition + "}}}").getAsJsonObject());
        // The device is registered with the cloud before login, and the account's email is built
        // from the MAC, so each bell gets its own account.
        registerAndLogIn("bell" + mac + "@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest(mac, 2)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first bell to have its property values and for its name to show on the
        // main screen.
        waitFor(() -> !ActivityStack.ringbellList.isEmpty() && ActivityStack.ringbellList.get(0).getPropertyValues() != null
                && HomeJobsTest.shown(main.getWindow().getDecorView(), R.id.tv_ringbell_name) != null);
        View row = HomeJobsTest.shown(main.getWindow().getDecorView(), R.id.tv_ringbell_name);
        // The name is a text view inside the row; the loop climbs parents until it reaches the one
        // with a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aBellsRowShowsTheValueJustSet() throws Exception {
        // Volume starts at 3 as a NUMBER property; the test sets it to 5 and expects the row to
        // show 5.
        Activity screen = bellScreen("00626E00B4R1", "volume", "3", "{\"id\": \"volume\", \"name\": \"Volume\", \"valueType\": {\"valueType\": \"NUMBER\"}}");
        ListView list = screen.findViewById(R.id.lv_iot_function_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The edit intent is kept so the editor's result can be paired with it below.
        Intent edit = shadowOf(screen).getNextStartedActivity();
        // The editor is built from that intent; the first child of its menu is an IotEditText,
        // which is set to 5.
        Activity editor = open(edit);
        ((IotEditText) ((ViewGroup) editor.findViewById(R.id.ll_iot_menu_display)).getChildAt(0)).setText("5");
        editor.findViewById(R.id.ly_navigate_save).performClick();
        waitFor(editor::isFinishing);
        // The editor and the bell screen are separate Robolectric builds, so the editor's result
        // code and intent are handed to the bell screen here by hand.
        shadowOf(screen).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ViewGroup volume = (ViewGroup) list.getAdapter().getView(0, null, list);
        // Child 1 of the rebuilt first row is the value text.
        assertEquals("5", ((TextView) volume.getChildAt(1)).getText().toString());
    }

    /** A bell's mode (an ENUM of its model) reads its element's text, and its tap offers the elements. */
    @Test
    public void aBellsModeRowReadsItsElementsText() throws Exception {
        Activity screen = bellScreen("00626E00B4R2", "mode", "1", "{\"id\": \"mode\", \"name\": \"Mode\", \"valueType\": {\"valueType\": \"ENUM\", "
                + "\"elementList\": [{\"value\": \"0\", \"text\": \"Ding dong\"}, {\"value\": \"1\", \"text\": \"Westminster\"}]}}");
        ListView list = screen.findViewById(R.id.lv_iot_function_list);
        // Value "1" matches the element with value "1", so its text, Westminster, is shown instead
        // of the raw number.
        assertEquals("Westminster", ((TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0); // the ENUM's picker (no ClassCastException)
    }
}
