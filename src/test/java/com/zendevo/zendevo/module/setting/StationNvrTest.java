/*
 * Drives the app's settings screens under Robolectric for two device kinds: an NVR registered with
 * FosNVRJNI and bound through NvrAddRequest, and a base station bound through StationBindRequest
 * and registered with FosSdkJNI. Helpers set up the account, the device and any device state
 * first, then start MainActivity and click the row's settings button to reach a hub, so device
 * state that the hub reads on connect must be set before openHub or openStationHub runs. Tests
 * then walk from page to page with NvrGatewayBellTest.started and check the result in one of three
 * ways: reading it back through the SDK (Get calls or kept), refreshing the cloud list with
 * DeviceListRequest and reading ActivityStack.nvrs or stations, or reopening the page. Helpers
 * always take the first entry of ActivityStack.nvrs or stations, so each test binds exactly one
 * device of the kind it checks.
 */
package com.zendevo.zendevo.module.setting;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.main.HomeJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fossdk.sdk.ipc.DevState;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.google.gson.JsonParser;
import com.fossdk.sdk.nvr.MotionDetectConfig;
import com.fossdk.sdk.nvr.ProductAllInfo;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.Response;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.pay.BaseStationProductActivity;
import com.zendevo.zendevo.module.setting.nvr.IOTNVRFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRIPCFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRPlaybcakSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.db.CameraPersistence;
import request.DeviceListRequest;
import request.NvrAddRequest;
import request.StationBindRequest;
import standin.CloudServer;

/** The B8K station NVR's hub and the base station's, from their device-list rows. */
@RunWith(RobolectricTestRunner.class)
public class StationNvrTest {

    /**
     * Each test registers its own user with a different address, so no two tests in this class
     * share an account name on top of the rule's fresh start.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * One value serves as the bound NVR record's MAC, the registered node's MAC, the direct SDK
     * login in the login test and the cloud entry in the IoT test, so changing it here keeps all
     * of them in step.
     */
    static final String MAC = "00626E00E301";

    /** A B8K station NVR (uid type '3', the kit's base station) with one camera, registered on the device and bound to the account; its node. */
    static DiscoveryNode bindStationNvr(DiscoveryNode... moreChannels) {
        // The default uid has 'A' where the recorder uid has 'N', so any caller that passes no uid
        // gets the base-station kind of kit NVR.
        return bindStationNvr("ZDVSTATIONNVR000000013AB", moreChannels);
    }

    /** The B8K kit NVR of this uid (its base station, or its recorder: 'N' at character 22), as above. */
    static DiscoveryNode bindStationNvr(String uid, DiscoveryNode... moreChannels) {
        // This camera goes on channel 0. Other tests find it again in
        // FosSdkJNI.registeredDevices() by the MAC "00626E00E302", so that literal must stay the
        // same in all three places.
        DiscoveryNode camera = new DiscoveryNode();
        camera.mac = "00626E00E302";
        camera.uid = "ZDVSTATIONCAM000000001AB";
        camera.ip = "127.0.0.1";
        camera.name = "Porch";
        // The camera is registered as a device of its own before the NVR, so the SDK already knows
        // it when it is passed in as a channel.
        FosSdkJNI.registerDevice(camera);
        DiscoveryNode node = new DiscoveryNode();
        node.mac = MAC;
        node.uid = uid;
        node.ip = "127.0.0.1";
        node.name = "Yard";
        // The channels are the camera first, followed by moreChannels in order. For example,
        // bindStationNvr((DiscoveryNode) null) gives {camera, null}, which is a two-channel NVR
        // whose second channel is empty.
        DiscoveryNode[] channels = new DiscoveryNode[1 + moreChannels.length];
        channels[0] = camera;
        System.arraycopy(moreChannels, 0, channels, 1, moreChannels.length);
        // The user and password match the ones stored on the NVR record below, so the app can log
        // in to the registered NVR with the credentials the cloud returns.
        FosNVRJNI.registerNVR(node, "admin", "Station2024", new ProductAllInfo(), channels);
        NVR nvr = new NVR();
        nvr.setMacAddr(MAC);
        nvr.setUid(node.uid);
        nvr.setDeviceName("Yard");
        nvr.setUserName("admin");
        nvr.setPassword("Station2024");
        // A result of 0 means the cloud accepted the add. Checking it here makes a failed bind
        // stop the test at this point rather than later in a wait that never ends.
        assertEquals(0, send(new NvrAddRequest(nvr)));
        return node;
    }

    /** The hub of a station NVR of the HH kit (its device type), once the rows of its kind are shown. */
    static Activity openHhHub(String user) {
        // The device type and motion config are set before openHub, so the hub sees the HH kind
        // from its first connection.
        registerAndLogIn(user, "Secret123");
        DiscoveryNode node = bindStationNvr();
        FosSdkJNI.setDeviceState(node, "devType", NVR.NVR_TYPE_HH);
        MotionDetectConfig grid = new MotionDetectConfig();
        // The config is given a non-null area array of ten zeros, so the motion pages' waits on
        // area_array != null can pass.
        grid.area_array = new int[10];
        FosSdkJNI.setDeviceState(node, "motion", grid);
        Activity hub = openHub();
        // The light-settings row is taken as the sign that the hub has shown the rows of the HH
        // kind.
        waitFor(() -> hub.findViewById(R.id.ly_light_settings).getVisibility() == View.VISIBLE);
        return hub;
    }

    /** Whether the device of this handle kept a command of this number (any channel) whose fields contain this text. */
    static boolean kept(int handle, int command, String text) {
        // Keys are matched as "cmd:" + command + "/". The trailing slash keeps command 2803, for
        // example, from matching keys stored for 28033. Values are compared through
        // String.valueOf, so text such as "\"audio\":1" must appear inside the value's string
        // form. An empty store gives false.
        Map<String, Object> store = FosSdkJNI.deviceStore(handle);
        synchronized (store) { // as the stand-in SDK writes it from the app's threads
            return store.entrySet().stream().anyMatch(e -> e.getKey().startsWith("cmd:" + command + "/")
                    && String.valueOf(e.getValue()).contains(text));
        }
    }

    @Test
    public void theStationNvrsCardFormattedFromTheHubIsEmpty() {
        // The card starts with 12000 free of 32000. After a format the test expects the free space
        // to equal the total, "32000".
        registerAndLogIn("nvrformat@example.com", "Secret123");
        DevState card = new DevState();
        card.sdState = 1;
        card.sdTotalSpace = "32000";
        card.sdFreeSpace = "12000";
        FosSdkJNI.setDeviceState(bindStationNvr(), "state", card);
        Activity hub = openHub();
        hub.findViewById(R.id.ly_sd_card_info).performClick();
        Activity sd = NvrGatewayBellTest.started(hub).get();
        sd.findViewById(R.id.ll_sdcard_format).performClick();
        // The format confirm reuses the dialog whose button is delete_ok, so deleteButton finds
        // it.
        deleteButton().performClick();
        DevState now = new DevState();
        int handle = ActivityStack.nvrs.get(0).getSDKHandler();
        // The NVR's own state is read back through its SDK handle, which shows the format reached
        // the device and not only the page.
        waitFor(() -> FosNVRJNI.GetDevState(handle, now) == 0 && "32000".equals(now.sdFreeSpace));
    }

    @Test
    public void aCameraTheHhNvrFindsAddedOnItsFreeChannelIsBound() {
        // This camera is registered but not placed on any channel. The NVR only reports it through
        // the "found" state set below.
        registerAndLogIn("nvrchannels@example.com", "Secret123");
        DiscoveryNode found = new DiscoveryNode();
        found.mac = "00626E00E303";
        found.uid = "ZDVSTATIONCAM000000002AB";
        found.ip = "127.0.0.1";
        found.name = "Garden";
        FosSdkJNI.registerDevice(found);
        // Passing a null extra channel gives the NVR a second, empty channel for the found camera
        // to go on.
        DiscoveryNode node = bindStationNvr((DiscoveryNode) null);
        FosSdkJNI.setDeviceState(node, "devType", NVR.NVR_TYPE_HH);
        FosSdkJNI.setDeviceState(node, "found", new DiscoveryNode[]{found});
        Activity hub = openHub();
        waitFor(() -> hub.findViewById(R.id.ly_channel_management).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.ly_channel_management).performClick();
        Activity channels = NvrGatewayBellTest.started(hub).get();
        ListView list = channels.findViewById(R.id.listview);
        // Row 1 is the second, empty channel. Row 0 holds Porch.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity channel = NvrGatewayBellTest.started(channels).get();
        channel.findViewById(R.id.btn_add_camera).performClick();
        Activity find = NvrGatewayBellTest.started(channel).get();
        ListView cameras = find.findViewById(R.id.lv_camerasearch);
        // The search list is expected to show two cameras, one of them flagged as already added.
        waitFor(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() == 2);
        // If row 0 is the one already added, row 1 is picked, and otherwise row 0. Either way the
        // camera not yet added is chosen, whatever order the list uses.
        int pick = ((NVRIPCInfo) cameras.getAdapter().getItem(0)).added ? 1 : 0;
        cameras.performItemClick(cameras.getChildAt(pick), pick, pick);
        Activity protocol = NvrGatewayBellTest.started(find).get();
        // The add flow runs through three pages, each moved on by its btn_next, and the last of
        // them takes the camera's name.
        protocol.findViewById(R.id.btn_next).performClick();
        Activity reset = NvrGatewayBellTest.started(protocol).get();
        reset.findViewById(R.id.btn_next).performClick();
        Activity name = NvrGatewayBellTest.started(reset).get();
        ((CommonEditText) name.findViewById(R.id.et_add_camera_username)).editText.setText("Garden");
        name.findViewById(R.id.btn_next).performClick();
        int handle = ActivityStack.nvrs.get(0).getSDKHandler();
        // The camera is counted as added only once the NVR's channel list holds the found node.
        waitFor(() -> FosNVRJNI.channelsOf(handle).contains(found));
    }

    @Test
    public void anHhNvrsMotionSwitchAndSensitivityAreKeptOnTheNvr() {
        Activity hub = openHhHub("nvrmotion@example.com");
        waitFor(() -> hub.findViewById(R.id.ly_nvr_motion_detection_hh).getVisibility() == View.VISIBLE);
        // HH NVRs show the HH motion row in place of the plain one, so the plain row must be
        // hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.ly_nvr_motion_detection).getVisibility());
        hub.findViewById(R.id.ly_nvr_motion_detection_hh).performClick();
        Activity motion = NvrGatewayBellTest.started(hub).get();
        NVR nvr = ActivityStack.nvrs.get(0);
        // The switch is clicked only after the app has read the config with its area array, so the
        // save builds on the NVR's config.
        waitFor(() -> nvr.getMotionDetectConfig() != null && nvr.getMotionDetectConfig().area_array != null);
        motion.findViewById(R.id.tb_detection).performClick();
        MotionDetectConfig kept = new MotionDetectConfig();
        // The local config is reused for each read-back. A return of 0 together with enable == 1
        // shows the switch reached channel 0 of the NVR.
        waitFor(() -> FosNVRJNI.GetMotionDetectConfig(nvr.getSDKHandler(), 0, kept) == 0 && kept.enable == 1);
        motion.findViewById(R.id.item_sensitivity).performClick();
        Activity sensitivity = NvrGatewayBellTest.started(motion).get();
        sensitivity.findViewById(R.id.rl_sensitivity_high).performClick();
        // Picking high must give sensitivity 2 while enable stays 1, which shows the sensitivity
        // save did not undo the switch.
        waitFor(() -> FosNVRJNI.GetMotionDetectConfig(nvr.getSDKHandler(), 0, kept) == 0 && kept.sensitivity == 2 && kept.enable == 1);
    }

    /** The motion settings an HH NVR's hub opens, once they have read the NVR's motion config. */
    private static Activity hhMotion(Activity hub) {
        // This helper waits on the row and on the config being read, so callers can use the motion
        // page at once.
        waitFor(() -> hub.findViewById(R.id.ly_nvr_motion_detection_hh).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.ly_nvr_motion_detection_hh).performClick();
        Activity motion = NvrGatewayBellTest.started(hub).get();
        waitFor(() -> ActivityStack.nvrs.get(0).getMotionDetectConfig() != null);
        return motion;
    }

    /** The schedule page of an HH NVR's motion settings gets the period its add button adds, and its cross takes it away. */
    @Test
    public void anHhNvrsScheduleKeepsThePeriodItsAddButtonAdds() {
        Activity motion = hhMotion(openHhHub("nvrschedule@example.com"));
        motion.findViewById(R.id.rl_schedule).performClick();
        Activity schedule = NvrGatewayBellTest.started(motion).get();
        ViewGroup periods = schedule.findViewById(R.id.schedule_time_container_ipc);
        // The count of periods is taken before the add, because the page may already show periods
        // read from the NVR.
        int shown = periods.getChildCount();
        ShadowLooper.idleMainLooper(); // the click guard lets the next click through
        schedule.findViewById(R.id.tv_schedule_add_ipc).performClick();
        assertEquals(shown + 1, periods.getChildCount());
        // With the count taken before the add, the view at index shown - 1 is the one whose last
        // child, the cross, is clicked. After that the count returns to shown.
        ViewGroup added = (ViewGroup) periods.getChildAt(shown - 1);
        added.getChildAt(added.getChildCount() - 1).performClick();
        assertEquals(shown, periods.getChildCount());
    }

    /** An HH NVR's schedule page left without saving and opened again shows Sunday's period on Sunday still. */
    @Test
    public void anHhNvrsScheduleOpenedAgainKeepsEachDaysPeriods() {
        Activity hub = openHhHub("nvrscheduleagain@example.com");
        MotionDetectConfig sundays = new MotionDetectConfig();
        sundays.area_array = new int[10];
        // The Sunday period is written to the NVR after the hub has opened. It is found through
        // the handle of the app's NVR, and the motion page reads it when it opens.
        sundays.schedule[6] = 0xffL; // 00:00 to 04:00 on Sunday, the last day of the NVR's week
        FosSdkJNI.setDeviceState(FosSdkJNI.deviceOf(ActivityStack.nvrs.get(0).getSDKHandler()), "motion", sundays);
        Activity motion = hhMotion(hub);
        // The test waits until the app's copy of the config holds the Sunday bits, so the first
        // opening already has them to show.
        waitFor(() -> ActivityStack.nvrs.get(0).getMotionDetectConfig().schedule[6] != 0);
        // The page is opened twice, and each time it is left with the back button without saving.
        // The second pass checks that leaving unsaved does not shift or drop the Sunday period.
        // The assertion message names the pass that failed.
        for (int open = 0; open < 2; open++) {
            ShadowLooper.idleMainLooper(); // the click guard lets the next click through
            motion.findViewById(R.id.rl_schedule).performClick();
            Activity schedule = NvrGatewayBellTest.started(motion).get();
            assertTrue("open " + open, AppTestSupport.showsText(schedule.findViewById(R.id.schedule_time_container_ipc), "04:00"));
            schedule.findViewById(R.id.btn_navigate_left).performClick();
        }
    }

    @Test
    public void theChannelPickerNamesTheCameraOnEachChannel() {
        Activity hub = openHhHub("nvrpicker@example.com");
        // The channel's camera name comes from the NVR's channel info, so the picker is opened
        // only once Porch has been read.
        waitFor(() -> "Porch".equals(ActivityStack.nvrs.get(0).getNvripcInfos().get(0).getDeviceName()));
        hub.findViewById(R.id.ly_nvr_motion_detection_hh).performClick();
        Activity motion = NvrGatewayBellTest.started(hub).get();
        motion.findViewById(R.id.ly_channel).performClick();
        Activity picker = NvrGatewayBellTest.started(motion).get();
        // Channel 0 is labelled with a two-digit, 1-based number, "Channel 01", followed by the
        // camera name in brackets.
        assertTrue(AppTestSupport.showsText(picker.getWindow().getDecorView(), "Channel 01(Porch)"));
    }

    @Test
    public void anHhNvrChannelsNightVisionTurnedOnIsKeptAndShownAgain() {
        registerAndLogIn("nvrnight@example.com", "Secret123");
        DiscoveryNode node = bindStationNvr();
        FosSdkJNI.setDeviceState(node, "devType", NVR.NVR_TYPE_HH);
        // The ability arrays are set before the hub opens, so the light row and the infrared
        // setting are offered from the start.
        FosSdkJNI.setDeviceState(node, "ability", new long[]{0, 0, 0, 0, 1 << 4});
        for (DiscoveryNode camera : FosSdkJNI.registeredDevices()) {
            if ("00626E00E302".equals(camera.mac)) {
                // The camera is matched by the same MAC that bindStationNvr gave it.
                FosSdkJNI.setDeviceState(camera, "devType", 1);
                FosSdkJNI.setDeviceState(camera, "ability", new long[]{0, 1L << 27, 0, 0}); // infrared light only
            }
        }
        Activity hub = openHub();
        waitFor(() -> hub.findViewById(R.id.ly_light_settings).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.ly_light_settings).performClick();
        Activity night = NvrGatewayBellTest.started(hub).get();
        waitFor(() -> night.findViewById(R.id.ll_night_red_setting).getVisibility() == View.VISIBLE);
        night.findViewById(R.id.rb_night_vision_on).performClick();
        Response mode = new Response();
        int handle = ActivityStack.nvrs.get(0).getSDKHandler();
        // The mode is read back through the NVR with channel 0 and compared as exact JSON text, so
        // a change in key order or spacing fails the check.
        waitFor(() -> FosNVRJNI.getNightVisionMode(handle, 0, mode) == 0 && "{\"mode\":1,\"onoff\":1}".equals(mode.resp));
        // Reopening from the hub makes the page read the mode again, so a checked radio shows it
        // was read back from the NVR and not kept on the page.
        hub.findViewById(R.id.ly_light_settings).performClick();
        Activity again = NvrGatewayBellTest.started(hub).get();
        waitFor(() -> ((CompoundButton) again.findViewById(R.id.rb_night_vision_on)).isChecked());
    }

    @Test
    public void anHhNvrsRecordingSoundTurnedOnIsKeptOnTheNvr() {
        Activity hub = openHhHub("nvrrecording@example.com");
        waitFor(() -> hub.findViewById(R.id.ly_recording_settings).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.ly_recording_settings).performClick();
        Activity recording = NvrGatewayBellTest.started(hub).get();
        NVR nvr = ActivityStack.nvrs.get(0);
        // The sound switch is clicked only once the disk record has been read, so the save carries
        // the NVR's record.
        waitFor(() -> nvr.getmNvrDiskRecord() != null);
        recording.findViewById(R.id.tb_recording_sound).performClick();
        // Command 28059 is checked only for the audio field with value 1.
        waitFor(() -> kept(nvr.getSDKHandler(), 28059, "\"audio\":1"));
    }

    @Test
    public void anHhNvrsWirelessSwitchIsSent() {
        Activity hub = openHhHub("nvrwireless@example.com");
        // The channel-management row is already visible once openHhHub returns, while the wireless
        // row may appear later, which is why only the second is waited for.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ly_channel_management).getVisibility());
        waitFor(() -> hub.findViewById(R.id.ly_nvr_wireless).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.ly_nvr_wireless).performClick();
        Activity wireless = NvrGatewayBellTest.started(hub).get();
        wireless.findViewById(R.id.tb_wireless).performClick();
        // The switch shows its new state at once on click, before the NVR has been written.
        assertTrue(((CompoundButton) wireless.findViewById(R.id.tb_wireless)).isChecked());
        waitFor(() -> kept(ActivityStack.nvrs.get(0).getSDKHandler(), 36031, "\"enable\":1"));
    }

    /** The confirm button of the delete dialog shown, or null. */
    static View deleteButton() {
        // The first dialog that is both showing and holding a delete_ok button wins. If no such
        // dialog is up, the result is null, so callers that click it straight away rely on the
        // dialog already being shown.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.delete_ok) != null) {
                return dialog.findViewById(R.id.delete_ok);
            }
        }
        return null;
    }

    /** The hub (NVRSettingActivity) opened by the station row's settings button. */
    static Activity openHub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Both conditions must hold: the station row's button is on screen and the first NVR in
        // ActivityStack is connected. The hub therefore opens with a live SDK handle.
        waitFor(() -> shown(root, R.id.ib_station_setting) != null && ActivityStack.nvrs.get(0).getIsConnected());
        shown(root, R.id.ib_station_setting).performClick();
        return NvrGatewayBellTest.started(main).get();
    }

    @Test
    public void theHubTurnsMotionOnForEveryChannelAndDeletesTheStation() {
        registerAndLogIn("stationnvr@example.com", "Secret123");
        bindStationNvr();
        Activity hub = openHub();
        // These four rows are expected to be shown for a station NVR that has no kit type set.
        for (int id : new int[]{R.id.ly_secutity_setting, R.id.ly_sync_time, R.id.ly_reset_device, R.id.ly_sd_card_info}) {
            assertEquals(View.VISIBLE, hub.findViewById(id).getVisibility());
        }
        View motion = hub.findViewById(R.id.tb_nvr_motion_detection);
        waitFor(() -> hub.findViewById(R.id.ly_nvr_motion_detection).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hub.findViewById(R.id.ly_nvr_motion_detection_hh).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.ly_channel_management).getVisibility()); // no HH/LT kit: no kit rows
        // The single camera passed to bindStationNvr gives a channel count of 1.
        assertEquals(1, ActivityStack.nvrs.get(0).getChannelCount());
        // The plain switch turns motion on, and the read-back checks channel 0, the only channel
        // this NVR has.
        motion.performClick();
        MotionDetectConfig config = new MotionDetectConfig();
        int handle = ActivityStack.nvrs.get(0).getSDKHandler();
        waitFor(() -> FosNVRJNI.GetMotionDetectConfig(handle, 0, config) == 0 && config.enable == 1);

        hub.findViewById(R.id.ly_delete_nvr).performClick();
        deleteButton().performClick();
        // Deleting the station leaves the hub for another activity, and that start is what the
        // test waits for.
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        // After a fresh cloud list the NVR must be gone from ActivityStack.nvrs, which shows the
        // unbind reached the cloud.
        assertEquals(0, send(new DeviceListRequest()));
        assertTrue(ActivityStack.nvrs.isEmpty());
    }

    @Test
    public void aNewLoginSetOnTheHubWorksOnTheNvrAndIsKeptOnTheCloud() {
        registerAndLogIn("stationlogin@example.com", "Secret123");
        bindStationNvr();
        Activity hub = openHub();
        hub.findViewById(R.id.ly_secutity_setting).performClick();
        Activity security = NvrGatewayBellTest.started(hub).get();
        // The values line up with ids by index: the old user and password, the new user, then the
        // new password twice.
        String[] fields = {"admin", "Station2024", "keeper", "abc123", "abc123"};
        int[] ids = {R.id.et_camera_username, R.id.et_camera_password, R.id.et_camera_username_new,
                R.id.et_camera_password_new1, R.id.et_camera_password_new2};
        for (int i = 0; i < ids.length; i++) {
            ((CommonEditText) security.findViewById(ids[i])).editText.setText(fields[i]);
        }
        security.findViewById(R.id.btn_submit).performClick();
        waitFor(security::isFinishing);

        // A new handle logs in with only the new credentials, which shows the NVR itself took the
        // change.
        int handle = FosNVRJNI.Create("127.0.0.1", "ZDVSTATIONNVR000000013AB", MAC, "keeper", "abc123", 0);
        assertEquals(0, FosNVRJNI.loginNVR(handle, 1000));
        // After a fresh cloud list the NVR record holds the new user and password.
        assertEquals(0, send(new DeviceListRequest()));
        assertEquals("keeper", ActivityStack.nvrs.get(0).getUserName());
        assertEquals("abc123", ActivityStack.nvrs.get(0).getPassword());
    }

    @Test
    public void theKitRecordersHubOpensItsDiskAndItsCamerasFirmware() {
        registerAndLogIn("nvrrecorder@example.com", "Secret123");
        // The 'N' at character 22 makes this the kit's recorder, and the hub shows a hard-disk row
        // in place of the SD-card row.
        DiscoveryNode node = bindStationNvr("ZDVSTATIONNVR000000013NB");
        FosSdkJNI.setDeviceState(node, "devType", NVR.NVR_TYPE_JG); // its kind asks for the channel camera's version
        // The asserted texts match each byte count divided by 1024 twice. For example, 2097152000
        // / 1024 / 1024 = 2000 gives "2000.0G", and 524288000 gives "500.0G". The test expects
        // diskType 3 to be shown as "NAS".
        FosSdkJNI.setDeviceState(node, "disk", "{\"diskId\":1,\"freeSpace\":524288000,\"totalSpace\":2097152000,\"status\":1,\"diskType\":3}");
        DiscoveryNode camera = FosSdkJNI.registeredDevices().stream().filter(d -> "00626E00E302".equals(d.mac)).findFirst().get();
        camera.version = "5.1.0.3";
        FosSdkJNI.setDeviceState(camera, "hardwareVer", "2.0.1.1");
        Activity hub = openHub();
        waitFor(() -> ActivityStack.nvrs.get(0).isJGNVR());
        assertEquals(View.GONE, hub.findViewById(R.id.ly_sd_card_info).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ly_nvr_hard_disk_information).getVisibility());
        hub.findViewById(R.id.ly_nvr_hard_disk_information).performClick();
        Activity disk = NvrGatewayBellTest.started(hub).get();
        assertEquals(NVRPlaybcakSettingActivity.class, disk.getClass());
        waitFor(() -> "2000.0G".equals(((TextView) disk.findViewById(R.id.tv_nvr_total)).getText().toString()));
        assertEquals("500.0G", ((TextView) disk.findViewById(R.id.tv_nvr_available)).getText().toString());
        assertEquals("NAS", ((TextView) disk.findViewById(R.id.tv_nvr_hardware_type)).getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ly_nvr_ipc_firmware_upgrade).getVisibility());
        ShadowLooper.idleMainLooper(); // the click guard lets the next click through
        hub.findViewById(R.id.ly_nvr_ipc_firmware_upgrade).performClick();
        Activity firmware = NvrGatewayBellTest.started(hub).get();
        assertEquals(NVRIPCFirmwareUpgradeActivity.class, firmware.getClass());
        TextView current = firmware.findViewById(R.id.tv_latest_current_version);
        waitFor(() -> current.getText().toString().endsWith("2.0.1.1_5.1.0.3"));
    }

    @Test
    public void anIotPlatformNvrsFirmwareRowOpensTheIotFirmwarePage() {
        // The cloud entry for this MAC is marked as IoT platform before the account binds the NVR,
        // so the hub sees the flag from the start.
        CloudServer.start().registerDevice(MAC, JsonParser.parseString("{\"iotPlatform\": true}").getAsJsonObject());
        registerAndLogIn("stationiot@example.com", "Secret123");
        bindStationNvr();
        Activity hub = openHub();
        hub.findViewById(R.id.ly_nvr_firmware_upgrade).performClick();
        // Only the class of the next started activity is checked. The page itself is never
        // started.
        assertEquals(IOTNVRFirmwareUpgradeActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** The NVR's firmware page shows the hardware and firmware versions the NVR has. */
    @Test
    public void anNvrsFirmwarePageShowsItsVersions() {
        registerAndLogIn("stationversion@example.com", "Secret123");
        DiscoveryNode node = bindStationNvr();
        // The versions are set on the node after the bind but before the hub opens, so the device
        // info the hub reads carries them.
        node.version = "4.2.1.7";
        FosSdkJNI.setDeviceState(node, "hardwareVer", "3.1.0.2");
        Activity hub = openHub();
        waitFor(() -> ActivityStack.nvrs.get(0).getDevInfo() != null);
        hub.findViewById(R.id.ly_nvr_firmware_upgrade).performClick();
        Activity firmware = NvrGatewayBellTest.started(hub).get();
        TextView current = firmware.findViewById(R.id.tv_latest_current_version);
        assertTrue(current.getText().toString(), current.getText().toString().endsWith("3.1.0.2_4.2.1.7"));
    }

    @Test
    public void theHubsTimeSyncSetsThePhonesClockOnTheNvr() {
        registerAndLogIn("stationclock@example.com", "Secret123");
        bindStationNvr();
        Activity hub = openHub();
        hub.findViewById(R.id.ly_sync_time).performClick();
        Activity sync = NvrGatewayBellTest.started(hub).get();
        sync.findViewById(R.id.bt_sync_time).performClick();
        int handle = ActivityStack.nvrs.get(0).getSDKHandler();
        DevSystemTime time = new DevSystemTime();
        // Syncing writes the phone's default time-zone ID as the region and sets syncIPCTime to 1.
        // The check is made through the NVR's handle.
        waitFor(() -> FosSdkJNI.GetSystemTime(handle, 0, time) == 0
                && TimeZone.getDefault().getID().equals(time.region) && time.syncIPCTime == 1);
    }

    /** A callback that counts the results it got. */
    private static SdkCallback counting(int[] results) {
        // Only onResult adds to the count. Errors and login errors leave it unchanged, so a failed
        // call never reaches the number the test waits for.
        return new SdkCallback() {
            @Override
            public void onResult(Object object) {
                results[0]++;
            }

            @Override
            public void onError(Object object, int resultCode) {
            }

            @Override
            public void onLoginError(Object object, int resultCode) {
            }
        };
    }

    @Test
    public void theMotionReaderMakesTheConfigAndAnOldModelSaveWritesIt() {
        registerAndLogIn("stationmotion@example.com", "Secret123");
        bindStationNvr();
        // The cloud list is sent without opening any screen, so the NVR is connected by the app
        // without any activity, and the SDK wrapper is then called directly.
        assertEquals(0, send(new DeviceListRequest()));
        NVR nvr = ActivityStack.nvrs.get(0);
        waitFor(nvr::getIsConnected);
        FosNVRMethodImplToNVR sdk = new FosNVRMethodImplToNVR();
        int[] results = {0};
        sdk.getMotionDetectConfig(nvr, 0, counting(results));
        // The count of 1 means the read finished, which leaves the NVR's config on the NVR object.
        waitFor(() -> results[0] == 1);
        // The sensitivity is changed on the app's config object, which the save below writes to
        // channel 0.
        nvr.getMotionDetectConfig().sensitivity = 3;
        sdk.setNVRMotionDetectConfig(nvr, 0, counting(results));
        // The count of 2 means the save also reported a result, and only then is the NVR read back
        // for sensitivity 3.
        waitFor(() -> results[0] == 2);

        MotionDetectConfig stored = new MotionDetectConfig();
        assertEquals(0, FosNVRJNI.GetMotionDetectConfig(nvr.getSDKHandler(), 0, stored));
        assertEquals(3, stored.sensitivity);
    }

    /** A base station bound to the account and present on the LAN; its hub (BaseStationSettingActivity) from its row. */
    static Activity openStationHub(String user) {
        registerAndLogIn(user, "Secret123");
        return openStationHub();
    }

    /** The settings of the station's camera on channel 0 (stored on the phone before the station is bound), from the hub's camera list. */
    static Activity openCameraSettings(String user) {
        // The cloud entry gives the station four channels. It is registered before login so the
        // station's data is there when the account loads.
        CloudServer.start().registerDevice("00626E00S0D1", JsonParser.parseString("{\"channelCount\": 4}").getAsJsonObject());
        registerAndLogIn(user, "Secret123");
        BpiInfo camera = new BpiInfo();
        camera.setMacAddr("00626E00S0D2");
        camera.setStation_mac("00626E00S0D1");
        camera.setDeviceName("Porch");
        camera.setOnline(1);
        // The camera is stored on the phone under the logged-in user before the station is bound,
        // so the hub's camera list shows it as row 0.
        CameraPersistence.updateBpiInfo(camera, Account.getInstance().getUserName());
        return cameraSettings(openStationHub(), 0);
    }

    /** The settings of the station camera on this row of the hub's camera list, once the hub has logged in to the station. */
    private static Activity cameraSettings(Activity hub, int row) {
        // The list is opened only after the hub has logged in to the station, so the camera page
        // has a live handle.
        waitFor(() -> ActivityStack.stations.get(0).getIsConnected());
        hub.findViewById(R.id.ly_bpi_setting).performClick();
        Activity list = NvrGatewayBellTest.started(hub).get();
        ((ViewGroup) list.findViewById(R.id.ly_bpi_container)).getChildAt(row).performClick();
        return NvrGatewayBellTest.started(list).get();
    }

    private static Activity openStationHub() {
        BaseStation station = new BaseStation();
        station.setMacAddr("00626E00S0D1");
        station.setDeviceName("Station");
        assertEquals(0, send(new StationBindRequest(station)));
        DiscoveryNode node = new DiscoveryNode();
        node.mac = "00626E00S0D1";
        node.uid = "ZDV00626E00S0D1";
        node.ip = "127.0.0.1";
        node.version = "2.3.1.4";
        FosSdkJNI.registerDevice(node);
        FosSdkJNI.setDeviceState(node, "hardwareVer", "1.9.1.2");
        return stationHubOfANewStart();
    }

    /** The station's hub from the ⚙ of its row on a new start's main screen. */
    private static Activity stationHubOfANewStart() {
        // The list is cleared so the new MainActivity rebuilds it, which lets callers use index 0
        // for this station again after a second start.
        ActivityStack.stations.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.ib_bpi_setting) != null);
        shown(root, R.id.ib_bpi_setting).performClick();
        return NvrGatewayBellTest.started(main).get();
    }

    @Test
    public void aStationRenamedOnItsInfoPageIsListedSoAndItsDeleteUnbindsIt() {
        Activity hub = openStationHub("stationname@example.com");
        hub.findViewById(R.id.ly_stationInfo).performClick();
        Activity info = NvrGatewayBellTest.started(hub).get();
        ((EditText) info.findViewById(R.id.et_station_name)).setText("Garage");
        info.findViewById(R.id.btn_submit).performClick();
        waitFor(info::isFinishing);
        assertEquals(0, send(new DeviceListRequest()));
        assertEquals("Garage", ActivityStack.stations.get(0).getDeviceName());

        hub.findViewById(R.id.ly_delete_station).performClick();
        // Unlike the NVR test, this one waits for the dialog before clicking, because the
        // station's delete dialog may appear later.
        waitFor(() -> deleteButton() != null);
        deleteButton().performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(0, send(new DeviceListRequest()));
        // The station is gone from the cloud list, which shows the delete also unbound it.
        assertTrue(ActivityStack.stations.isEmpty());
    }

    /** Only the no-plan state shows; the plans the operator published are listed and one is picked. */
    @Test
    public void aStationWithoutAPlanShowsNoSubscriptionAndOffersTheProducts() {
        // The published list has one group with one product, so the adapter is expected to give
        // exactly one child under group 0.
        CloudServer.start().publishList("station_products", JsonParser.parseString("[{\"desc\": \"Station plans\","
                + " \"products\": [{\"serialDesc\": \"4 cameras, 30 days\", \"channelCount\": 4, \"grantValue\": \"30\"}]}]").getAsJsonArray());
        Activity hub = openStationHub("stationplan@example.com");
        hub.findViewById(R.id.ly_myplan_station).performClick();
        Activity plan = NvrGatewayBellTest.started(hub).get();
        waitFor(() -> plan.findViewById(R.id.rl_no_cloud_subscription).getVisibility() == View.VISIBLE);
        for (int other : new int[]{R.id.ll_my_plan_detail, R.id.rl_order_need_active, R.id.ll_order_active_fail, R.id.rl_my_plan_load_fail}) {
            assertEquals(View.GONE, plan.findViewById(other).getVisibility());
        }
        plan.findViewById(R.id.bt_my_plan_subscribe).performClick();
        Activity products = NvrGatewayBellTest.started(plan).get();
        assertEquals(BaseStationProductActivity.class, products.getClass());
        ExpandableListView list = products.findViewById(R.id.product_group_list_bpi);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getChildrenCount(0) == 1);
        assertEquals(View.GONE, products.findViewById(R.id.rl_requst_faild_bpi).getVisibility());
        // The flat position of child 0 in group 0 is looked up so the click lands on the product
        // row and not on the group header.
        int row = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        // A fresh child view is made from the adapter to read the picked state, rather than
        // relying on a row already laid out.
        CheckedTextView picked = list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(android.R.id.text1);
        assertEquals("4 cameras, 30 days", picked.getText().toString());
        assertTrue(picked.isChecked());
    }

    @Test
    public void aWeakStationPasswordIsRefusedAndANewLoginWorksOnTheStationAndIsKept() {
        Activity hub = openStationHub("stationsecurity@example.com");
        hub.findViewById(R.id.ly_secutity_setting).performClick();
        Activity security = NvrGatewayBellTest.started(hub).get();
        ((CommonEditText) security.findViewById(R.id.et_station_username_new)).editText.setText("keeper");
        // The weak password is tried first. After it, the page must still be open, and only the
        // second password lets it finish.
        for (String password : new String[]{"123456", "abc123"}) {
            ((CommonEditText) security.findViewById(R.id.et_station_password_new1)).editText.setText(password);
            ((CommonEditText) security.findViewById(R.id.et_station_password_new2)).editText.setText(password);
            security.findViewById(R.id.btn_submit).performClick();
            if (password.equals("123456")) {
                ShadowLooper.idleMainLooper();
                assertTrue(!security.isFinishing());
            }
        }
        waitFor(security::isFinishing);
        // Two handles are made: one with the new login and one with an empty user and password.
        // Only the first may log in.
        int[] handles = {FosSdkJNI.Create("127.0.0.1", "ZDV00626E00S0D1", "00626E00S0D1", "keeper", "abc123", 0, 0),
                FosSdkJNI.Create("127.0.0.1", "ZDV00626E00S0D1", "00626E00S0D1", "", "", 0, 0)};
        assertEquals(0, FosSdkJNI.Login(handles[0], 1000));
        assertTrue(FosSdkJNI.Login(handles[1], 1000) != 0);
        // After a fresh cloud list the station's stored user and password are the new ones.
        assertEquals(0, send(new DeviceListRequest()));
        assertEquals("keeper", ActivityStack.stations.get(0).getUser());
        assertEquals("abc123", ActivityStack.stations.get(0).getPwd());
    }

    /** The station's firmware page shows its hardware and firmware versions, up to date. */
    @Test
    public void aStationWithoutNewerFirmwareIsShownUpToDate() {
        Activity hub = openStationHub("stationfirmware@example.com");
        waitFor(() -> ActivityStack.stations.get(0).getDevInfoModel() != null);
        hub.findViewById(R.id.ly_firmwareUpgrade_station).performClick();
        Activity firmware = NvrGatewayBellTest.started(hub).get();
        // With no newer firmware published, the page shows its up-to-date tip, and the current
        // version reads hardware_firmware.
        waitFor(() -> firmware.findViewById(R.id.tv_up_to_date_tip).isShown());
        assertEquals("1.9.1.2_2.3.1.4", ((TextView) firmware.findViewById(R.id.tv_curr_firware_ver)).getText().toString());
    }

    @Test
    public void aStationsAutomaticUpgradeTurnedOnIsReadBack() {
        Activity hub = openStationHub("stationmaintain@example.com");
        waitFor(() -> ActivityStack.stations.get(0).getIsConnected());
        hub.findViewById(R.id.ly_maintain).performClick();
        Activity maintain = NvrGatewayBellTest.started(hub).get();
        maintain.findViewById(R.id.tb_automatic_upgrade).performClick();
        // The looper is idled so the switch's save and the click guard settle before the page is
        // reopened from the hub.
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.ly_maintain).performClick();
        Activity again = NvrGatewayBellTest.started(hub).get();
        // The reopened page reads the setting again, so a checked switch shows it was read back.
        waitFor(() -> ((CompoundButton) again.findViewById(R.id.tb_automatic_upgrade)).isChecked());
    }

    @Test
    public void aStationCamerasQualityAndPowerFrequencyAreKeptAndShownAgain() {
        Activity settings = openCameraSettings("bpipower@example.com");
        settings.findViewById(R.id.ly_video_setting_bpi).performClick();
        Activity video = NvrGatewayBellTest.started(settings).get();
        video.findViewById(R.id.rl_video_setting_bpi_detail).performClick();
        Activity quality = NvrGatewayBellTest.started(video).get();
        quality.findViewById(R.id.rl_best_battery_life).performClick();
        waitFor(quality::isFinishing);
        // Best battery life is stored on the station as streamMode 2 under command 24023.
        assertTrue(kept(ActivityStack.stations.get(0).getSDKHandler(), 24023, "\"streamMode\":2"));
        settings.findViewById(R.id.ly_video_setting_bpi).performClick();
        Activity again = NvrGatewayBellTest.started(settings).get();
        // The reopened video page must show the text of the best-battery-life string resource.
        waitFor(() -> AppTestSupport.showsText(again.getWindow().getDecorView(), again.getString(R.string.image_quality_best_battery_life)));

        settings.findViewById(R.id.ly_power_frequency).performClick();
        Activity power = NvrGatewayBellTest.started(settings).get();
        power.findViewById(R.id.rl_pf_high).performClick();
        waitFor(power::isFinishing);
        settings.findViewById(R.id.ly_power_frequency).performClick();
        Activity shown = NvrGatewayBellTest.started(settings).get();
        // After picking high, the low mark is hidden and the high mark is shown on the reopened
        // page.
        waitFor(() -> shown.findViewById(R.id.iv_pf_low).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.iv_pf_high).getVisibility());
    }

    @Test
    public void aStationCamerasHumanAlertTypeAndRecordModeAreKeptOnTheStation() {
        Activity settings = openCameraSettings("bpialert@example.com");
        settings.findViewById(R.id.tv_alarm).performClick();
        Activity alarm = NvrGatewayBellTest.started(settings).get();
        alarm.findViewById(R.id.rl_alarm_setting_type).performClick();
        Activity type = NvrGatewayBellTest.started(alarm).get();
        // The human-detect row is clicked only after the camera's detection config has been read,
        // so the save carries that config.
        waitFor(() -> ActivityStack.stations.get(0).getBpiInfos()[0].getDetecConfig() != null);
        type.findViewById(R.id.rl_human_detect).performClick();
        waitFor(type::isFinishing);
        // Human detection is stored as alarmType 5 under command 24031.
        assertTrue(kept(ActivityStack.stations.get(0).getSDKHandler(), 24031, "\"alarmType\":5"));

        alarm.findViewById(R.id.rl_alarm_setting_record_setting).performClick();
        Activity record = NvrGatewayBellTest.started(alarm).get();
        waitFor(() -> ActivityStack.stations.get(0).getBpiInfos()[0].getRecordMode() != null);
        record.findViewById(R.id.tb_manage_subs_mode_2).performClick();
        // The second record-mode switch is stored as "mode":1 under command 28033, which shows the
        // switch index and the stored value differ.
        waitFor(() -> kept(ActivityStack.stations.get(0).getSDKHandler(), 28033, "\"mode\":1"));

        // each camera's record-with-sound, beside its alarm switch, reads back after a new start
        switchAlarmOnAndSound(settings, alarm, 0, R.id.rl_bpi_audio_disable);
        BpiInfo gate = new BpiInfo();
        gate.setMacAddr("00626E00S0D3");
        gate.setStation_mac("00626E00S0D1");
        gate.setDeviceName("Gate");
        // The gate camera goes on channel 1, and is stored on the phone and shown as row 1 after a
        // new start.
        gate.setChannel(1);
        gate.setOnline(1);
        CameraPersistence.updateBpiInfo(gate, Account.getInstance().getUserName());
        // A new start is needed so the hub's camera list includes the gate camera just stored.
        Activity gateSettings = cameraSettings(stationHubOfANewStart(), 1);
        gateSettings.findViewById(R.id.tv_alarm).performClick();
        switchAlarmOnAndSound(gateSettings, NvrGatewayBellTest.started(gateSettings).get(), 1, R.id.rl_bpi_audio_enable);
        // A further new start makes both cameras' sound settings be read again rather than kept
        // from the pages above.
        Activity hub = stationHubOfANewStart();
        for (int row : new int[]{0, 1}) {
            Activity camera = cameraSettings(hub, row);
            camera.findViewById(R.id.tv_alarm).performClick();
            Activity page = NvrGatewayBellTest.started(camera).get();
            // Row 0 was set to sound off and row 1 to sound on, so the text and the check marks
            // expected differ by row.
            String sound = page.getString(row == 0 ? R.string.alarm_setting_audio_disable : R.string.alarm_setting_audio_enable);
            waitFor(() -> AppTestSupport.showsText(page.getWindow().getDecorView(), sound));
            page.findViewById(R.id.rl_alarm_setting_audio).performClick();
            Activity audio = NvrGatewayBellTest.started(page).get();
            waitFor(() -> audio.findViewById(row == 0 ? R.id.iv_bpi_audio_disable : R.id.iv_bpi_audio_enable).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, audio.findViewById(row == 0 ? R.id.iv_bpi_audio_enable : R.id.iv_bpi_audio_disable).getVisibility());
        }
    }

    /** On the settings of the station camera on this channel: its alarm switch (under Prompts) turned on; on its alarm page: this sound row picked. */
    private static void switchAlarmOnAndSound(Activity settings, Activity alarm, int channel, int soundRow) {
        settings.findViewById(R.id.ly_prompt_setting).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen drops a click within 500 ms of the last
        settings.findViewById(R.id.tb_prompt_voice).performClick();
        // Command 26065 must hold the channel followed directly by "isEnable":1. For example,
        // channel 1 needs the text "channel":1,"isEnable":1.
        waitFor(() -> kept(ActivityStack.stations.get(0).getSDKHandler(), 26065, "\"channel\":" + channel + ",\"isEnable\":1"));
        alarm.findViewById(R.id.rl_alarm_setting_audio).performClick();
        Activity sound = NvrGatewayBellTest.started(alarm).get();
        sound.findViewById(soundRow).performClick();
        // The sound page closes itself once a row is picked, and that closing is taken as the end
        // of the save.
        waitFor(sound::isFinishing);
    }

    /** A station camera's schedule saved after its alert type and sensitivity keeps both; the sensitivity shows again. */
    @Test
    public void aStationCamerasScheduleKeepsItsAlertTypeAndSensitivity() {
        Activity settings = openCameraSettings("bpischedule@example.com");
        int handle = ActivityStack.stations.get(0).getSDKHandler();
        settings.findViewById(R.id.tv_alarm).performClick();
        Activity alarm = NvrGatewayBellTest.started(settings).get();
        alarm.findViewById(R.id.rl_alarm_setting_type).performClick();
        Activity type = NvrGatewayBellTest.started(alarm).get();
        waitFor(() -> ActivityStack.stations.get(0).getBpiInfos()[0].getDetecConfig() != null);
        type.findViewById(R.id.rl_human_detect).performClick();
        waitFor(type::isFinishing);
        alarm.findViewById(R.id.rl_alarm_setting_sensitivity).performClick();
        Activity sensitivity = NvrGatewayBellTest.started(alarm).get();
        sensitivity.findViewById(R.id.rl_bpi_sensitivity_high).performClick();
        waitFor(sensitivity::isFinishing);

        alarm.findViewById(R.id.rl_alarm_setting_schedule).performClick();
        Activity schedule = NvrGatewayBellTest.started(alarm).get();
        // Default is clicked again on each check until command 24031 holds the value
        // 281474976710655, because a click made before the config is read has no effect.
        waitFor(() -> { // Default takes once the screen has read the config
            schedule.findViewById(R.id.tv_schedule_default).performClick();
            return kept(handle, 24031, "281474976710655");
        });
        // The same command still holds alarmType 5, which shows the schedule save kept the alert
        // type set earlier.
        assertTrue(kept(handle, 24031, "\"alarmType\":5"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row drops a click within 500 ms of the last
        alarm.findViewById(R.id.rl_alarm_setting_sensitivity).performClick();
        Activity again = NvrGatewayBellTest.started(alarm).get();
        // The reopened sensitivity page must mark high, which shows the schedule save kept the
        // sensitivity too.
        waitFor(() -> again.findViewById(R.id.iv_bpi_sensitivity_high).getVisibility() == View.VISIBLE);
    }

    /** An NVR at half past noon, in 12 h, shows 12:30 PM on the hub's time page. */
    @Test
    public void anNvrAtNoonInTwelveHoursShowsTwelve() {
        registerAndLogIn("stationnoon@example.com", "Secret123");
        bindStationNvr();
        Activity hub = openHub();
        DevSystemTime noon = new DevSystemTime();
        noon.year = 2026;
        // The month is given as 3 and expected on the page as "03", so the page treats it as
        // 1-based.
        noon.mon = 3;
        noon.day = 9;
        noon.hour = 12;
        noon.minute = 30;
        // The time is written straight to the NVR through its handle after the hub has opened. The
        // sync page reads it when it opens.
        assertEquals(0, FosSdkJNI.SetSystemTime(ActivityStack.nvrs.get(0).getSDKHandler(), 1000, noon));
        hub.findViewById(R.id.ly_sync_time).performClick();
        Activity sync = NvrGatewayBellTest.started(hub).get();
        TextView shown = sync.findViewById(R.id.tv_mobile_time);
        // Hour 12 in a 12-hour display shows as 12 with PM, not as 0 or 00.
        waitFor(() -> "2026-03-09 12:30 PM".contentEquals(shown.getText()));
    }

    /** An upgrade the station does not take (it has dropped the connection) ends the wait on the firmware page. */
    @Test
    public void aStationFirmwareUpgradeThatFailsEndsTheWait() {
        CloudServer.start().publishFirmware("1.9.1.2", JsonParser.parseString("{\"version\": \"2.3.1.5\", \"type\": 2, \"version1\": \"2\","
                + " \"version2\": \"3\", \"version3\": \"1\", \"version4\": \"5\", \"downloadUri\": \"http://127.0.0.1/station.bin\"}").getAsJsonObject());
        Activity hub = openStationHub("stationupgradefail@example.com");
        waitFor(() -> ActivityStack.stations.get(0).getDevInfoModel() != null);
        hub.findViewById(R.id.ly_firmwareUpgrade_station).performClick();
        Activity firmware = NvrGatewayBellTest.started(hub).get();
        waitFor(() -> firmware.findViewById(R.id.btn_upgrade).isShown());
        // Logging out through the station's handle drops its connection just before the click, so
        // the upgrade cannot reach it.
        FosSdkJNI.Logout(ActivityStack.stations.get(0).getSDKHandler());
        firmware.findViewById(R.id.btn_upgrade).performClick();
        // A dialog must show as soon as the click is made, and the test then waits for that same
        // latest dialog to close once the upgrade fails.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
