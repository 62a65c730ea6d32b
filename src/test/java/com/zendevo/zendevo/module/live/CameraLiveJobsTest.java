/*
 * Robolectric tests of jobs reached from a camera's live view, together with the helpers the other
 * live tests share. openLive and liveScreen follow the device list's play button into
 * BinocularLiveVideoActivity. bindWith binds a camera whose password matches the one registered
 * with FosSdkJNI, along with chosen feature bits. held reads back what the device store kept for
 * the first active camera, and pastTheClickGuard moves the clock on between close taps. A test
 * logs in, binds a camera, opens the live view, taps a control and polls with waitFor until the
 * device store, the cloud, a toast or a started activity shows the result.
 */
package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ivyio.sdk.DiscoveryNode;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;
import com.zendevo.zendevo.module.main.HomeJobsTest;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mqtt.MqttManager;
import request.AddCameraRequest;
import request.CameraCredentialsRequest;
import request.DeviceListRequest;
import standin.CloudServer;

/** Pan/tilt, picture style, mirror and flip, RTMP push, a camera without a password gets an account kept by the cloud, troubleshooting, the playback hub, from a camera's live view. */
@RunWith(RobolectricTestRunner.class)
public class CameraLiveJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Taps the camera's play button in the device list and opens the live screen it starts. */
    static BinocularLiveVideoActivity openLive() {
        // Returns only the activity; tests that need later lifecycle steps use liveScreen.
        return liveScreen().get();
    }

    /** As openLive, the live screen's controller. */
    static ActivityController<BinocularLiveVideoActivity> liveScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list fills in after login, so the play button is polled until it exists and is
        // shown.
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BinocularLiveVideoActivity.class.getName(), next.getComponent().getClassName());
        // visible() after setup() also attaches and shows the window. The controller is returned
        // so a test can pause, resume or destroy the screen itself.
        return Robolectric.buildActivity(BinocularLiveVideoActivity.class, next).setup().visible();
    }

    @Test
    public void aCameraWithoutPasswordAsksForANewAccount() {
        registerAndLogIn("nopassword@example.com", "Secret123");
        // The camera is reachable but has no password, so its live view sends the user to set an
        // account first.
        LiveJobsTest.bindReachable("00626E00L161", "Nursery");
        BinocularLiveVideoActivity live = openLive();
        waitFor(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveModifyAccountActivity.class.getName(), next.getComponent().getClassName());

        LiveModifyAccountActivity modify = Robolectric.buildActivity(LiveModifyAccountActivity.class, next).setup().visible().get();
        ((CommonEditText) modify.findViewById(R.id.et_username)).setText("nanny");
        ((CommonEditText) modify.findViewById(R.id.et_password1)).setText("Baby2024x");
        ((CommonEditText) modify.findViewById(R.id.et_password2)).setText("Baby2024y");
        modify.findViewById(R.id.btn_modify_save).performClick();
        // Mismatched passwords keep the screen open with a toast and send nothing.
        assertEquals(modify.getString(R.string.register_err_pwd_diffrent), ShadowToast.getTextOfLatestToast());
        ((CommonEditText) modify.findViewById(R.id.et_password2)).setText("Baby2024x");
        // The save button is tapped a second time right after, so the clock is moved past the
        // repeat-tap guard.
        pastTheClickGuard();
        modify.findViewById(R.id.btn_modify_save).performClick();
        // The screen finishing is the sign that the new account was saved.
        waitFor(modify::isFinishing);
        // The device list is fetched again from the cloud, so the name and password checked below
        // are the ones the cloud kept.
        assertEquals(0, send(new DeviceListRequest()));
        assertEquals("nanny", ActivityStack.activeDevices.get(0).getUsername());
        assertEquals("Baby2024x", ActivityStack.activeDevices.get(0).getPassword());
    }

    /** An owned 4G camera's live view, left for another app and back, then closed, leaves none of its listeners on the MQTT client. */
    @Test
    public void aFourGCamerasLiveViewClosedAfterAResumeLeavesNoMqttListener() throws Exception {
        registerAndLogIn("fourg@example.com", "Secret123");
        JsonObject record = new JsonObject();
        record.add("tslModel", JsonParser.parseString("{\"deviceId\":\"00626E00L0G1\",\"productId\":\"P1\"}"));
        // The cloud gets a device record with a tslModel carrying the device and product ids
        // before the camera is added.
        CloudServer.start().registerDevice("00626E00L0G1", record);
        Camera camera = new Camera();
        camera.setMacAddr("00626E00L0G1");
        camera.setIpcUid("ZDVFOURGCAM0000000001GAB"); // 'G' at 21: a 4G camera
        camera.setDeviceName("Field");
        camera.setUsername("admin");
        camera.setPassword("Cam12345");
        assertEquals(0, send(new AddCameraRequest(camera, true)));
        ActivityController<BinocularLiveVideoActivity> live = liveScreen();
        // The MQTT client's listener list is private, so it is read by reflection. The list object
        // itself is held, and the supplier counts it afresh on each call.
        Field listeners = MqttManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        List<?> mqtt = (List<?>) listeners.get(MqttManager.getInstance());
        // Only listeners whose classes are declared inside BinocularLiveVideoActivity are counted,
        // so listeners from other screens leave the numbers alone.
        Supplier<Long> ofLive = () -> mqtt.stream().filter(l -> l.getClass().getEnclosingClass() == BinocularLiveVideoActivity.class).count();
        // Exactly one listener from the live screen is expected once it is open.
        assertEquals(1L, (long) ofLive.get());
        live.pause().resume(); // another app in front, then the live view again
        // After a pause and resume, the full pause, stop and destroy must bring the count to zero.
        live.pause().stop().destroy();
        assertEquals(0L, (long) ofLive.get());
    }

    @Test
    public void theThirdTapOnAFailedConnectionOpensTroubleshooting() {
        registerAndLogIn("unknown@example.com", "Secret123");
        // The camera is bound without any device registered with FosSdkJNI here, so the connection
        // fails and the retry icon appears.
        HomeJobsTest.bind("00626E00L171", "Attic");
        BinocularLiveVideoActivity live = openLive();
        View retry = live.findViewById(R.id.imgv_conn_fail);
        for (int tap = 1; tap <= 3; tap++) {
            // Each of the three taps waits for the icon to be shown again before clicking.
            waitFor(retry::isShown);
            retry.performClick();
        }
        // The troubleshooting screen is read from the activity started after the third tap.
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(TroubleShootingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void playbackFromLiveOffersTheCloudAndTheCard() {
        registerAndLogIn("playback@example.com", "Secret123");
        // bindReachable binds an owned camera that the live screen can reach.
        LiveJobsTest.bindReachable("00626E00P011", "Drive");
        BinocularLiveVideoActivity live = openLive();
        live.findViewById(R.id.tv_live_video_playback).performClick();
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(PlaybackManageActivity.class.getName(), next.getComponent().getClassName());

        PlaybackManageActivity hub = Robolectric.buildActivity(PlaybackManageActivity.class, next).setup().visible().get();
        // For an owned camera the hub shows both title tabs, one for cloud and one for card.
        assertTrue(hub.findViewById(R.id.rb_title_multi_left).isShown());
        assertTrue(hub.findViewById(R.id.rb_title_multi_right).isShown());
    }

    @Test
    public void anRtmpTargetIsAddedAndStarted() {
        registerAndLogIn("rtmp@example.com", "Secret123");
        ProductAllInfo info = new ProductAllInfo();
        // 213 lands in ability[6] bit 21.
        info.ability[213 / 32] |= 1 << (213 % 32); // bit 213 of the app's feature list: rtmp
        bindWith(info, "00626E00L111");
        BinocularLiveVideoActivity live = openLive();
        waitFor(() -> live.findViewById(R.id.tv_live_video_rtmp_seting).isShown());
        live.findViewById(R.id.tv_live_video_rtmp_seting).performClick();
        Intent settings = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveRtmpSetingActivity.class.getName(), settings.getComponent().getClassName());

        LiveRtmpSetingActivity list = Robolectric.buildActivity(LiveRtmpSetingActivity.class, settings).setup().visible().get();
        waitFor(() -> list.findViewById(R.id.ll_no_data).isShown()); // no target yet: nothing to start or stop
        // The start/stop button is hidden while the list is empty.
        assertFalse(list.findViewById(R.id.bt).isShown());
        list.findViewById(R.id.ly_navigate_rightselect_pic).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        LiveRtmpDetailsActivity details = Robolectric.buildActivity(LiveRtmpDetailsActivity.class, add).setup().visible().get();
        ((EditText) details.findViewById(R.id.et_rtmp_name)).setText("Channel A");
        ((EditText) details.findViewById(R.id.et_rtmp_url)).setText("http://127.0.0.1/live");
        details.findViewById(R.id.ly_navigate_save).performClick();
        // The http address is refused with a toast and the screen stays open; the rtmp address
        // below is accepted.
        assertEquals("Invalid URL.", ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.et_rtmp_url)).setText("rtmp://127.0.0.1/live");
        pastTheClickGuard();
        details.findViewById(R.id.ly_navigate_save).performClick();
        waitFor(details::isFinishing);

        // The list is rebuilt from the same settings intent so it loads the targets afresh. Each
        // row shows the name and URL on two lines.
        LiveRtmpSetingActivity listed = Robolectric.buildActivity(LiveRtmpSetingActivity.class, settings).setup().visible().get();
        ListView rows = listed.findViewById(R.id.listview);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("Channel A\nrtmp://127.0.0.1/live", ((TextView) rows.getChildAt(0)).getText().toString());
        pastTheClickGuard();
        listed.findViewById(R.id.ly_navigate_rightselect_pic).performClick();
        // The second target goes through the same add flow, started from the rebuilt list's add
        // button.
        LiveRtmpDetailsActivity second = Robolectric.buildActivity(LiveRtmpDetailsActivity.class,
                shadowOf(listed).getNextStartedActivity()).setup().visible().get();
        ((EditText) second.findViewById(R.id.et_rtmp_name)).setText("Channel B");
        ((EditText) second.findViewById(R.id.et_rtmp_url)).setText("rtmp://127.0.0.1/second");
        pastTheClickGuard();
        second.findViewById(R.id.ly_navigate_save).performClick();
        waitFor(second::isFinishing);
        // Another list is built from the settings intent to see both targets in order.
        ListView both = Robolectric.buildActivity(LiveRtmpSetingActivity.class, settings).setup().visible().get().findViewById(R.id.listview);
        waitFor(() -> both.getChildCount() == 2); // the second target (idx 1) beside the first (idx 0)
        assertEquals("Channel A\nrtmp://127.0.0.1/live", ((TextView) both.getChildAt(0)).getText().toString());
        // Back on the list built before the second add, its first row is selected and the button
        // pressed, which closes that list.
        rows.getChildAt(0).performClick();
        listed.findViewById(R.id.bt).performClick();
        waitFor(listed::isFinishing);

        LiveRtmpSetingActivity started = Robolectric.buildActivity(LiveRtmpSetingActivity.class, settings).setup().visible().get();
        // A new list shows the button now labelled with the stop string, so the chosen target is
        // running.
        waitFor(() -> listed.getString(R.string.s_stop_rtmp_live).equals(((TextView) started.findViewById(R.id.bt)).getText().toString()));
    }

    /** A camera bound with the password its device has, registered on the device stand-in with these features. */
    static DiscoveryNode bindWith(ProductAllInfo info, String mac) {
        // HomeJobsTest.bind adds the camera to the account. The password is then set and sent with
        // CameraCredentialsRequest, so the cloud holds Cam12345 for it.
        Camera camera = HomeJobsTest.bind(mac, "Stage");
        camera.setPassword("Cam12345");
        assertEquals(0, send(new CameraCredentialsRequest(camera)));
        DiscoveryNode node = new DiscoveryNode();
        node.mac = mac;
        node.uid = camera.getIpcUid();
        node.ip = "127.0.0.1";
        // The device is registered with the same admin and Cam12345, so the live screen's login
        // succeeds; no port is set on this node.
        FosSdkJNI.registerDevice(node, "admin", "Cam12345", info);
        return node;
    }

    @Test
    public void upOnThePanTiltPadTurnsTheCamera() {
        registerAndLogIn("ptz@example.com", "Secret123");
        ProductAllInfo info = new ProductAllInfo();
        info.ptFlag = 1;
        bindWith(info, "00626E00L041");
        BinocularLiveVideoActivity live = openLive();
        // Both the pan/tilt checkbox being shown and the connection error text being not visible
        // are waited for.
        waitFor(() -> live.findViewById(R.id.cb_menu_ptz).isShown() && live.findViewById(R.id.tv_connect_error_describe).getVisibility() != View.VISIBLE);
        live.findViewById(R.id.cb_menu_ptz).performClick();
        // Reached through live_video_fragment so the up button found is the one inside the opened
        // menu.
        View menu = live.findViewById(R.id.live_video_fragment); // the pad the PTZ menu opens, not the full-screen one
        waitFor(() -> menu.findViewById(R.id.imgbtn_ptz_up) != null && menu.findViewById(R.id.imgbtn_ptz_up).isShown());
        // Only a down event is sent, as a press held on the up arrow; the toast shows the turn was
        // started.
        menu.findViewById(R.id.imgbtn_ptz_up).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("The camera is turning...", ShadowToast.getTextOfLatestToast());
    }

    /** What the device of the listed camera holds under a name (a list as a copy: the app's threads change it). */
    static Object held(String name) {
        // The lookup and the copy both happen while holding the FosSdkJNI class lock. Values that
        // are not lists are returned as they are.
        synchronized (FosSdkJNI.class) {
            Object held = FosSdkJNI.deviceStore(ActivityStack.activeDevices.get(0).getSDKHandler()).get(name);
            return held instanceof List ? new ArrayList<>((List<?>) held) : held;
        }
    }

    @Test
    public void theOutdoorPictureStyleIsKeptByTheCamera() {
        registerAndLogIn("style@example.com", "Secret123");
        ProductAllInfo info = new ProductAllInfo();
        // 213 lands in ability[6] bit 21 and 73 in ability[2] bit 9.
        info.ability[213 / 32] |= 1 << (213 % 32); // rtmp: the live screen offers the picture entry with it
        info.ability[73 / 32] |= 1 << (73 % 32); // graphicssetting
        bindWith(info, "00626E00L071");
        BinocularLiveVideoActivity live = openLive();
        waitFor(() -> live.findViewById(R.id.tv_live_video_graphics_seting).isShown());
        live.findViewById(R.id.tv_live_video_graphics_seting).performClick();
        String tag = LiveVideoGraphicsSetingFragment.class.getName();
        waitFor(() -> live.getSupportFragmentManager().findFragmentByTag(tag) != null
                && live.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        Fragment panel = live.getSupportFragmentManager().findFragmentByTag(tag);
        ListView styles = panel.getView().findViewById(R.id.listview);
        // The adapter's second row is the Outdoor entry. Choosing it must make the stored command
        // text contain "style":2.
        View outdoor = styles.getAdapter().getView(1, null, styles);
        assertEquals("Outdoor", ((TextView) outdoor).getText().toString());
        styles.performItemClick(outdoor, 1, 1);
        waitFor(() -> String.valueOf(held("cmd:24132/0")).contains("\"style\":2"));
    }

    @Test
    public void bothFlipsAreKeptByTheCamera() {
        registerAndLogIn("flips@example.com", "Secret123");
        bindWith(new ProductAllInfo(), "00626E00L081");
        BinocularLiveVideoActivity live = openLive();
        waitFor(() -> ActivityStack.activeDevices.get(0).getIsConnected() && live.findViewById(R.id.tv_live_video_horizontal_flip).isShown());
        live.findViewById(R.id.tv_live_video_horizontal_flip).performClick();
        // Each flip is kept under its own key: mirror for horizontal and flip for vertical, with 1
        // once switched.
        waitFor(() -> Integer.valueOf(1).equals(held("mirror")));
        // The vertical tap comes right after the horizontal one, so the clock is moved past the
        // repeat-tap guard.
        pastTheClickGuard();
        live.findViewById(R.id.tv_live_video_vertical_flip).performClick();
        waitFor(() -> Integer.valueOf(1).equals(held("flip")));
    }

    static void pastTheClickGuard() {
        // Moves the shadow clock on by one second, then runs every task the main looper has due.
        // Work posted by the previous tap finishes, and time-based tap guards see the next tap as
        // a new click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePanTiltMenuLeavesTheVideoUnstretched() {
        registerAndLogIn("ptzstretch@example.com", "Secret123");
        ProductAllInfo info = new ProductAllInfo();
        info.ptFlag = 1;
        bindWith(info, "00626E00L091");
        BinocularLiveVideoActivity live = openLive();
        // The live screen must be connected, with no error text, before the pan/tilt menu is
        // opened.
        waitFor(() -> live.findViewById(R.id.cb_menu_ptz).isShown() && live.findViewById(R.id.tv_connect_error_describe).getVisibility() != View.VISIBLE);
        live.findViewById(R.id.cb_menu_ptz).performClick();
        // Opening the pan/tilt menu must leave the stretch button unselected.
        assertFalse(live.findViewById(R.id.ib_screen_stretch).isSelected());
    }
}
