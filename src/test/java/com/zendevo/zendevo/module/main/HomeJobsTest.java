/*
 * Drives home-screen jobs end to end. Each test logs in through AppTestSupport, seeds the cloud
 * server with devices, shares, messages or banners through requests, then builds MainActivity and
 * works its views. It then checks the outcome in the cloud, in ActivityStack or in what is shown.
 * The screens load asynchronously, so steps poll with waitFor and find views with shown, which
 * ignores views that are not on screen. Screens reached by a click are followed by building an
 * activity from the intent the activity's shadow recorded. The helpers result, bind, reusedRow and
 * listed are shared across the tests.
 */
package com.zendevo.zendevo.module.main;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.module.about.AboutActivity;
import com.zendevo.zendevo.module.about.ListSettingActivity;
import org.robolectric.shadows.ShadowLooper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import app.db.CameraPersistence;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import org.robolectric.annotation.Config;
import android.widget.EditText;

import com.fossdk.sdk.ipc.BatteryInfo;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.google.gson.JsonArray;
import com.ivyio.sdk.DiscoveryNode;
import com.zendevo.zendevo.entity.UserDisturbTimeInfo;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import org.robolectric.shadows.ShadowToast;
import java.io.ByteArrayOutputStream;
import command.CommandRunner;
import request.ReportDisturbRequest;
import request.StationBindRequest;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import app.camera.list.CameraItemHelper;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.GatewayDetailActivity2;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.AddCameraRequest;
import request.AddToCloudRequest;
import request.BaseRequest;
import request.ConfirmShareCodeRequest;
import request.DeviceListRequest;
import request.ShareAnswerRequest;
import request.ShareInviteRequest;
import request.ShareUserRequest;
import standin.CloudServer;

/** Home jobs from the main screen: a shared camera's row, IoT list, list order, share invitations, remove a shared camera, arm/disarm, notices bar and banners, station buzzer, 4G recharge. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** The first shown view with this id under root, or null. */
    public static View shown(View root, int id) {
        // isShown requires the view and every ancestor to be visible, so a view inside a hidden
        // parent does not match.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        // A depth-first search in child order, so the first shown match in tree order is returned;
        // a hidden match does not end the search.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sends the request through the app's RequestManager and polls until a callback fires. On
     * success it returns the parsed data object, and on failure the Integer error code, so callers
     * cast to what they expect.
     */
    public static Object result(BaseRequest request) {
        // A one-element array, because the anonymous listener cannot assign a local variable but
        // can write into this array.
        final Object[] answer = {null};
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                answer[0] = data;
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int code, String body) {
                answer[0] = code;
            }
        }, request).build());
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Binds a camera to the logged-in account, with a uid of "ZDV" plus the MAC and an empty
     * password, and asserts the cloud answers 0. It returns the local object, not the entry later
     * listed in ActivityStack.
     */
    public static Camera bind(String mac, String name) {
        Camera camera = new Camera();
        camera.setMacAddr(mac);
        camera.setIpcUid("ZDV" + mac);
        camera.setDeviceName(name);
        camera.setUsername("admin");
        camera.setPassword("");
        assertEquals(0, send(new AddCameraRequest(camera, true)));
        return camera;
    }

    @Test
    public void aGatewayBoundWithItsKindIsListedAndOpensItsDetail() {
        registerAndLogIn("gateways@example.com", "Secret123");
        // Binds the gateway MAC with kind 1 before the main screen loads its lists.
        assertEquals(0, send(new AddToCloudRequest("00626E00E201", 1)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.tv_gateway_name) != null);
        View row = shown(root, R.id.tv_gateway_name);
        // Climbs from the name text to the nearest ancestor with a click listener, which is the
        // row that opens the detail.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GatewayDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("00626E00E201", ActivityStack.gateways.get(0).getMacAddr());
    }

    @Test
    public void anAcceptedInvitationSharesTheCameraAndARejectedOneLeavesNoShare() {
        // The invitee is registered first so the invitations can name it. The later call for the
        // invitee switches the session back to that account.
        registerAndLogIn("invitee@example.com", "Secret123");
        registerAndLogIn("inviter@example.com", "Secret123");
        bind("00626E00E401", "Hall");
        bind("00626E00E402", "Yard");
        for (String mac : new String[] {"00626E00E401", "00626E00E402"}) {
            assertEquals(0, send(new ShareInviteRequest("invitee@example.com", null, mac, false, false, -1, null, "camera")));
        }
        registerAndLogIn("invitee@example.com", "Secret123");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Only one invitation is answered per click. Which camera's invitation shows first is not
        // fixed, so the rejected MAC is worked out afterwards from the accepted one.
        waitFor(() -> shown(root, R.id.btn_share_invite_accept) != null);
        shown(root, R.id.btn_share_invite_accept).performClick();
        waitFor(() -> ActivityStack.activeDevices.size() == 1);
        Camera accepted = ActivityStack.activeDevices.get(0);
        assertEquals(ESharedType.SHARED, accepted.getShareType());
        waitFor(() -> shown(root, R.id.btn_share_invite_reject) != null);
        shown(root, R.id.btn_share_invite_reject).performClick();
        // Waits until no reject button is shown, meaning the second invitation has left the
        // screen.
        waitFor(() -> shown(root, R.id.btn_share_invite_reject) == null);

        String rejected = accepted.getMacAddr().equals("00626E00E401") ? "00626E00E402" : "00626E00E401";
        // Answering the rejected camera's invitation again must give a non-zero code.
        assertTrue(send(new ShareAnswerRequest(rejected, true)) != 0);
        // A fresh listing from the cloud still holds only the accepted camera.
        assertEquals(0, send(new DeviceListRequest()));
        assertEquals(1, ActivityStack.activeDevices.size());
    }

    @Test
    public void aDeletedSharedCameraIsGoneFromTheCloud() throws Exception {
        registerAndLogIn("lender@example.com", "Secret123");
        bind("00626E00E501", "Shed");
        // The share request's data is a JSON string whose "msg" field is the share code the
        // borrower then confirms with the MAC.
        String code = new JSONObject((String) result(new ShareUserRequest("00626E00E501", null, -1, "camera"))).getString("msg");
        registerAndLogIn("borrower@example.com", "Secret123");
        assertEquals(0, send(new ConfirmShareCodeRequest(code, "00626E00E501")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.iv_camera_delete) != null);
        shown(root, R.id.iv_camera_delete).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        // Waits for the local list to empty; the fresh listing below then shows the cloud no
        // longer lists the camera either.
        waitFor(() -> ActivityStack.activeDevices.isEmpty());

        assertEquals(0, send(new DeviceListRequest()));
        assertTrue(ActivityStack.activeDevices.isEmpty());
    }

    /** MN: the home list shows several cameras at once, each row's picture whole on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void twoCamerasRowsShowAtOnce() {
        registerAndLogIn("rows@example.com", "Secret123");
        bind("00626E00EB01", "Porch");
        bind("00626E00EB02", "Garden");
        // visible() attaches the window, which isShown and getGlobalVisibleRect rely on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> AppTestSupport.showsText(root, "Porch") && AppTestSupport.showsText(root, "Garden"));
        for (String name : new String[] {"Porch", "Garden"}) {
            View row = AppTestSupport.withText(root, name);
            // Climbs from the name text to the ListView's direct child, which is the row.
            while (!(row.getParent() instanceof ListView)) {
                row = (View) row.getParent();
            }
            View picture = row.findViewById(R.id.imgv_cameraframe);
            Rect seen = new Rect();
            // The visible rectangle's height must equal the picture's full height, so a picture
            // clipped by the screen edge fails; the camera name is the assertion message.
            assertTrue(name, picture.getGlobalVisibleRect(seen) && seen.height() == picture.getHeight());
        }
    }

    @Test
    public void aSharedCamerasRowShowsNoExpiryBadge() throws Exception {
        registerAndLogIn("owner@example.com", "Secret123");
        bind("00626E00EA01", "Attic");
        String code = new JSONObject((String) result(new ShareUserRequest("00626E00EA01", null, -1, "camera"))).getString("msg");
        registerAndLogIn("guest@example.com", "Secret123");
        assertEquals(0, send(new ConfirmShareCodeRequest(code, "00626E00EA01")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.camera_list_device_name) != null);
        // Once the shared camera's row shows its name, no expiry tip may be shown anywhere on
        // screen.
        assertNull(shown(root, R.id.tv_store_expire_tip));
    }

    /** A row the list reuses, as DeviceListAdapter hands it back, drops the expiry tip of the camera it showed before. */
    @Test
    public void aRowReusedForASharedCameraShowsNoExpiryTip() {
        registerAndLogIn("reused@example.com", "Secret123");
        Camera owned = new Camera();
        owned.setMacAddr("00626E00EC01");
        CloudServiceExpiredInfo expired = new CloudServiceExpiredInfo();
        // An expiry time of 1 and -1 days left give the owned camera the expired state whose tip
        // is expected VISIBLE on the first bind.
        expired.setExpireTime(1);
        expired.setLeftDays(-1);
        owned.setExpiredInfo(expired);
        Camera shared = new Camera();
        shared.setMacAddr("00626E00EC02");
        shared.setShareType(ESharedType.SHARED);
        // The expected pair is the tip's visibility for the owned camera, then for the shared
        // camera bound into the same row.
        assertEquals(java.util.Arrays.asList(View.VISIBLE, View.GONE), reusedRow(R.id.tv_store_expire_tip, owned, shared));
    }

    /** A row the list reuses for a battery camera whose battery is not read yet drops the battery level of the camera it showed before. */
    @Test
    public void aRowReusedForABatteryCameraNotReadYetShowsNoBatteryLevel() {
        registerAndLogIn("reusedbattery@example.com", "Secret123");
        ProductAllInfo battery = new ProductAllInfo();
        battery.ability[0] |= 1 << 16; // "battery" in the app's feature list
        Camera read = new Camera();
        read.setMacAddr("00626E00EC03");
        read.setProductAllInfo(battery);
        BatteryInfo level = new BatteryInfo();
        // A read level of 80; the second camera has the same battery ability but no BatteryInfo at
        // all.
        level.quantity = 80;
        read.setBatteryInfo(level);
        Camera unread = new Camera();
        unread.setMacAddr("00626E00EC04");
        unread.setProductAllInfo(battery);
        assertEquals(java.util.Arrays.asList(View.VISIBLE, View.GONE), reusedRow(R.id.ll_device_battery, read, unread));
    }

    /** The visibility of a view of a home row bound to the first camera, then of the same row the list reuses for the second. */
    private static List<Integer> reusedRow(int id, Camera first, Camera second) {
        // A mutable list holding the two cameras at positions 0 and 1.
        ArrayList<Camera> cameras = new ArrayList<>(java.util.Arrays.asList(first, second));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 0 with no row to reuse makes the helper create a new row.
        View row = CameraItemHelper.bindCameraItem(0, null, false, cameras, main, new android.os.Handler());
        ShadowLooper.idleMainLooper(); // a battery level is drawn from a post
        List<Integer> shown = new ArrayList<>();
        shown.add(row.findViewById(id).getVisibility());
        // Passing that row back for position 1 makes the helper rebind it, so any view state left
        // from the first camera shows up in the second reading.
        CameraItemHelper.bindCameraItem(1, row, false, cameras, main, new android.os.Handler());
        ShadowLooper.idleMainLooper();
        shown.add(row.findViewById(id).getVisibility());
        return shown;
    }

    @Test
    public void aClosedNoticeStaysClosedAfterResumeAndRenewOpensItsPage() {
        registerAndLogIn("renew@example.com", "Secret123");
        bind("00626E00E701", "Porch");
        // Two system messages: a service for Porch that expires in 3 days, and a new-feature
        // notice with a title.
        JsonObject soon = new JsonObject();
        soon.addProperty("code", "SERVICE-ABOUT-TO-EXPIRE");
        soon.addProperty("devName", "Porch");
        soon.addProperty("mac", "00626E00E701");
        soon.addProperty("leftDays", 3);
        CloudServer.start().addSystemMessage("renew@example.com", soon);
        JsonObject notice = new JsonObject();
        notice.addProperty("code", "NEW-FEATURE");
        notice.addProperty("title", "New feature");
        CloudServer.start().addSystemMessage("renew@example.com", notice);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        View bar = main.findViewById(R.id.ly_cloud_service_expire);
        // Waits until the messages are loaded and the expiry bar is on screen.
        waitFor(() -> !ActivityStack.systemMessages.isEmpty() && bar.isShown());
        main.findViewById(R.id.tv_renew).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), web.getComponent().getClassName());
        // The renew page is opened for the expiring device's MAC.
        assertEquals("00626E00E701", web.getStringExtra("system_devmac"));

        View title = main.findViewById(R.id.tv_title_ad);
        // After renew the expiry bar hides and the new-feature title shows in its place.
        waitFor(() -> title.isShown() && !bar.isShown());
        main.findViewById(R.id.img_close).performClick();
        // Clearing the messages lets the next wait detect when the resume has reloaded them; only
        // then do the hidden-view checks show that the closed state survived.
        ActivityStack.systemMessages.clear();
        controller.pause().resume();
        waitFor(() -> !ActivityStack.systemMessages.isEmpty());
        assertFalse(title.isShown());
        assertFalse(bar.isShown());
    }

    @Test
    public void disarmingTurnsTheCloudsDoNotDisturbOnAndArmingTurnsItOff() {
        registerAndLogIn("arming@example.com", "Secret123");
        bind("00626E00E601", "Den");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The disarm control appears once the home list has loaded.
        waitFor(() -> shown(root, R.id.tv_disarming) != null);
        shown(root, R.id.tv_disarming).performClick();
        // The dialog's delete_cancel button is the one that goes on with disarming here, as the
        // toast awaited next shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_cancel).performClick();
        waitFor(() -> main.getString(R.string.alarm_push_is_gesloten).equals(ShadowToast.getTextOfLatestToast()));
        // Reads the do-not-disturb setting back from the cloud: it must be open for the whole day,
        // "00:00:00" to "24:00:00".
        UserDisturbTimeInfo dnd = (UserDisturbTimeInfo) result(new ReportDisturbRequest());
        assertTrue(dnd.isOpen);
        assertEquals("00:00:00-24:00:00", dnd.startTime + "-" + dnd.endTime);

        // Arming needs no dialog and turns the cloud's do-not-disturb off again.
        shown(root, R.id.tv_arming).performClick();
        waitFor(() -> main.getString(R.string.alarm_push_has_been_turned_on).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((UserDisturbTimeInfo) result(new ReportDisturbRequest())).isOpen);
    }

    @Test
    public void aPublishedBannerOpensItsPageAndOnceClosedStaysClosedAfterResume() {
        registerAndLogIn("banners@example.com", "Secret123");
        // An 8x8 green PNG is uploaded, and the value addPicture returns goes into the banner's
        // "picture" field.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        JsonObject banner = new JsonObject();
        banner.addProperty("id", "winter");
        banner.addProperty("url", "/activity/winter");
        banner.addProperty("picture", CloudServer.start().addPicture(png.toByteArray()));
        banner.addProperty("place", "header");
        JsonObject entries = new JsonObject();
        entries.add("list", new JsonArray());
        entries.getAsJsonArray("list").add(banner);
        // Publishes a list with the one header banner under the "activityList" key before the main
        // screen loads.
        CloudServer.start().publish("activityList", entries);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.lb_loop_banner_ad) != null);
        ((ViewGroup) shown(root, R.id.lb_loop_banner_ad)).getChildAt(0).performClick();
        // Clicking the banner's first child opens a web page whose redirectUrl ends with the
        // banner's URL path.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("redirectUrl").endsWith("/activity/winter"));

        shown(root, R.id.imag_delete).performClick();
        // The same clear-then-wait step as for the notices: the list refills only once the resume
        // has reloaded, and the closed banner must then stay hidden.
        ActivityStack.allActivityContents.clear();
        controller.pause().resume();
        waitFor(() -> !ActivityStack.allActivityContents.isEmpty());
        assertEquals(null, shown(root, R.id.lb_loop_banner_ad));
    }

    @Test
    public void theStationsBuzzerTurnedOnAndOffFromTheListIsHeldByTheStation() {
        registerAndLogIn("buzzer@example.com", "Secret123");
        BaseStation station = new BaseStation();
        station.setMacAddr("00626E00E801");
        station.setDeviceName("Hub");
        assertEquals(0, send(new StationBindRequest(station)));
        DiscoveryNode node = new DiscoveryNode();
        node.mac = "00626E00E801";
        node.uid = "ZDV00626E00E801";
        node.ip = "127.0.0.1";
        // Registers a reachable station with empty product info so the SDK can log in to it and
        // the list can show its buzzer button.
        FosSdkJNI.registerDevice(node, null, null, new ProductAllInfo());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Waits for the button, the listed station and its SDK login, since the buzzer command
        // needs a logged-in handle.
        waitFor(() -> shown(root, R.id.bt_bpi_alarm) != null && !ActivityStack.stations.isEmpty()
                && FosSdkJNI.isLoggedIn(ActivityStack.stations.get(0).getSDKHandler()));
        int handle = ActivityStack.stations.get(0).getSDKHandler();
        shown(root, R.id.bt_bpi_alarm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buzzer_on).performClick();
        // The dialog offers the off button once the station has taken the on command.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_buzzer_off) != null);
        // Asks the station itself with command 26055; its "switch" field must now read 1.
        assertEquals(1, CommandRunner.run(handle, 26055, null).data.optInt("switch"));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buzzer_off).performClick();
        // The dialog closes after the off command, and the station then reports 0.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, CommandRunner.run(handle, 26055, null).data.optInt("switch"));
    }

    @Test
    public void aSimCardsCodeOpensItsDataPage() {
        registerAndLogIn("recharge@example.com", "Secret123");
        JsonObject card = new JsonObject();
        card.addProperty("iccid", "89860012345678901234");
        JsonObject record = new JsonObject();
        record.add("simCard", card);
        // The cloud's record for the MAC carries the SIM card's ICCID before the camera is bound.
        CloudServer.start().registerDevice("00626E00E901", record);
        bind("00626E00E901", "Barn");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 4G recharge row is on the "mine" tab.
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> shown(main.getWindow().getDecorView(), R.id.ly_4g_recharge) != null);
        shown(main.getWindow().getDecorView(), R.id.ly_4g_recharge).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        DataRechargeActivity recharge = Robolectric.buildActivity(DataRechargeActivity.class, next).setup().get();
        ((EditText) recharge.findViewById(R.id.et_data)).setText("89860012345678901234");
        recharge.findViewById(R.id.btn_query).performClick();
        // peek leaves the intent in place, so the get on the next line still returns it.
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent page = shadowOf(recharge).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("redirectUrl").contains("iccid=89860012345678901234"));
    }

    /** The names of the devices the home list shows, in its order, once it shows both. */
    private static List<String> listed(MainActivity main, String a, String b) {
        // The refreshable view is the ListView inside the pull-to-refresh wrapper; its adapter
        // gives the rows' items.
        ListView rows = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            // Rebuilt on each poll, so a partial list from an earlier poll does not linger; items
            // that are not a Device are skipped.
            shown.clear();
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                if (rows.getAdapter().getItem(i) instanceof Device) {
                    shown.add(((Device) rows.getAdapter().getItem(i)).getDeviceName());
                }
            }
            return shown.contains(a) && shown.contains(b);
        });
        // Holds the order from the last poll, the first in which both names appeared.
        return shown;
    }

    @Test
    public void aDragInTheListSettingsOrdersTheHomeListAfterResumeAndANewLogin() {
        registerAndLogIn("drag@example.com", "Secret123");
        bind("00626E00E301", "Alpha");
        bind("00626E00E302", "Bravo");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Before the drag the cameras appear in the order they were bound.
        assertTrue(listed(main, "Alpha", "Bravo").indexOf("Alpha") < listed(main, "Alpha", "Bravo").indexOf("Bravo"));
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ly_setting) != null && main.findViewById(R.id.ly_setting).isShown());
        main.findViewById(R.id.ly_setting).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.rl_list_set).performClick();
        ListSettingActivity settings = Robolectric.buildActivity(ListSettingActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().visible().get();

        // a long press on the first row, then a drag of it below the second, as the user drags
        RecyclerView rows = settings.findViewById(R.id.rcl_list_setting);
        View first = rows.getChildAt(0);
        // The drag starts at the centre of the first row.
        float x = first.getLeft() + first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idles past the long-press timeout, plus a margin, so the press turns into a drag before
        // any move.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        // Twenty moves, each a tenth of a row height lower, so the finger ends two rows down; step
        // 20 gives y plus two row heights, where the up event is sent.
        for (int step = 1; step <= 20; step++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    y + step * first.getHeight() / 10f, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 2 * first.getHeight(), 0));
        // Waits until the local camera store holds both cameras for the user before resuming.
        waitFor(() -> CameraPersistence.queryCameras("drag@example.com").size() == 2);

        // After a resume the home list shows Bravo above Alpha.
        controller.pause().resume();
        waitFor(() -> listed(main, "Alpha", "Bravo").indexOf("Bravo") < listed(main, "Alpha", "Bravo").indexOf("Alpha"));
        // Clearing the active devices means the new login's list cannot come from memory left by
        // the first session.
        ActivityStack.activeDevices.clear();
        registerAndLogIn("drag@example.com", "Secret123");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> listed(again, "Alpha", "Bravo").indexOf("Bravo") < listed(again, "Alpha", "Bravo").indexOf("Alpha"));
    }
}
