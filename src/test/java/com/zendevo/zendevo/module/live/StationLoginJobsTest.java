package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.BpiStatusView;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessageVideoDetailDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.add.AddDeviceFlowsTest;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.message.MessagePicDetailActivity;
import com.zendevo.zendevo.module.pay.CloudAnswersJobsTest;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.zendevo.zendevo.module.setting.BpiAlarmSettingActivity;
import com.zendevo.zendevo.module.setting.BpiSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import app.db.CameraPersistence;
import app.util.CommonUtils;

import standin.CloudServer;

/** A station's camera after a login from the login screen: its cloud history, its cloud alarm and the Alerts filter, the alarm's video, its tile from the station's report (also after a swap and an unpair, and after a move to a lower channel) and its menu, the album, alarm video and filter from its report. */
@RunWith(RobolectricTestRunner.class)
public class StationLoginJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    private static final String STATION = "00626E00S0B1";

    /** The account's station with its two cameras, and this cloud alarm of its second camera; then a login from the login screen. */
    private static MainActivity logInWithAStation(String user, JsonObject alarm) {
        registerAndLogIn(user, "Secret123");
        StationLiveTest.bindStation(null, null);
        postBackDoorAlarm(alarm, new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        return logIn(user);
    }

    /** Posts this alarm of the station's second camera, Back door (channel 1), with its media. */
    private static void postBackDoorAlarm(JsonObject alarm, byte[] media) {
        alarm.addProperty("stationMac", STATION);
        alarm.addProperty("mac", "00626E00S0C1");
        CloudServer.start().addMessage(STATION, alarm, media);
    }

    /** A login from the login screen: the main screen it opens. */
    private static MainActivity logIn(String user) {
        Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText(user);
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText("Secret123");
        login.findViewById(R.id.btn_login).performClick();
        return Robolectric.buildActivity(MainActivity.class, AppTestSupport.next(login, MainActivity.class)).setup().visible().get();
    }

    @Test
    public void theStationsCloudHistoryListsAndPlaysTodaysRecordings() throws Exception {
        JsonObject plan = new JsonObject();
        plan.addProperty("_grantStatus", "active");
        CloudServer.start().addGrant(STATION, "cloudRecordServiceList", "us", plan);
        long start = LocalDate.now().atTime(0, 1).atZone(ZoneId.systemDefault()).toEpochSecond();
        MainActivity main = logInWithAStation("stationhistory@example.com", JsonParser.parseString("{\"title\": \"Motion\", \"type\": 1, "
                + "\"video\": {\"startTime\": " + start + ", \"endTime\": " + (start + 10) + "}}").getAsJsonObject());
        ((ViewGroup) StationLiveTest.tiles(main).get(1).getChildAt(1)).getChildAt(1).performClick();
        Intent next = AppTestSupport.next(main, BSCloudVideoPlayActivity.class);
        long sent = AppTestSupport.requestThreads().getTaskCount(); // the requests the app has sent so far
        BSCloudVideoPlayActivity history = Robolectric.buildActivity(BSCloudVideoPlayActivity.class, next).setup().visible().get();
        ListView list = history.findViewById(R.id.lv_cloud_video_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(AppTestSupport.requestThreads().getTaskCount() - sent < 10); // the server and its sign asked once, not again and again
        VideoView player = history.findViewById(R.id.videoView);
        if (shadowOf(player).getVideoURIString() == null) {
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        }
        waitFor(() -> shadowOf(player).getVideoURIString() != null);
        try (InputStream played = new URL(shadowOf(player).getVideoURIString()).openStream()) {
            assertTrue(played.readAllBytes().length > 0);
        }
    }

    /** After the day's last recording (00:04) plays, a drop on the timeline at 00:02 plays the recording there (a pinch while it loads too), marked, and the ruler follows it. */
    @Test
    public void aDropOnTheStationHistorysTimelinePlaysTheRecordingUnderIt() {
        JsonObject plan = new JsonObject();
        plan.addProperty("_grantStatus", "active");
        CloudServer.start().addGrant(STATION, "cloudRecordServiceList", "us", plan);
        long first = LocalDate.now().atTime(0, 2).atZone(ZoneId.systemDefault()).toEpochSecond();
        long last = first + 120;
        String clip = "{\"title\": \"Motion\", \"type\": 1, \"video\": {\"startTime\": %d, \"endTime\": %d}}";
        MainActivity main = logInWithAStation("stationdrop@example.com", JsonParser.parseString(String.format(clip, first, first + 10)).getAsJsonObject());
        JsonObject later = JsonParser.parseString(String.format(clip, last, last + 10)).getAsJsonObject();
        postBackDoorAlarm(later, new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ((ViewGroup) StationLiveTest.tiles(main).get(1).getChildAt(1)).getChildAt(1).performClick();
        BSCloudVideoPlayActivity history = Robolectric.buildActivity(BSCloudVideoPlayActivity.class,
                AppTestSupport.next(main, BSCloudVideoPlayActivity.class)).setup().visible().get();
        VideoView player = history.findViewById(R.id.videoView);
        waitFor(() -> String.valueOf(shadowOf(player).getVideoURIString()).endsWith("startTime=" + last));

        TimeLineView timeline = history.findViewById(R.id.timeline);
        synchronized (CloudServer.start()) { // held, the server answers nothing: the dropped clip loads
            CloudAnswersJobsTest.dropAt(timeline, first + 30);
            waitFor(() -> !timeline.isUserScrolling()); // its clip is picked and its address asked
            CloudAnswersJobsTest.pinchOut(timeline);
        }
        waitFor(() -> String.valueOf(shadowOf(player).getVideoURIString()).endsWith("startTime=" + first));
        shadowOf(player).setDuration(10_000); // the recording's ten seconds, as the decoder reads them
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer()); // the platform's player has the clip ready
        player.seekTo(5_000);
        waitFor(() -> timeline.getValue() == first + 5); // the ruler goes on through the recording marked as playing: 00:02's
    }

    @Test
    public void aStationCamerasCloudAlarmShowsInTheAlertsTab() {
        MainActivity main = logInWithAStation("stationalerts@example.com",
                JsonParser.parseString("{\"title\": \"Motion at the back door\", \"type\": 1}").getAsJsonObject());
        StationLiveTest.tiles(main); // the device list came
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> showsText(main.getWindow().getDecorView(), "Motion at the back door"));
    }

    /** A station camera's alarm (as the stand-in documents it): its Watch video opens the station's cloud history on the camera's channel. */
    @Test
    public void aStationCamerasAlarmsWatchVideoOpensTheStationsCloudHistoryOnItsChannel() {
        MainActivity main = logInWithAStation("stationwatch@example.com", JsonParser.parseString("{\"title\": \"Motion\", \"type\": 1, "
                + "\"date\": \"2026-12-15 08:30:00\", \"times\": \"20261215083000\", \"mediaRes\": \"mp4\", \"mediaPre\": \"0\"}").getAsJsonObject());
        StationLiveTest.tiles(main);
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> main.findViewById(R.id.lv_alarm) != null && ((ExpandableListView) main.findViewById(R.id.lv_alarm)).getChildCount() > 1);
        ExpandableListView list = main.findViewById(R.id.lv_alarm);
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlarmMessageVideoDetailDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.lv_see_video).performClick();
        assertEquals(1, AppTestSupport.next(main, BSCloudVideoPlayActivity.class).getIntExtra("current_channel", -1));
    }

    /** After a login from the login screen a station the phone stored before shows its cameras' tiles and is logged in, and the Alerts filter offers them. */
    @Test
    public void aStationStoredBeforeALoginShowsItsCamerasAndTheAlertsFilterOffersThem() {
        BaseStation stored = new BaseStation(); // as the launcher's start stores the account's stations
        stored.setMacAddr(STATION);
        CommonUtils.syncBaseStations(Collections.singletonList(stored), "stationfilter@example.com");
        MainActivity main = logInWithAStation("stationfilter@example.com", JsonParser.parseString("{\"title\": \"Motion\", \"type\": 1}").getAsJsonObject());
        StationLiveTest.tiles(main);
        // the list logs the stored station in (its tiles' play mark shows only when that ends before the row is drawn)
        waitFor(() -> ActivityStack.stations.get(0).checkHandle());
        alertsFilterOffers(main, "Back door");
    }

    /** Waits until the Alerts tab's device filter, opened once the cloud has listed the station, offers these cameras. */
    private static void alertsFilterOffers(MainActivity main, String... cameras) {
        waitFor(() -> !ActivityStack.stations.isEmpty()); // a start from the main screen stores no stations: these are the cloud's
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> main.findViewById(R.id.img_navigate_rightfilter) != null);
        main.findViewById(R.id.img_navigate_rightfilter).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Arrays.stream(cameras).allMatch(camera -> showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), camera)));
    }

    /** The ⋯ of a station camera's tile opens its menu, whose rows open its album, alarm settings (not while the station is away), playback and settings. */
    @Test
    public void aStationCamerasMenuOpensItsScreens() {
        registerAndLogIn("stationmenu@example.com", "Secret123");
        StationLiveTest.bindStation(null, null);
        MainActivity main = logIn("stationmenu@example.com");
        Supplier<View> more = () -> ((ViewGroup) StationLiveTest.tiles(main).get(1).getChildAt(1)).getChildAt(2); // its ⋯, as the row now shows it
        waitFor(() -> !ActivityStack.stations.isEmpty() && ActivityStack.stations.get(0).checkHandle());
        Object[][] rows = {{R.id.tv_dialog_album, RollActivity.class, null}, {R.id.tv_dialog_alarm, BpiAlarmSettingActivity.class, "setting_bpi_channel"},
                {R.id.tv_dialog_palyback, BSCloudVideoPlayActivity.class, "current_channel"}, {R.id.tv_dialog_setting, BpiSettingActivity.class, "setting_bpi_channel"}};
        for (Object[] row : rows) {
            more.get().performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue(showsText(menu.getWindow().getDecorView(), "Back door"));
            menu.findViewById((Integer) row[0]).performClick();
            Intent opened = AppTestSupport.next(main, (Class<?>) row[1]);
            assertEquals(1, row[2] == null ? ((BpiInfo) ZendevoApplication.getInstance().getCache(Constant.ROLL_DEVICE)).getChannel()
                    : opened.getIntExtra((String) row[2], -1)); // the channel of the camera: the album's, the screen's
        }

        FosSdkJNI.reset(); // the station away
        more.get().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alarm).performClick();
        assertEquals("Logging in to the device...", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A station bound from another phone shows its cameras' tiles from its report at the login, its first camera's live view the battery step its tile reads; a second start has them, the station away; a camera swapped or unpaired on another phone leaves its tile; one paired again on a lower channel keeps its tile there; the report's cameras reach the album, the alarm's video and, the station away, the Alerts filter. */
    @Test
    public void aStationsCamerasThisPhoneNeverStoredComeFromItsReport() throws Exception {
        registerAndLogIn("stationreport@example.com", "Secret123");
        DiscoveryNode[] cameras = StationLiveTest.bindStation(null, null);
        AddDeviceFlowsTest.withSignalAndBattery(cameras);
        CameraPersistence.deleteCamerasByMac(STATION, "stationreport@example.com"); // bound as from another phone: none stored here
        DiscoveryNode station = FosSdkJNI.registeredDevices().stream().filter(node -> STATION.equals(node.mac)).findFirst().get();
        station.type = 1002; // a station's kind: it reports its channels at its login
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream(); // a picture alarm of Back door (channel 1)
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        postBackDoorAlarm(JsonParser.parseString("{\"title\": \"Motion\", \"type\": 1, "
                + "\"date\": \"2026-12-15 08:30:00\", \"times\": \"20261215083000\", \"mediaRes\": \"jpg\", \"mediaPre\": \"0\"}").getAsJsonObject(), jpeg.toByteArray());
        MainActivity main = logIn("stationreport@example.com");
        AddDeviceFlowsTest.tilesReadTheirCameras(main, "Front door", "Back door");
        StationLiveTest.tiles(main).get(0).getFrame().performClick();
        BpiLiveVideoActivity live = Robolectric.buildActivity(BpiLiveVideoActivity.class, AppTestSupport.next(main, BpiLiveVideoActivity.class)).setup().visible().get();
        waitFor(() -> live.findViewById(R.id.iv_battery_bpi).getBackground() != null // 80 %: step 4
                && shadowOf(live.findViewById(R.id.iv_battery_bpi).getBackground()).getCreatedFromResId() == R.drawable.home_battery_100);
        // without a pull, the app's list of station cameras has the report's: ⋯ -> Album opens on Back door's tab, its alarm picture's video on channel 1
        ((ViewGroup) StationLiveTest.tiles(main).get(1).getChildAt(1)).getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_album).performClick();
        RollActivity roll = Robolectric.buildActivity(RollActivity.class, AppTestSupport.next(main, RollActivity.class)).setup().visible().get();
        ViewPager album = roll.findViewById(R.id.viewpager_roll);
        assertEquals("Back door", album.getAdapter().getPageTitle(album.getCurrentItem()));
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> main.findViewById(R.id.lv_alarm) != null && ((ExpandableListView) main.findViewById(R.id.lv_alarm)).getChildCount() > 1);
        ExpandableListView alarms = main.findViewById(R.id.lv_alarm);
        alarms.getChildAt(alarms.getChildCount() - 1).performClick();
        MessagePicDetailActivity picture = Robolectric.buildActivity(MessagePicDetailActivity.class, AppTestSupport.next(main, MessagePicDetailActivity.class)).setup().visible().get();
        picture.findViewById(R.id.see_video).performClick();
        assertEquals(1, AppTestSupport.next(picture, BSCloudVideoPlayActivity.class).getIntExtra("current_channel", -1));

        FosSdkJNI.reset(); // a new start with the station away: the cloud keeps its channels, and the Alerts filter offers both its cameras
        alertsFilterOffers(newStart(), "Front door", "Back door");
        stationBack(station, cameras, cameras[0], cameras[1]);

        DiscoveryNode well = new DiscoveryNode(); // another phone pairs Well cam in place of Front door and unpairs Back door
        well.mac = "00626E00S0C7";
        well.name = "Well cam";
        FosSdkJNI.registerDevice(well);
        FosSdkJNI.setDeviceState(well, "wifiLevel", 2);
        int handle = FosSdkJNI.Create(null, null, STATION, null, null, 0, 0);
        FosNVRJNI.removeChannel(handle, 0);
        FosNVRJNI.addChannel(handle, well.mac);
        FosNVRJNI.removeChannel(handle, 1);
        oneTileReads(newStart(), "Well cam Wi-Fi 2  Battery 0"); // a new start: the station reports at its login

        FosSdkJNI.reset(); // a second start, the station away: its cameras as this phone now stores them
        oneTileReads(newStart(), "Well cam offline");
        assertEquals(1, ActivityStack.stations.get(0).getDeviceCount()); // Front door's record left with it

        stationBack(station, cameras, cameras[1]); // the station back, another phone pairs Back door again on channel 0 in Well cam's place
        int moved = FosSdkJNI.Create(null, null, STATION, null, null, 0, 0);
        FosNVRJNI.removeChannel(moved, 0);
        FosNVRJNI.addChannel(moved, cameras[1].mac);
        oneTileReads(newStart(), "Back door Wi-Fi 1  Battery 1"); // the station reports
        FosSdkJNI.reset(); // the station away: Back door as this phone stores it
        oneTileReads(newStart(), "Back door offline");
        stationBack(station, cameras, cameras[1]);
        oneTileReads(newStart(), "Back door Wi-Fi 1  Battery 1");
    }

    /** The station back on the device stand-in with these of its cameras; its cameras' signal and battery set again. */
    private static void stationBack(DiscoveryNode station, DiscoveryNode[] cameras, DiscoveryNode... back) {
        FosSdkJNI.registerDevice(station);
        for (DiscoveryNode camera : back) {
            FosSdkJNI.registerDevice(camera);
        }
        AddDeviceFlowsTest.withSignalAndBattery(cameras);
    }

    /**
     * A new start: its main screen. The list loads that earlier screens' timers have sent so far are answered first, so
     * that none of their answers lands in this start's list of stations.
     */
    private static MainActivity newStart() {
        ThreadPoolExecutor requests = AppTestSupport.requestThreads();
        long sent = requests.getTaskCount();
        waitFor(() -> requests.getCompletedTaskCount() >= sent);
        ActivityStack.stations.clear();
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** Waits until the main screen's one camera tile reads this name and status line (the station's row builds its tiles anew at each bind). */
    private static void oneTileReads(MainActivity main, String text) {
        waitFor(() -> text.equals(reads(StationLiveTest.tiles(main, 1).get(0))));
    }

    /** A camera tile's name and status line. */
    private static String reads(BpiStatusView tile) {
        ViewGroup texts = (ViewGroup) ((ViewGroup) tile.getChildAt(1)).getChildAt(0);
        return ((TextView) texts.getChildAt(0)).getText() + " " + ((TextView) texts.getChildAt(1)).getText();
    }
}
