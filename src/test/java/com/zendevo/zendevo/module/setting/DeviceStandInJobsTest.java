package com.zendevo.zendevo.module.setting;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.fossdk.sdk.ipc.DevState;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.fossdk.sdk.ipc.WifiDetail;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.FosNvrRecordInfo;
import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CropImageView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.add.IPCWiFiConnectionActivity;
import com.zendevo.zendevo.module.main.HomeJobsTest;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.SDPlayBackTimeLineFragment;
import com.zendevo.zendevo.module.setting.alert.IntelligentDetectionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import adapter.PlaybackVideoAdapter;
import app.util.FileUtils;
import request.AddCameraRequest;
import request.DeviceListRequest;
import request.NvrAddRequest;
import standin.CloudServer;

/** Jobs that reach their result through what the device stand-ins keep and do. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStandInJobsTest {

    /**
     * JUnit wraps every test of the class in this rule, so each test starts from
     * AppTestSupport.freshStart rather than from state an earlier test left behind.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** A camera of this uid type (character 21) and features registered on the device, bound to a new account, current. */
    private static Camera camera(char type, int... features) {
        // The app status is set to normal before anything is sent; every test that calls this
        // helper starts from it.
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        registerAndLogIn("standin" + type + "@example.com", "Secret123");
        ProductAllInfo info = new ProductAllInfo();
        // Each feature number is one bit of the ability array, 32 per int: 147 lands in ability[4]
        // as 1 << 19, and 18 lands in ability[0] as 1 << 18.
        for (int bit : features) {
            info.ability[bit / 32] |= 1 << (bit % 32);
        }
        DiscoveryNode node = new DiscoveryNode();
        // The fixed prefix is 21 characters long, so the type character sits at index 21, followed
        // by "1X"; 'B' gives ZDVSTANDIN0000000046AB1X.
        node.uid = "ZDVSTANDIN0000000046A" + type + "1X";
        node.mac = "00626E0046" + type + "1";
        node.ip = "192.168.1.46";
        node.port = 88;
        node.name = "Yard";
        node.version = "2.1.0";
        // The device is registered with the admin / Cam12345 pair, the same credentials given to
        // the Camera below, and the login asserted at the end of this helper must return 0.
        FosSdkJNI.registerDevice(node, "admin", "Cam12345", info);
        Camera added = new Camera();
        added.setIpcUid(node.uid);
        added.setMacAddr(node.mac);
        added.setDeviceName("Yard");
        added.setUsername("admin");
        added.setPassword("Cam12345");
        // Binding and the list read each must answer 0; a non-zero code fails the test here rather
        // than in a later screen.
        assertEquals(0, send(new AddCameraRequest(added, true)));
        assertEquals(0, send(new DeviceListRequest()));
        // The account is new and has just one bound camera, so index 0 of the list that was read
        // back is that camera.
        Camera camera = ActivityStack.activeDevices.get(0);
        assertEquals(0, camera.login());
        // The camera is cached as the current one under this key; the settings screens built later
        // in these tests get no intent extras naming a camera.
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
        return camera;
    }

    /** Builds the screen the given one started last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call takes
        // the next screen started and not one that was already followed; if nothing was started
        // the intent is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component name and is cast to whatever T the caller
        // assigns. A wrong expectation fails with a ClassCastException at the caller.
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned screen has
        // its views laid out and clickable.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Settings → alarm hub → motion detection → the area row: the area editor it opens, built. */
    private static Activity areaEditor() throws ClassNotFoundException {
        // Runs the main-looper tasks due within a second, so work posted by the camera's bind and
        // login is done before the settings screen is built.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        settings.findViewById(R.id.ly_alarm_setting).performClick();
        Activity hub = follow(settings);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        hub.findViewById(R.id.ly_motion_detect_area).performClick();
        IntelligentDetectionActivity motion = follow(hub);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The area row is clicked only once the motion screen's connection progress has closed.
        waitFor(() -> !motion.connectionProgress.isShowing());
        motion.findViewById(R.id.ly_specify_detect_area).performClick();
        // The editor class is whatever the motion screen chose to start; the callers assert which
        // class it is.
        return follow(motion);
    }

    /** A never-set two-lens camera's editor loads its lower view's areas too. */
    @Test
    public void aFreshBinocularCamerasLowerViewLoads() throws Exception {
        // Feature 18 sets ability[0] bit 18 (18 / 32 = 0, 18 % 32 = 18).
        camera('B', 18); // binocular
        Activity editor = areaEditor();
        assertEquals(AlarmBinocularAreaSettingActivity.class, editor.getClass());
        CropImageView lower = editor.findViewById(R.id.cropImageView);
        // Cropping turns on only once the lower view's areas have loaded, so this wait is the
        // check.
        waitFor(lower::isCropEnabled);
    }

    /** A never-set camera with several detection areas opens the two-area editor. */
    @Test
    public void aFreshMultiAreaCameraOpensTheTwoAreaEditor() throws Exception {
        // Feature 147 sets ability[4] bit 19, and the editor's class alone is the check.
        camera('M', 147); // multiarea
        assertEquals(AlarmTwoAreaSettingActivity.class, areaEditor().getClass());
    }

    /** A wired camera moved onto the home Wi-Fi: a wrong key is told, the right one joins it. */
    @Test
    public void aWrongHomeWifiKeyIsToldAndTheRightOneJoins() throws Exception {
        // Feature 275 sets ability[8] bit 19 (275 / 32 = 8, 275 % 32 = 19).
        Camera camera = camera('W', 275); // wificonfig
        WifiDetail home = new WifiDetail();
        home.ssid = "Home";
        home.isEncrypt = 1;
        DiscoveryNode node = FosSdkJNI.deviceOf(camera.getHandlerNO());
        FosSdkJNI.setDeviceState(node, "wifiList", new WifiDetail[] {home});
        FosSdkJNI.setDeviceState(node, "wifiKeys", Map.of("Home", "HomeKey12"));
        IPCWiFiConnectionActivity offer = Robolectric.buildActivity(IPCWiFiConnectionActivity.class).setup().get();
        offer.findViewById(R.id.configuring_wifi).performClick();
        NetworkActivity network = follow(offer);
        ListView networks = network.findViewById(R.id.lv_wifisetting);
        // The list counts a footer as well, so one network gives a count of 2.
        waitFor(() -> networks.getCount() == 2); // and the footer
        TextView tip = network.findViewById(R.id.tv_title_errortip);
        // The wrong key is tried first and the right one second, on the same page.
        for (String key : new String[] {"WrongKey1", "HomeKey12"}) {
            // Pending main-looper work is run before each row click, so the previous attempt's
            // answer has reached the page before the dialog opens again.
            ShadowLooper.idleMainLooper();
            // Row 0 is the only network, Home.
            networks.performItemClick(null, 0, 0);
            // The row click opens the key dialog, which is the most recent dialog shown.
            Dialog password = ShadowDialog.getLatestDialog();
            ((EditText) password.findViewById(R.id.et_wifi_dialog)).setText(key);
            password.findViewById(R.id.bn_wifi_add).performClick();
            // Only the wrong key waits for the error tip; the right key is checked by the page
            // finishing after the loop.
            if (key.startsWith("Wrong")) {
                waitFor(() -> network.getString(R.string.wifi_password_wrong).contentEquals(tip.getText()));
            }
        }
        // The page closes once the camera has joined.
        waitFor(network::isFinishing);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        offer.findViewById(R.id.configuring_wifi).performClick();
        // The offer screen is opened again, and the page it starts reads the camera's current
        // network.
        TextView joined = follow(offer).findViewById(R.id.wifi_ssid);
        waitFor(() -> "Home".contentEquals(joined.getText()));
    }

    /** A channel renamed is the name the NVR answers when its hub opens again; the NVR keeps its own. */
    @Test
    public void aRenamedChannelKeepsItsNameOnTheNvr() {
        Activity hub = StationNvrTest.openHhHub("nvrrename@example.com");
        // Channel management opens a list whose row 0 is the NVR's first channel.
        hub.findViewById(R.id.ly_channel_management).performClick();
        ListView channels = NvrGatewayBellTest.started(hub).get().findViewById(R.id.listview);
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        // The channel screen was started by the list's own activity, found through the list view's
        // context, not by the hub.
        Activity channel = NvrGatewayBellTest.started((Activity) channels.getContext()).get();
        ((EditText) channel.findViewById(R.id.et_camera_name)).setText("Gate");
        channel.findViewById(R.id.btn_save).performClick();
        // The save is done once the channel screen finishes.
        waitFor(channel::isFinishing);
        // The hub is opened again, so the channel names come from a fresh read and not from the
        // screen that made the change.
        Activity again = StationNvrTest.openHub();
        waitFor(() -> "Gate".equals(ActivityStack.nvrs.get(0).getNvripcInfos().get(0).getDeviceName())); // the channel as the hub holds it (its camera list read answers the same)
        again.findViewById(R.id.ly_channel_management).performClick();
        ListView shown = NvrGatewayBellTest.started(again).get().findViewById(R.id.listview);
        // The reopened channel list must show the same name in its first row.
        assertEquals("Gate", ((NVRIPCInfo) shown.getAdapter().getItem(0)).getDeviceName());
        // The NVR itself keeps the name Yard: only the channel was renamed.
        assertEquals("Yard", ActivityStack.nvrs.get(0).getDeviceName());
    }

    /** The kit recorder's disk formatted from its disk page shows all its space free. */
    @Test
    public void aFormattedNvrDiskIsFree() {
        registerAndLogIn("nvrdisk@example.com", "Secret123");
        DiscoveryNode node = StationNvrTest.bindStationNvr("ZDVSTATIONNVR000000013NB");
        // The device type makes the app treat this NVR as the kit recorder; the wait on isJGNVR
        // below holds until the hub has read it.
        FosSdkJNI.setDeviceState(node, "devType", NVR.NVR_TYPE_JG);
        // Both sizes divided by 1024 twice give the texts awaited below: 524288000 gives 500.0 and
        // 2097152000 gives 2000.0.
        FosSdkJNI.setDeviceState(node, "disk", "{\"diskId\":1,\"freeSpace\":524288000,\"totalSpace\":2097152000,\"status\":1,\"diskType\":3}");
        Activity hub = StationNvrTest.openHub();
        waitFor(() -> ActivityStack.nvrs.get(0).isJGNVR());
        hub.findViewById(R.id.ly_nvr_hard_disk_information).performClick();
        Activity disk = NvrGatewayBellTest.started(hub).get();
        TextView free = disk.findViewById(R.id.tv_nvr_available);
        // Before the format, the page shows the free space, 500.0G.
        waitFor(() -> "500.0G".contentEquals(free.getText()));
        disk.findViewById(R.id.btn_nvr_format).performClick();
        // The confirm button of the format dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES); // the page waits for the format before it asks again
        // After the format, the free space equals the total, 2000.0G.
        waitFor(() -> "2000.0G".contentEquals(free.getText()));
    }

    /** Wireless channels turned on, on Wi-Fi channel 6, are on when the page opens again. */
    @Test
    public void wirelessChannelsTurnedOnStayOn() {
        Activity hub = StationNvrTest.openHhHub("nvrwifi@example.com");
        // The wireless row is clicked only after it has turned visible.
        waitFor(() -> hub.findViewById(R.id.ly_nvr_wireless).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.ly_nvr_wireless).performClick();
        Activity wireless = NvrGatewayBellTest.started(hub).get();
        // Settling lets the wireless page's first reads finish before anything is changed on it.
        AppTestSupport.settle();
        wireless.findViewById(R.id.rl_channel_selection).performClick();
        // The channel list is a popup window, and its "6" item is clicked.
        AppTestSupport.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "6").performClick();
        int handle = ActivityStack.nvrs.get(0).getSDKHandler();
        // Waits until StationNvrTest.kept finds "channel":6 under 36031 for this NVR's handle.
        waitFor(() -> StationNvrTest.kept(handle, 36031, "\"channel\":6"));
        // The switch is turned on only after the channel change is kept, so the two settings are
        // checked one after the other.
        wireless.findViewById(R.id.tb_wireless).performClick();
        waitFor(() -> StationNvrTest.kept(handle, 36031, "\"enable\":1"));
        // Posted work finishes before the hub's wireless row is clicked again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        hub.findViewById(R.id.ly_nvr_wireless).performClick();
        CompoundButton shown = NvrGatewayBellTest.started(hub).get().findViewById(R.id.tb_wireless);
        // The new page's switch must read as on from what the NVR kept.
        waitFor(shown::isChecked);
    }

    /**
     * a firmware published for the hardware of the kit recorder (itself, or the camera on its
     * channel 0) is installed from the hub's row on that device, which is then up to date.
     */
    private static void installsFromTheHub(boolean itself, int row) {
        registerAndLogIn("nvrfirmware@example.com", "Secret123");
        DiscoveryNode node = StationNvrTest.bindStationNvr("ZDVSTATIONNVR000000013NB");
        FosSdkJNI.setDeviceState(node, "devType", NVR.NVR_TYPE_JG);
        // The target is the NVR node itself, or the first registered node that is not the NVR; if
        // no other node is registered, get() throws NoSuchElementException.
        DiscoveryNode target = itself ? node : FosSdkJNI.registeredDevices().stream().filter(d -> d != node).findFirst().get();
        target.version = "5.1.0.3";
        FosSdkJNI.setDeviceState(target, "hardwareVer", "2.0.1.1");
        CloudServer.start().publishFirmware("2.0.1.1", JsonParser.parseString("{\"version\": \"5.1.0.4\", \"type\": 2, "
                + "\"version1\": \"5\", \"version2\": \"1\", \"version3\": \"0\", \"version4\": \"4\", "
                + "\"downloadUri\": \"http://127.0.0.1/ipc.bin\"}").getAsJsonObject());
        Activity hub = StationNvrTest.openHub();
        waitFor(() -> ActivityStack.nvrs.get(0).isJGNVR());
        hub.findViewById(row).performClick();
        Activity firmware = NvrGatewayBellTest.started(hub).get();
        // The success panel shows once the page has found the newer firmware.
        waitFor(() -> firmware.findViewById(R.id.ll_getfirmwaresucc).getVisibility() == View.VISIBLE);
        firmware.findViewById(R.id.btn_upgrade).performClick();
        // The upgrade warning shows once the upgrade has been started.
        waitFor(() -> firmware.findViewById(R.id.tv_upgrade_warn).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The same hub row is opened again to read the version now installed.
        hub.findViewById(row).performClick();
        TextView current = NvrGatewayBellTest.started(hub).get().findViewById(R.id.tv_latest_current_version);
        waitFor(() -> current.getText().toString().endsWith("2.0.1.1_5.1.0.4"));
    }

    @Test
    public void theNvrsCameraFirmwareIsInstalledOnTheCamera() {
        // The camera on the NVR's channel is upgraded from the hub's camera-firmware row.
        installsFromTheHub(false, R.id.ly_nvr_ipc_firmware_upgrade);
    }

    @Test
    public void theNvrsOwnFirmwareIsInstalledOnTheNvr() {
        // The NVR itself is upgraded from the hub's own firmware row.
        installsFromTheHub(true, R.id.ly_nvr_firmware_upgrade);
    }

    /** A battery camera that is not charging shows its level's step on its home tile: 50 %, step 2. */
    @Test
    public void aBatteryCameraNotChargingShowsItsLevelOnItsTile() {
        // Feature 16 sets ability[0] bit 16.
        Camera camera = camera('L', 16); // battery
        com.fossdk.sdk.ipc.BatteryInfo battery = new com.fossdk.sdk.ipc.BatteryInfo();
        battery.quantity = 50;
        // Only the quantity is set on the battery info; the javadoc counts this as a camera that
        // is not charging.
        camera.setBatteryInfo(battery);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tile is created and given its background in separate steps, so the wait covers both.
        waitFor(() -> main.findViewById(R.id.ll_device_battery) != null && main.findViewById(R.id.ll_device_battery).getBackground() != null);
        // The drawable is matched by the resource it was inflated from, lm_home_list_battery_2.
        assertEquals(R.drawable.lm_home_list_battery_2, shadowOf(main.findViewById(R.id.ll_device_battery).getBackground()).getCreatedFromResId());
    }

    /** A camera of these features with a five-minute card recording at 01:00, its card list opened from live, listing it. */
    private static SDPlayBackTimeLineFragment cardList(char type, int... features) {
        Camera camera = camera(type, features);
        FosNvrRecordInfo record = new FosNvrRecordInfo();
        // Only the hour is set, so the minutes and seconds stay those of now: a run at 10:37:12
        // starts the recording at 01:37:12 today.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 1);
        // Calendar gives milliseconds; the record holds epoch seconds.
        record.startTime = start.getTimeInMillis() / 1000;
        // 300 seconds is the five-minute length.
        record.endTime = record.startTime + 300;
        record.recordType = 1;
        DevState sd = new DevState();
        // A card state of 1 with total and free sizes is what the playback screen gets for the
        // card.
        sd.sdState = 1;
        sd.sdTotalSpace = "32000";
        sd.sdFreeSpace = "12000";
        FosSdkJNI.setDeviceState(FosSdkJNI.deviceOf(camera.getHandlerNO()), "state", sd);
        // The recording is kept on the camera's own node, found through its handle.
        FosSdkJNI.setDeviceState(FosSdkJNI.deviceOf(camera.getHandlerNO()), "recordings", new FosNvrRecordInfo[] {record});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The play button is clicked only once it is on screen.
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        Activity live = NvrGatewayBellTest.started(main).visible().get();
        // Playback is opened only after the camera has connected.
        waitFor(() -> ActivityStack.activeDevices.get(0).getIsConnected());
        live.findViewById(R.id.tv_live_video_playback).performClick();
        PlaybackManageActivity hub = (PlaybackManageActivity) NvrGatewayBellTest.started(live).visible().get();
        // The right tab shows the card list, held as fragment 1 of the playback hub.
        hub.findViewById(R.id.rb_title_multi_right).performClick();
        SDPlayBackTimeLineFragment card = (SDPlayBackTimeLineFragment) hub.fragments.get(1);
        ListView list = card.getView().findViewById(R.id.lv_sdvideo);
        // Exactly one row is expected, the seeded recording.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        return card;
    }

    /** An IvyIO camera's card recording played past 100 s and dragged back to its start plays from there. */
    @Test
    public void aCardRecordingDraggedBackPlaysFromThere() {
        SDPlayBackTimeLineFragment card = cardList('T', 27, 98, 99); // camerasupporttimeline, ivy, ivyipc: an IvyIO camera
        ((ListView) card.getView().findViewById(R.id.lv_sdvideo)).performItemClick(null, 0, 0);
        SeekBar bar = card.getView().findViewById(R.id.sb_progress);
        // Waits until more than 100 s of the 300 s recording has played; the progress bar counts
        // in milliseconds here.
        waitFor(() -> bar.getProgress() > 100000);
        // The drag is acted out through the fragment's own tracking callbacks, so its seek code
        // runs as it would for a touch.
        card.onStartTrackingTouch(bar);
        bar.setProgress(0);
        card.onStopTrackingTouch(bar);
        // Playback has resumed from near the start, under the 100 s mark.
        waitFor(() -> bar.getProgress() > 0 && bar.getProgress() < 100000);
    }

    /** A card recording downloaded from the card list says it is saved, and its file stays. */
    @Test
    public void aDownloadedCardRecordingIsSaved() {
        ListView list = cardList('D', 27, 98, 99, 129).getView().findViewById(R.id.lv_sdvideo); // a low-power IvyIO camera
        // the screen's own calls answered first: its sleep-timer reset (onResume), answered during a download, starts it again
        AppTestSupport.settle();
        ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1).performClick();
        // Success is read from the latest toast shown.
        String saved = RuntimeEnvironment.getApplication().getString(R.string.download_success);
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES); // past the download's watchdog
        // The success toast must still be the latest after the watchdog has passed.
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        // The download folder holds exactly one file, the saved recording.
        assertEquals(1, new File(FileUtils.getDownloadDir()).listFiles().length);
    }

    /** An NVR with recordings of these lengths (seconds) at 01:00, 02:00… of channel 0: its disk playback opened from live, listing them. */
    private static ListView nvrDisk(String user, int... lengths) {
        registerAndLogIn(user, "Secret123");
        NVR nvr = new NVR();
        nvr.setMacAddr("00626E0046N1");
        nvr.setUid("ZDV00626E0046N1");
        nvr.setDeviceName("Recorder");
        nvr.setUserName("admin");
        nvr.setPassword("Nvr12345");
        assertEquals(0, send(new NvrAddRequest(nvr)));
        DiscoveryNode camera = new DiscoveryNode();
        camera.mac = "00626E0046N2";
        camera.uid = "ZDV00626E0046N2";
        camera.ip = "127.0.0.1";
        // This node is the camera handed to the recorder's registration, the NVR's channel 0.
        FosSdkJNI.registerDevice(camera);
        DiscoveryNode recorder = new DiscoveryNode();
        recorder.mac = nvr.getMacAddr();
        recorder.uid = nvr.getUid();
        recorder.ip = "127.0.0.1";
        // The recorder answers with the same admin / Nvr12345 pair the bound NVR uses.
        FosNVRJNI.registerNVR(recorder, "admin", "Nvr12345", new com.fossdk.sdk.nvr.ProductAllInfo(), camera);
        FosNvrRecordInfo[] records = new FosNvrRecordInfo[lengths.length];
        for (int i = 0; i < lengths.length; i++) {
            Calendar start = Calendar.getInstance();
            // Record i starts at hour 1 + i today, with the current minutes and seconds: lengths
            // {60, 300} give records at 01:mm and 02:mm.
            start.set(Calendar.HOUR_OF_DAY, 1 + i);
            records[i] = new FosNvrRecordInfo();
            records[i].startTime = start.getTimeInMillis() / 1000;
            // The end is the start plus the length in seconds, which is the difference rowOf looks
            // for.
            records[i].endTime = records[i].startTime + lengths[i];
            records[i].recordType = 1;
        }
        FosSdkJNI.setDeviceState(recorder, "recordings", records);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = main.getWindow().getDecorView();
        // The home list is ready once a channel label is shown.
        waitFor(() -> HomeJobsTest.shown(root, R.id.tv_nvr_channel) != null);
        ((View) HomeJobsTest.shown(root, R.id.tv_nvr_channel).getParent()).findViewById(R.id.re_root).performClick();
        Activity live = NvrGatewayBellTest.started(main).visible().get();
        // Playback is clicked only once its button shows and channel 0 has connected.
        waitFor(() -> live.findViewById(R.id.ib_playback).isShown() && ActivityStack.nvrs.get(0).getNvripcInfos().get(0).connected);
        live.findViewById(R.id.ib_playback).performClick();
        ListView listed = NvrGatewayBellTest.started(live).visible().get().findViewById(R.id.lv_sdvideo_nvr);
        // The list is returned only when it holds one row per given length.
        waitFor(() -> listed.getAdapter() != null && listed.getAdapter().getCount() == lengths.length);
        return listed;
    }

    /** The row of the NVR's list that shows the recording of this length. */
    private static int rowOf(ListView listed, int length) {
        // The list order is not assumed; rows are searched until one has the wanted length, and
        // the loop ends only on a match.
        for (int row = 0; ; row++) {
            PlaybackRecordListInfoArgsType0 shown = (PlaybackRecordListInfoArgsType0) listed.getAdapter().getItem(row);
            // The row's length is its end minus its start: the second record of nvrDisk(60, 300)
            // gives 300.
            if (shown.eTime - shown.sTime == length) {
                return row;
            }
        }
    }

    /** On an NVR's disk playback from live, the row tapped plays on past the first recording's length. */
    @Test
    public void theNvrRecordingTappedPlaysOn() {
        ListView listed = nvrDisk("nvrplay@example.com", 60, 300);
        // The 300 s row is tapped, with its position passed as both position and id.
        listed.performItemClick(null, rowOf(listed, 300), rowOf(listed, 300));
        SeekBar bar = ((Activity) listed.getContext()).findViewById(R.id.sb_progress_nvr);
        // 90 is above the first recording's 60, so reaching it shows playback ran past that
        // length.
        waitFor(() -> bar.getProgress() > 90);
    }

    /** An NVR's disk recording played to its end is followed by the next one of the list. */
    @Test
    public void theNvrPlaysTheNextRecordingAfterTheFirst() {
        // Lengths of 3 and 4 seconds let the first recording end within the wait.
        ListView listed = nvrDisk("nvrnext@example.com", 3, 4);
        listed.performItemClick(null, 0, 0);
        // The adapter's selected row moves to 1 when the next recording starts.
        waitFor(() -> ((PlaybackVideoAdapter) listed.getAdapter()).getSelectedPosition() == 1);
    }

    /** A smart review clip downloaded is kept as an .mp4 holding the clip. */
    @Test
    public void aDownloadedReviewClipIsKeptAsMp4() throws Exception {
        registerAndLogIn("reviewclip@example.com", "Secret123");
        HomeJobsTest.bind("00626E0046R1", "Yard");
        JsonObject terms = new JsonObject();
        terms.addProperty("intelligentRecognition", true);
        // The grant is marked active with intelligent recognition, so the alerts page offers smart
        // review.
        terms.addProperty("_grantStatus", "active");
        CloudServer.start().addGrant("00626E0046R1", "richMediaServiceList", "COM", terms);
        byte[] clip = {0x47, 0x40, 0x11, 0x10, 'c', 'l', 'i', 'p'};
        // The alarm is placed at 12:00 local time yesterday, as epoch seconds.
        long start = LocalDate.now().minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        JsonObject alarm = new JsonObject();
        alarm.addProperty("title", "Motion in the yard");
        alarm.addProperty("type", 1);
        JsonObject video = new JsonObject();
        video.addProperty("startTime", start);
        // The clip covers ten seconds from that start.
        video.addProperty("endTime", start + 10);
        alarm.add("video", video);
        // The clip's bytes are kept with the message and are later compared to the saved file.
        CloudServer.start().addMessage("00626E0046R1", alarm, clip);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is marked mounted and reports 100000 blocks, all free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The alerts tab is clicked only once the device list has loaded.
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> main.findViewById(R.id.iv_alarm_date_calendar) != null && main.findViewById(R.id.iv_alarm_date_calendar).isShown());
        main.findViewById(R.id.iv_alarm_date_calendar).performClick();
        // Three waits in one: the smart-service flag, the review button on screen, and the
        // device's grant listing a rich-media service.
        waitFor(() -> ZendevoApplication.isHasSmartService && main.findViewById(R.id.img_smart_review).isShown()
                && !ActivityStack.activeDevices.get(0).getActiveGrant().getRichMediaServiceList().isEmpty());
        main.findViewById(R.id.img_smart_review).performClick();
        Activity review = NvrGatewayBellTest.started(main).visible().get();
        ExpandableListView rows = review.findViewById(R.id.lv_smart_review);
        // Group 0 must hold exactly the one alarm.
        waitFor(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getChildrenCount(0) == 1);
        // The child view is built from the adapter and clicked directly, without scrolling the
        // list to it.
        rows.getExpandableListAdapter().getChildView(0, 0, true, null, rows).performClick();
        Activity play = NvrGatewayBellTest.started(review).visible().get();
        VideoView player = play.findViewById(R.id.videoView);
        // The player is given its URI before it is marked prepared.
        waitFor(() -> shadowOf(player).getVideoURIString() != null);
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer()); // the platform's player has the clip ready
        play.findViewById(R.id.iv_smart_download).performClick();
        // A one-element array lets the lambda hand out the file it found.
        File[] kept = new File[1];
        waitFor(() -> {
            File[] files = new File(FileUtils.getDownloadDir()).listFiles();
            // Only a single file ending in .mp4 counts; anything else keeps the wait going.
            kept[0] = files != null && files.length == 1 && files[0].getName().endsWith(".mp4") ? files[0] : null;
            return kept[0] != null;
        });
        // The saved file must hold the clip's bytes exactly.
        assertArrayEquals(clip, Files.readAllBytes(kept[0].toPath()));
    }

    /** A message recorded on a camera's voice settings is kept on the camera, which shows its custom row again. */
    @Test
    public void aRecordedLeaveMessageIsKeptAndShown() throws Exception {
        camera('G'); // its uid's kind has the voice message
        // Granting the permission up front lets recording start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CameraSettingActivity hub = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        // The leave-message row is clicked only once it shows.
        waitFor(() -> hub.findViewById(R.id.ly_leave_message).isShown());
        hub.findViewById(R.id.ly_leave_message).performClick();
        Activity message = follow(hub);
        // The switch is clicked only after it is enabled, and after settling, so the page's first
        // reads do not undo the click.
        waitFor(() -> message.findViewById(R.id.tb_voice_message).isEnabled());
        AppTestSupport.settle();
        message.findViewById(R.id.tb_voice_message).performClick();
        // The message settings open only once the switch is on.
        waitFor(() -> message.findViewById(R.id.ll_voice_message_set).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper();
        message.findViewById(R.id.rl_voice_settings).performClick();
        Activity voice = follow(message);
        voice.findViewById(R.id.btn_record_voice).performClick();
        // The record button opens a dialog holding the recording control.
        View record = ShadowDialog.getLatestDialog().findViewById(R.id.iv_voice_recording);
        record.performClick(); // starts
        record.performClick(); // stops
        // Stopping the recording brings up a confirm dialog, whose button then keeps the message.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        // The custom row turns visible once the camera has kept the message.
        waitFor(() -> voice.findViewById(R.id.sl_message_setting_custom).getVisibility() == View.VISIBLE);
    }

    /** A camera's clock set to 14:05:59 has run on to 14:06 when its time screen opens a moment later. */
    @Test
    public void theCamerasClockRunsOn() throws Exception {
        Camera camera = camera('K');
        DevSystemTime set = new DevSystemTime();
        set.year = 2026;
        set.mon = 3;
        set.day = 9;
        set.hour = 14;
        set.minute = 5;
        set.sec = 59;
        // The clock is set on the camera through the SDK call, which must return 0.
        assertEquals(0, FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 1000, set));
        Thread.sleep(1100); // a second on the camera's clock
        // Posted work finishes before the settings screen is built.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CameraSettingActivity hub = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        waitFor(() -> hub.findViewById(R.id.ly_sync_time).isShown());
        hub.findViewById(R.id.ly_sync_time).performClick();
        TextView shown = follow(hub).findViewById(R.id.tv_mobile_time);
        // The time screen shows 12-hour time, so 14:06 on 2026-03-09 reads 2026-03-09 02:06 PM.
        waitFor(() -> "2026-03-09 02:06 PM".contentEquals(shown.getText()));
    }
}
