package com.zendevo.zendevo.module.pay;

import static com.zendevo.zendevo.AppTestSupport.next;
import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.live.LiveJobsTest.bindReachable;
import static com.zendevo.zendevo.module.main.HomeJobsTest.bind;
import static com.zendevo.zendevo.module.main.HomeJobsTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.ProductAllInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.BpiStatusView;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessageVideoDetailDialog;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.live.BinocularLiveVideoActivity;
import com.zendevo.zendevo.module.live.BpiLiveVideoActivity;
import com.zendevo.zendevo.module.live.SettingWizardActivity;
import com.zendevo.zendevo.module.live.SettingWizardStep2Activity;
import com.zendevo.zendevo.module.live.SettingWizardStep3Activity;
import com.zendevo.zendevo.module.live.SettingWizardStep4Activity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.IOTDoorbellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.nvr.IOTNVRFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSettingActivity;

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
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.db.CameraPersistence;
import app.util.CommonUtils;
import app.util.DateUtils;
import net.UrlBuilder;
import request.CloudGrantRequest;
import request.NvrAddRequest;
import request.StationBindRequest;
import standin.CloudServer;

/** What the cloud answers reaches the jobs: a plan's end on the home list, an ended plan, the cloud tab's recordings (played, downloaded, deleted), the NVR's newer firmware (also by IoT OTA, installed), a doorbell's and an IoT bell's (installed; the doorbell's status asked again after a network error, and no more once its page is left), a trial's grant activated, the station wizard's offer taken. */
@RunWith(RobolectricTestRunner.class)
public class CloudAnswersJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    private static final String NVR_MAC = "00626E00X201";
    private static final String STATION_MAC = "00626E00X501";

    /** A plan the operator ends in three days reads "Expiring soon" on the camera's row of the home list. */
    @Test
    public void theHomeListTellsAPlanEndingSoon() {
        registerAndLogIn("plans@example.com", "Secret123");
        bind("00626E00X101", "Porch");
        JsonObject ending = new JsonObject();
        ending.addProperty("expireTime", System.currentTimeMillis() / 1000 + 3 * 24 * 3600L);
        CloudServer.start().addGrant("00626E00X101", "cloudRecordServiceList", "us", ending);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> showsText(root, "Expiring soon"));
    }

    /** A plan that ended yesterday reads "Expired", its alarm's clip plays nothing and the camera's settings offer the plans. */
    @Test
    public void aPlanThatEndedPlaysNothingAndTheSettingsOfferThePlans() {
        CloudServer.start().registerDevice("00626E00X102", JsonParser.parseString("{\"supportStore\": 1}").getAsJsonObject());
        registerAndLogIn("endedplan@example.com", "Secret123");
        bindReachable("00626E00X102", "Porch");
        JsonObject ended = new JsonObject();
        ended.addProperty("_grantStatus", "active");
        ended.addProperty("expireTime", System.currentTimeMillis() / 1000 - 24 * 3600L);
        CloudServer.start().addGrant("00626E00X102", "cloudRecordServiceList", "us", ended);
        JsonObject alarm = JsonParser.parseString("{\"title\": \"Motion\", \"type\": 1, \"date\": \"2026-12-15 08:30:00\","
                + " \"times\": \"20261215083000\", \"mediaRes\": \"mp4\", \"mediaPre\": \"0\", \"mediaSize\": 4,"
                + " \"video\": {\"startTime\": 1797323400, \"endTime\": 1797323410}}").getAsJsonObject();
        CloudServer.start().addMessage("00626E00X102", alarm, new byte[] {0, 0, 0, 8});

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> showsText(main.getWindow().getDecorView(), "Expired"));
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> main.findViewById(R.id.lv_alarm) != null && ((ExpandableListView) main.findViewById(R.id.lv_alarm)).getChildCount() > 1);
        ExpandableListView list = main.findViewById(R.id.lv_alarm);
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlarmMessageVideoDetailDialog);
        View player = ShadowDialog.getLatestDialog().findViewById(R.id.videoView);
        waitFor(() -> player.getVisibility() == View.GONE);
        ShadowDialog.getLatestDialog().dismiss();

        main.findViewById(R.id.rb_bottom_bar_family).performClick();
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        BinocularLiveVideoActivity live = Robolectric.buildActivity(BinocularLiveVideoActivity.class,
                next(main, BinocularLiveVideoActivity.class)).setup().visible().get();
        live.findViewById(R.id.btn_navigate_right).performClick();
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                next(live, CameraSettingActivity.class)).setup().visible().get();
        AppTestSupport.settle(); // the row as the cloud's services answer it
        assertEquals(settings.getString(R.string.s_smart_recognition_service), ((TextView) settings.findViewById(R.id.tv_service)).getText().toString());
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        settings.findViewById(R.id.ly_cloud_service).performClick();
        assertNotNull(next(settings, ThirdWebActivity.class).getStringExtra("extar_third_web_tittle")); // the plans, not a plan in use
    }

    /** Under a plan the operator granted, the cloud tab lists the day's recording (an alarm's clip), plays and downloads it, and Delete takes it off the list. */
    @Test
    public void theCloudTabListsTheDaysRecordingPlaysDownloadsAndDeletesIt() throws Exception {
        registerAndLogIn("cloudrecords@example.com", "Secret123");
        bindReachable("00626E00X103", "Porch");
        JsonObject plan = new JsonObject();
        plan.addProperty("_grantStatus", "active");
        CloudServer.start().addGrant("00626E00X103", "cloudRecordServiceList", "us", plan);
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        long start = LocalDate.now().atTime(0, 1).atZone(ZoneId.systemDefault()).toEpochSecond();
        CloudServer.start().addMessage("00626E00X103", JsonParser.parseString("{\"title\": \"Motion\", \"type\": 1, \"video\": {\"startTime\": "
                + start + ", \"endTime\": " + (start + 10) + "}}").getAsJsonObject(), clip);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);

        View cloud = cloudTab();
        ListView list = cloud.findViewById(R.id.lv_cloud_video_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        VideoView player = cloud.findViewById(R.id.videoView);
        waitFor(() -> shadowOf(player).getVideoURIString() != null);
        try (InputStream played = new URL(shadowOf(player).getVideoURIString()).openStream()) {
            assertArrayEquals(clip, played.readAllBytes());
        }
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer()); // the platform's player has the clip ready
        waitFor(() -> !cloud.findViewById(R.id.loading_progress).isShown());
        cloud.findViewById(R.id.iv_download).performClick();
        File saved = new File(CommonUtils.getVideoPath(ActivityStack.activeDevices.get(0)) + DateUtils.format("yyyy-MM-dd-HH-mm-ss", start * 1000) + ".mp4");
        waitFor(saved::exists);
        assertArrayEquals(clip, Files.readAllBytes(saved.toPath()));

        cloud.findViewById(R.id.iv_delete_cloudVideo_tip).performClick();
        waitFor(() -> cloud.findViewById(R.id.tv_cloud_video_delete).isShown());
        ((CheckBox) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0)).setChecked(true);
        cloud.findViewById(R.id.tv_cloud_video_delete).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_confirm) != null);
        View asked = ShadowDialog.getLatestDialog().getWindow().getDecorView(); // the dialog names its action
        assertTrue(showsText(asked, "Delete the selected items?") && showsText(asked, "Delete") && showsText(asked, "Cancel"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_confirm).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        AppTestSupport.settle(); // the day's list as the cloud answers it again
        assertEquals(0, list.getAdapter().getCount());
    }

    /** In portrait the cloud tab's ruler shows today's clips (00:02, 00:04); a row puts it on its clip and it follows the play, a drop plays the clip under it, a pinch whose first finger moved alone changes the scale, replays the clip under the line and the ruler follows it, a slow drag (a pixel a move) at ten minutes across moves it by its distance, a drag drifting 30 px down through the page moves it the whole way and plays its drop, a drop into the next day (none) leaves it free. */
    @Test
    public void theCloudTabsRulerStandsOnThePlayedClipAndFollowsDrops() {
        registerAndLogIn("cloudruler@example.com", "Secret123");
        bindReachable("00626E00X104", "Porch");
        JsonObject plan = new JsonObject();
        plan.addProperty("_grantStatus", "active");
        CloudServer.start().addGrant("00626E00X104", "cloudRecordServiceList", "us", plan);
        long first = LocalDate.now().atTime(0, 2).atZone(ZoneId.systemDefault()).toEpochSecond();
        long last = first + 120;
        for (long start : new long[] {first, last}) {
            CloudServer.start().addMessage("00626E00X104", JsonParser.parseString("{\"title\": \"Motion\", \"type\": 1, \"video\": {\"startTime\": "
                    + start + ", \"endTime\": " + (start + 10) + "}}").getAsJsonObject(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        View cloud = cloudTab();
        ListView list = cloud.findViewById(R.id.lv_cloud_video_list);
        VideoView player = cloud.findViewById(R.id.videoView);
        waitFor(() -> String.valueOf(shadowOf(player).getVideoURIString()).endsWith("startTime=" + last)); // today's newest plays first
        TimeLineView timeline = cloud.findViewById(R.id.timeline);
        int row = ((FosVideo) list.getAdapter().getItem(0)).getStartTime() == first ? 0 : 1;
        list.performItemClick(null, row, row);
        waitFor(() -> String.valueOf(shadowOf(player).getVideoURIString()).endsWith("startTime=" + first));
        assertTrue(timeline.isShown() && timeline.getHeight() > 0);
        assertEquals(first, timeline.getValue()); // on 00:02:00 of today, over its span
        assertFalse(timeline.isEmptyAtCursor());
        shadowOf(player).setDuration(10_000);
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer());
        player.seekTo(5_000);
        waitFor(() -> timeline.getValue() == first + 5); // it follows the play

        dropAt(timeline, last + 5); // onto 00:04's clip
        waitFor(() -> String.valueOf(shadowOf(player).getVideoURIString()).endsWith("startTime=" + last));
        assertFalse(timeline.isUserScrolling()); // its play is marked
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer());
        player.seekTo(5_000);
        waitFor(() -> timeline.getValue() == last + 5);
        pinchOut(timeline); // to ten minutes across, its first finger moving alone first: the clip under the line plays
        AppTestSupport.settle();
        assertTrue(timeline.isMinuteScale());
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer());
        player.seekTo(3_000);
        waitFor(() -> timeline.getValue() == last + 3); // the ruler follows it
        int pixels = timeline.getWidth() / 5; // two minutes back, onto 00:02's clip, a pixel a move
        long now = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 10, 0));
        for (int x = 1; x <= pixels; x++) {
            timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + x, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        assertEquals(first + 3, timeline.getValue());
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + pixels, MotionEvent.ACTION_UP, pixels, 10, 0));
        waitFor(() -> String.valueOf(shadowOf(player).getVideoURIString()).endsWith("startTime=" + first));
        View page = timeline; // 200 px to the left through the activity's dispatch, drifting 30 px down, on a page that takes a phone's 16 px slop
        while (!(page instanceof ScrollView)) {
            page = (View) page.getParent();
        }
        ReflectionHelpers.setField(page, "mTouchSlop", 16);
        timeline.requestRectangleOnScreen(new Rect(0, 0, timeline.getWidth(), timeline.getHeight()), true); // the page scrolled to the ruler
        int[] at = new int[2];
        timeline.getLocationInWindow(at);
        long start = timeline.getValue();
        for (int step = 0; step <= 20; step++) {
            timeline.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + step, step == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    at[0] + 250 - 10 * step, at[1] + 10 + 1.5f * step, 0));
        }
        assertEquals(start + 120_000.0 / timeline.getWidth(), timeline.getValue(), 1); // the ruler went the whole way
        timeline.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 21, MotionEvent.ACTION_UP, at[0] + 50, at[1] + 40, 0));
        waitFor(() -> String.valueOf(shadowOf(player).getVideoURIString()).endsWith("startTime=" + last)); // past 00:04: its clip plays
        dropAt(timeline, first + 24 * 3600); // into tomorrow, which has none
        AppTestSupport.settle();
        assertFalse(timeline.isUserScrolling());
    }

    /** The Cloud tab of the listed camera's playback, opened from the main screen through its live view. */
    private static View cloudTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        BinocularLiveVideoActivity live = Robolectric.buildActivity(BinocularLiveVideoActivity.class,
                next(main, BinocularLiveVideoActivity.class)).setup().visible().get();
        live.findViewById(R.id.tv_live_video_playback).performClick();
        PlaybackManageActivity hub = Robolectric.buildActivity(PlaybackManageActivity.class, next(live, PlaybackManageActivity.class)).setup().visible().get();
        return hub.fragments.get(0).getView();
    }

    /** Drags the ruler from its centre until the given time is under the centre line (at its scale: six hours, an hour or ten minutes across), and lifts. */
    public static void dropAt(TimeLineView timeline, long time) {
        float from = timeline.getWidth() / 2f;
        float to = from + (timeline.getValue() - time) * timeline.getWidth() / (float) new long[] {6 * 3600, 3600, 600}[timeline.getScaleMode()];
        long now = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 10, 0));
    }

    /** Two fingers on the ruler spread from 200 to 600 pixels apart and lift, as a pinch out over two scales; the first moves 5 px alone first. */
    public static void pinchOut(TimeLineView timeline) {
        long now = SystemClock.uptimeMillis();
        float centre = timeline.getWidth() / 2f;
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre - 100, 10, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, centre - 95, 10, 0)); // alone, before the second lands
        for (int apart = 200; apart <= 600; apart += 10) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = centre - apart / 2f;
            at[1].x = centre + apart / 2f;
            int action = apart == 200 ? MotionEvent.ACTION_POINTER_DOWN : apart == 600 ? MotionEvent.ACTION_POINTER_UP : MotionEvent.ACTION_MOVE;
            timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + apart, action == MotionEvent.ACTION_MOVE ? action : action | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                    2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, centre - 300, 10, 0));
    }

    /**
     * An NVR of the HH kit with hardware 1.5.0.2 and firmware 2.1.1.0 and one camera, bound to the
     * account, with firmware 2.1.1.0, 2.1.2.0 and 2.0.9.0 published for its hardware; its hub.
     */
    private static Activity nvrHub() {
        DiscoveryNode camera = new DiscoveryNode();
        camera.mac = "00626E00X202";
        camera.uid = "ZDVSTATIONCAM000000001AB";
        camera.ip = "127.0.0.1";
        FosSdkJNI.registerDevice(camera);
        DiscoveryNode node = new DiscoveryNode();
        node.mac = NVR_MAC;
        node.uid = "ZDVSTATIONNVR000000013AB";
        node.ip = "127.0.0.1";
        node.version = "2.1.1.0";
        FosNVRJNI.registerNVR(node, "admin", "Nvr12345", new ProductAllInfo(), camera);
        FosSdkJNI.setDeviceState(node, "devType", NVR.NVR_TYPE_HH);
        FosSdkJNI.setDeviceState(node, "hardwareVer", "1.5.0.2");
        NVR nvr = new NVR();
        nvr.setMacAddr(node.mac);
        nvr.setUid(node.uid);
        nvr.setDeviceName("Yard");
        nvr.setUserName("admin");
        nvr.setPassword("Nvr12345");
        assertEquals(0, send(new NvrAddRequest(nvr)));
        for (String version : new String[] {"2.1.1.0", "2.1.2.0", "2.0.9.0"}) {
            CloudServer.start().publishFirmware("1.5.0.2", JsonParser.parseString("{\"version\": \"" + version + "\", \"detailsId\": \""
                    + version + "\", \"timeoutSeconds\": 60, \"downloadUri\": \"http://127.0.0.1/nvr-" + version + ".bin\"}").getAsJsonObject());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.ib_station_setting) != null && ActivityStack.nvrs.get(0).getDevInfo() != null);
        shown(root, R.id.ib_station_setting).performClick();
        return Robolectric.buildActivity(NVRSettingActivity.class, next(main, NVRSettingActivity.class)).setup().get();
    }

    /** Of the firmware published for the NVR's hardware, its page offers the newest one, not the installed one. */
    @Test
    public void theNvrsFirmwarePageOffersTheNewestPublishedFirmware() {
        registerAndLogIn("nvrfirmware@example.com", "Secret123");
        Activity hub = nvrHub();
        hub.findViewById(R.id.ly_nvr_firmware_upgrade).performClick();
        Activity page = Robolectric.buildActivity(NVRFirmwareUpgradeActivity.class, next(hub, NVRFirmwareUpgradeActivity.class)).setup().get();
        TextView offered = page.findViewById(R.id.tv_getfirmwaresucc_new_version);
        waitFor(() -> offered.isShown() && offered.getText().toString().endsWith("2.1.2.0"));
    }

    /** By IoT OTA: an IoT platform NVR is offered the newest firmware for the versions it registered with at the cloud, and runs it. */
    @Test
    public void anIotNvrsFirmwarePageOffersTheNewestFirmwareForItsRegisteredVersions() {
        CloudServer.start().registerDevice(NVR_MAC, JsonParser.parseString("{\"iotPlatform\": true, \"hardwareVer\": \"1.5.0.2\","
                + " \"firmwareVer\": \"2.1.1.0\", \"tslModel\": {\"deviceId\": \"" + NVR_MAC + "\", \"productId\": \"P1\"}}").getAsJsonObject());
        registerAndLogIn("iotnvrfirmware@example.com", "Secret123");
        Activity hub = nvrHub();
        hub.findViewById(R.id.ly_nvr_firmware_upgrade).performClick();
        Activity page = Robolectric.buildActivity(IOTNVRFirmwareUpgradeActivity.class, next(hub, IOTNVRFirmwareUpgradeActivity.class)).setup().get();
        TextView offered = page.findViewById(R.id.tv_getfirmwaresucc_new_version);
        waitFor(() -> offered.isShown() && offered.getText().toString().endsWith(" 2.1.2.0"));
        assertTrue(upgraded(page));
        Activity again = Robolectric.buildActivity(NVRSettingActivity.class, hub.getIntent()).setup().get();
        waitFor(() -> ActivityStack.nvrs.get(0).getDevInfo() != null);
        again.findViewById(R.id.ly_nvr_firmware_upgrade).performClick();
        TextView current = Robolectric.buildActivity(IOTNVRFirmwareUpgradeActivity.class, next(again, IOTNVRFirmwareUpgradeActivity.class))
                .setup().get().findViewById(R.id.tv_latest_current_version);
        waitFor(() -> current.isShown() && current.getText().toString().endsWith("1.5.0.2_2.1.2.0"));
    }

    /**
     * A doorbell (hardware 1.3.0.1, firmware 2.1.0.0, registered at the cloud as record says) bound to the
     * account, with firmware 2.2.0.0 published for its hardware as upgrade task 7; the home screen.
     */
    public static MainActivity bell(String mac, String record) {
        DiscoveryNode node = new DiscoveryNode();
        node.mac = mac;
        node.uid = "ZDV" + node.mac;
        node.ip = "127.0.0.1";
        node.port = 88;
        node.version = "2.1.0.0";
        FosSdkJNI.registerDevice(node);
        FosSdkJNI.setDeviceState(node, "hardwareVer", "1.3.0.1");
        CloudServer.start().registerDevice(node.mac, JsonParser.parseString(record).getAsJsonObject());
        bind(node.mac, "Door");
        CloudServer.start().publishFirmware("1.3.0.1", JsonParser.parseString("{\"version\": \"2.2.0.0\", \"type\": 2, \"detailsId\": 7, \"timeoutSeconds\": 60,"
                + " \"desc\": \"{\\\"en\\\": \\\"Quieter chime\\\"}\", \"downloadUri\": \"http://127.0.0.1/bell.bin\"}").getAsJsonObject());
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** The firmware page of kind that the settings of the camera's live view open from the home screen, once they read its device info. */
    private static Activity firmwarePage(MainActivity main, Class<? extends Activity> kind) {
        return firmwarePageController(main, kind).get();
    }

    /** The controller of that firmware page, to take it through its lifecycle. */
    private static <T extends Activity> ActivityController<T> firmwarePageController(MainActivity main, Class<T> kind) {
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        BinocularLiveVideoActivity live = Robolectric.buildActivity(BinocularLiveVideoActivity.class,
                next(main, BinocularLiveVideoActivity.class)).setup().visible().get();
        live.findViewById(R.id.btn_navigate_right).performClick();
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                next(live, CameraSettingActivity.class)).setup().visible().get();
        waitFor(() -> settings.findViewById(R.id.ly_firmwareUpgrade).isShown() && ActivityStack.activeDevices.get(0).getDeviceInfo() != null);
        settings.findViewById(R.id.ly_firmwareUpgrade).performClick();
        return Robolectric.buildActivity(kind, next(settings, kind)).setup();
    }

    /** Taps Upgrade on a firmware page; true once it tells success, within the pages' 3 minutes of silence. */
    public static boolean upgraded(Activity page) {
        long start = SystemClock.uptimeMillis();
        page.findViewById(R.id.btn_upgrade).performClick();
        waitFor(() -> page.findViewById(R.id.ll_upgradesucc).isShown());
        return SystemClock.uptimeMillis() - start < 180_000;
    }

    /** A doorbell whose hardware has a newer firmware published is offered it on its firmware page from its settings, and runs it; a newer one published without notes shows no "What's new". */
    @Test
    public void aDoorbellIsOfferedTheFirmwarePublishedForItsHardwareAndRunsIt() {
        registerAndLogIn("bellfirmware@example.com", "Secret123");
        MainActivity main = bell("00626E00X301", "{\"doorbell\": true}");
        Activity page = firmwarePage(main, DoorBellFirmwareUpgradeActivity.class);
        TextView offered = page.findViewById(R.id.tv_getfirmwaresucc_new_version);
        waitFor(() -> offered.isShown() && offered.getText().toString().endsWith("1.3.0.1_2.2.0.0"));
        assertTrue(showsText(page.getWindow().getDecorView(), "Quieter chime")); // its notes
        assertTrue(upgraded(page));
        TextView current = firmwarePage(main, DoorBellFirmwareUpgradeActivity.class).findViewById(R.id.tv_latest_current_version);
        waitFor(() -> current.isShown() && current.getText().toString().endsWith("1.3.0.1_2.2.0.0"));

        CloudServer.start().publishFirmware("1.3.0.1", JsonParser.parseString("{\"version\": \"2.3.0.0\", \"type\": 2, \"detailsId\": 9,"
                + " \"timeoutSeconds\": 60, \"downloadUri\": \"http://127.0.0.1/bell-2.3.bin\"}").getAsJsonObject()); // without notes
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS); // the settings drop a click within 500 ms of the last
        Activity plain = firmwarePage(main, DoorBellFirmwareUpgradeActivity.class);
        TextView newer = plain.findViewById(R.id.tv_getfirmwaresucc_new_version);
        waitFor(() -> newer.isShown() && newer.getText().toString().endsWith("1.3.0.1_2.3.0.0"));
        assertFalse(showsText(plain.getWindow().getDecorView(), plain.getString(R.string.firmware_whats_new)));
    }

    /** The firmware page of the doorbell of bell's home screen, once it offers the newer firmware. */
    private static ActivityController<DoorBellFirmwareUpgradeActivity> offeredBellPage(MainActivity main) {
        ActivityController<DoorBellFirmwareUpgradeActivity> page = firmwarePageController(main, DoorBellFirmwareUpgradeActivity.class);
        TextView offered = page.get().findViewById(R.id.tv_getfirmwaresucc_new_version);
        waitFor(() -> offered.isShown() && offered.getText().toString().endsWith("1.3.0.1_2.2.0.0"));
        return page;
    }

    /** A doorbell's upgrade status that could not be asked (the cloud out of reach for 10 s) is asked again: the upgrade tells its end in time. */
    @Test
    public void aDoorbellsUpgradeStatusIsAskedAgainAfterANetworkError() {
        registerAndLogIn("bellstatus@example.com", "Secret123");
        Activity page = offeredBellPage(bell("00626E00X303", "{\"doorbell\": true}")).get();
        UrlBuilder.baseUrl = "http://127.0.0.1:1"; // nothing listens there
        long back = SystemClock.uptimeMillis() + 10_000;
        waitFor(() -> SystemClock.uptimeMillis() >= back);
        UrlBuilder.setZone(null); // the cloud's address again
        assertTrue(upgraded(page));
    }

    /** A doorbell's firmware page left while it asks the upgrade's status asks no more: the upgrade run later from a new page is not told on it. */
    @Test
    public void aDoorbellsFirmwarePageLeftWhileAskingAsksNoMore() {
        registerAndLogIn("bellleft@example.com", "Secret123");
        MainActivity main = bell("00626E00X304", "{\"doorbell\": true}");
        ActivityController<DoorBellFirmwareUpgradeActivity> left = offeredBellPage(main);
        synchronized (CloudServer.start()) { // the cloud answers the status the page asks next only once it is left
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            left.pause().stop().destroy();
        }
        assertTrue(upgraded(offeredBellPage(main).get()));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AppTestSupport.settle();
        assertEquals(View.GONE, left.get().findViewById(R.id.ll_upgradesucc).getVisibility());
    }

    /** By IoT OTA: an IoT platform doorbell takes the upgrade task of the firmware offered to it (with its notes), tells its progress and then runs it. */
    @Test
    public void anIotDoorbellRunsTheFirmwareOfferedToIt() {
        registerAndLogIn("iotbellfirmware@example.com", "Secret123");
        MainActivity main = bell("00626E00X302", "{\"iotPlatform\": true, \"hardwareVer\": \"1.3.0.1\", \"firmwareVer\": \"2.1.0.0\","
                + " \"tslModel\": {\"deviceId\": \"00626E00X302\", \"productId\": \"P2\"}}");
        Activity page = firmwarePage(main, IOTDoorbellFirmwareUpgradeActivity.class);
        TextView offered = page.findViewById(R.id.tv_getfirmwaresucc_new_version);
        waitFor(() -> offered.isShown() && "New version: 2.2.0.0".contentEquals(offered.getText()));
        assertEquals("Quieter chime", ((TextView) page.findViewById(R.id.tv_whats_new)).getText().toString());
        assertTrue(upgraded(page));
        TextView current = firmwarePage(main, IOTDoorbellFirmwareUpgradeActivity.class).findViewById(R.id.tv_latest_current_version);
        waitFor(() -> current.isShown() && current.getText().toString().endsWith("1.3.0.1_2.2.0.0"));
    }

    /** The first camera tile of the station row under view, or null. */
    private static BpiStatusView tile(View view) {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof BpiStatusView) && i < ((ViewGroup) view).getChildCount(); i++) {
            BpiStatusView found = tile(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof BpiStatusView ? (BpiStatusView) view : null;
    }

    /** The wizard's last step shows the plan the operator offered the new station, and Activate takes it: its grant is active. */
    @Test
    public void theStationWizardShowsTheOfferedPlanAndActivateTakesIt() {
        registerAndLogIn("stationplan@example.com", "Secret123");
        BpiInfo stored = new BpiInfo();
        stored.setMacAddr("00626E00X502");
        stored.setStation_mac(STATION_MAC);
        stored.setDeviceName("Front door");
        stored.setOnline(1);
        CameraPersistence.updateBpiInfo(stored, Account.getInstance().getUserName());
        BaseStation station = new BaseStation();
        station.setMacAddr(STATION_MAC);
        station.setDeviceName("Station");
        assertEquals(0, send(new StationBindRequest(station)));
        DiscoveryNode node = new DiscoveryNode();
        node.mac = STATION_MAC;
        node.uid = "ZDV" + STATION_MAC;
        node.ip = "127.0.0.1";
        FosSdkJNI.registerDevice(node);
        CloudServer.start().offerFreeService(STATION_MAC, "90", JsonParser.parseString(
                "{\"serialDesc\": \"Station plan\", \"channelCount\": 4, \"capacity\": 8192}").getAsJsonObject());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> tile(root) != null);
        tile(root).getFrame().performClick();
        BpiLiveVideoActivity live = Robolectric.buildActivity(BpiLiveVideoActivity.class, next(main, BpiLiveVideoActivity.class)).setup().visible().get();
        Activity step = Robolectric.buildActivity(SettingWizardActivity.class, next(live, SettingWizardActivity.class)).setup().visible().get();
        for (Class<? extends Activity> kind : Arrays.asList(SettingWizardStep2Activity.class, SettingWizardStep3Activity.class, SettingWizardStep4Activity.class)) {
            AppTestSupport.settle();
            step.findViewById(R.id.btn_setting_wizard_next).performClick();
            step = Robolectric.buildActivity(kind, next(step, kind)).setup().visible().get();
        }
        assertEquals(step.getString(R.string.support_camera) + 4, ((TextView) step.findViewById(R.id.tv_free_service_detail1)).getText().toString());
        assertEquals(step.getString(R.string.support_storage) + "8GB", ((TextView) step.findViewById(R.id.tv_free_service_detail2)).getText().toString());
        step.findViewById(R.id.btn_setting_wizard_next).performClick();
        next(step, BpiLiveVideoActivity.class);
        BaseStation listed = ActivityStack.stations.get(0);
        assertEquals(0, send(new CloudGrantRequest(listed)));
        assertEquals("active", listed.getActiveGrant().getCloudRecordServiceList().get(0).get_grantStatus());
    }

    /** By IoT OTA: after an upgrade of an IoT platform NVR ended as failed, retry runs the upgrade to its end. */
    @Test
    public void anIotNvrsFirmwareRetryAfterAFailedUpgradeRunsIt() {
        CloudServer.start().registerDevice(NVR_MAC, JsonParser.parseString("{\"iotPlatform\": true, \"hardwareVer\": \"1.5.0.2\","
                + " \"firmwareVer\": \"2.1.1.0\", \"tslModel\": {\"deviceId\": \"" + NVR_MAC + "\", \"productId\": \"P1\"}}").getAsJsonObject());
        registerAndLogIn("iotnvrretry@example.com", "Secret123");
        Activity hub = nvrHub();
        hub.findViewById(R.id.ly_nvr_firmware_upgrade).performClick();
        IOTNVRFirmwareUpgradeActivity page = Robolectric.buildActivity(IOTNVRFirmwareUpgradeActivity.class, next(hub, IOTNVRFirmwareUpgradeActivity.class)).setup().get();
        TextView offered = page.findViewById(R.id.tv_getfirmwaresucc_new_version);
        waitFor(() -> offered.isShown() && offered.getText().toString().endsWith(" 2.1.2.0"));
        page.upgradeFailed(); // as the watchdog ends an upgrade that told no progress in time
        assertTrue(page.findViewById(R.id.ll_upgradefail).isShown());
        page.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> page.findViewById(R.id.ll_upgradesucc).isShown());
    }
}
