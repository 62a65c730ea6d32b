/*
 * Drives the cloud-service purchase and grant flows under Robolectric. Each test logs in a new
 * user, seeds CloudServer with a device, grant, offer or system message, then builds each activity
 * from the intent the previous screen started. Two helpers are shared: load wraps a URL as a
 * request that can be handed straight to a web view's client, and grantStatus asks the cloud again
 * and reads back the camera's first cloud-record grant. grantStatus is package-visible because
 * FreeServicePageTest polls it as well.
 */
package com.zendevo.zendevo.module.pay;

import static com.zendevo.zendevo.AppTestSupport.next;
import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.live.LiveJobsTest.bindReachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.live.BinocularLiveVideoActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.support.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import request.CloudGrantRequest;
import standin.CloudServer;

/** The cloud-service purchase page from the SD playback; no free trial unasked, an offered one taken from the camera settings; the grants a system-message page signals are activated at the cloud; my coupons from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    /**
     * Wraps every test; each test then seeds its own user and server data before building
     * MainActivity.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * Four of the five tests bind this camera through bindReachable; the coupon test never uses
     * it.
     */
    static final String MAC = "00626E00P201";

    /** What the page loads next, as the web view hands it to the activity's client. */
    public static WebResourceRequest load(String url) {
        // Only getUrl carries the caller's data; the other answers are fixed as a user-gestured
        // main-frame GET with no headers, so the client sees an ordinary navigation.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** The grant status the cloud holds for the camera's first cloud-record grant, "" when none. */
    static String grantStatus(Camera camera) {
        // A nonzero result from the grant request fails the test before the camera's active grant
        // is read on the next line.
        assertEquals(0, AppTestSupport.send(new CloudGrantRequest(camera)));
        ActiveGrant grant = camera.getActiveGrant();
        // Only the first entry counts, and an empty list yields "", which the trial tests use to
        // assert that no grant exists yet.
        return grant.getCloudRecordServiceList().isEmpty() ? "" : grant.getCloudRecordServiceList().get(0).get_grantStatus();
    }

    @Test
    public void theBannerPageActivatesAStoredGrantAndFailsAnUnknownOne() {
        registerAndLogIn("grants@example.com", "Secret123");
        bindReachable(MAC, "Porch");
        // The id addGrant returns is kept as stored and passed as the second grantId in the loop
        // below.
        String stored = CloudServer.start().addGrant(MAC, "cloudRecordServiceList", "us");
        // The test waits for the expiry bar only after adding this message for the camera and
        // user, so the message is what it relies on to show ly_cloud_service_expire.
        JsonObject expired = new JsonObject();
        expired.addProperty("code", "SERVICE-ALREADY-EXPIRE");
        expired.addProperty("devName", "Porch");
        expired.addProperty("mac", MAC);
        CloudServer.start().addSystemMessage("grants@example.com", expired);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View bar = main.findViewById(R.id.ly_cloud_service_expire);
        // The click below needs all four to hold: the bar is visible, the message is loaded, the
        // camera is listed, and its handle checks out.
        waitFor(() -> bar.isShown() && !ActivityStack.systemMessages.isEmpty()
                && !ActivityStack.activeDevices.isEmpty() && ActivityStack.activeDevices.get(0).checkHandle());
        Camera camera = ActivityStack.activeDevices.get(0);
        bar.performClick();
        // This one started intent, carrying system_devmac, is reused for both ThirdWebActivity
        // builds in the loop.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MAC, page.getStringExtra("system_devmac"));

        // Order matters: the unknown G404 goes first and the stored id second, which is what lets
        // the final check show the failed id was not sent along with the later one.
        for (String grantId : new String[] {"G404", stored}) {
            // Without the reset, the first pass's failure toast would still be the latest toast
            // when the stored grant is checked, and that check expects null, meaning no toast at
            // all.
            ShadowToast.reset();
            ThirdWebActivity web = Robolectric.buildActivity(ThirdWebActivity.class, page).setup().get();
            WebView view = web.findViewById(R.id.webview);
            // Only grantId varies between passes; streamId and userTag stay fixed.
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                    load("https://www.cloud.example/notice?streamId=S1&grantId=" + grantId + "&userTag=U1"));
            // Both outcomes end by starting MainActivity, so waiting for any started activity is
            // enough, and the toast then tells success from failure.
            waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
            assertEquals(grantId.equals(stored) ? null : "Activation failed.", ShadowToast.getTextOfLatestToast());
        }
        // the grant that failed is not sent again with the one sold after it
        assertEquals("active", grantStatus(camera));
    }

    @Test
    public void myCouponsSendNoEmptyCodeAndAMadeUpCodeDoesNotExist() {
        registerAndLogIn("coupons@example.com", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ly_my_coupon) != null && main.findViewById(R.id.ly_my_coupon).isShown());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(1, java.util.concurrent.TimeUnit.SECONDS);
        main.findViewById(R.id.ly_my_coupon).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, next).setup().visible().get();
        ShadowToast.reset();
        coupons.findViewById(R.id.coupon_code_redeem).performClick();
        waitFor(() -> true);
        // Zero toasts shows that pressing redeem with an empty field produced no response message.
        assertEquals(0, ShadowToast.shownToastCount());
        // et_coupon_code is read as a field, so it must stay accessible from this package.
        coupons.et_coupon_code.setText("ZZ404");
        coupons.findViewById(R.id.coupon_code_redeem).performClick();
        waitFor(() -> "The coupon code does not exist.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSdPlaybacksCloudRowOpensThePurchasePageOfTheCameraWhoseContactLinkOpensSupport() {
        registerAndLogIn("purchase@example.com", "Secret123");
        bindReachable(MAC, "Porch");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        BinocularLiveVideoActivity live = Robolectric.buildActivity(BinocularLiveVideoActivity.class,
                next(main, BinocularLiveVideoActivity.class)).setup().visible().get();
        live.findViewById(R.id.tv_live_video_playback).performClick();
        PlaybackManageActivity playback = Robolectric.buildActivity(PlaybackManageActivity.class,
                next(live, PlaybackManageActivity.class)).setup().visible().get();
        playback.findViewById(R.id.rb_title_multi_right).performClick();
        // The cloud-service row is only waited for after the right-hand title tab is selected.
        waitFor(() -> playback.findViewById(R.id.ly_cloud_service).isShown());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(1, java.util.concurrent.TimeUnit.SECONDS);
        playback.findViewById(R.id.ly_cloud_service).performClick();

        CloudServiceProductH5Activity page = Robolectric.buildActivity(CloudServiceProductH5Activity.class,
                next(playback, CloudServiceProductH5Activity.class)).setup().get();
        WebView view = page.findViewById(R.id.webview);
        String url = shadowOf(view).getLastLoadedUrl();
        // The full URL is the failure message, and its mac parameter must name the bound camera.
        assertTrue(url, Uri.parse(url).getQueryParameter("mac").equals(MAC));
        // Appending with "&" assumes the URL already has a query string, which the mac parameter
        // just asserted guarantees; this goes through shouldInterceptRequest, not the navigation
        // hook.
        shadowOf(view).getWebViewClient().shouldInterceptRequest(view, load(url + "&action=cloud_service.go_contact"));
        assertEquals(SupportActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLiveViewOffersNoTrialAndGrantsNothing() {
        registerAndLogIn("trial@example.com", "Secret123");
        bindReachable(MAC, "Porch");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        // The live activity is not kept; building it starts the camera connection that the next
        // lines wait on.
        Robolectric.buildActivity(BinocularLiveVideoActivity.class, next(main, BinocularLiveVideoActivity.class)).setup().visible();
        Camera camera = ActivityStack.activeDevices.get(0);
        waitFor(camera::getIsConnected);
        // Once connected, the latest dialog must not be the free-service popup, and the "" below
        // confirms no grant was created unasked.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof popup.FreeCloudServiceDialog);
        assertEquals("", grantStatus(camera));
    }

    /**
     * a trial the operator offered reaches the camera: its settings offer it and a tap takes it (its grant on the
     * cloud); the row then names the plan and the day its 30 days end.
     */
    @Test
    public void anOfferedTrialShowsInTheCameraSettingsAndATapTakesIt() {
        // The device record with supportStore 1 is seeded before the user registers and binds the
        // camera.
        CloudServer.start().registerDevice(MAC, JsonParser.parseString("{\"supportStore\": 1}").getAsJsonObject());
        registerAndLogIn("offeredtrial@example.com", "Secret123");
        bindReachable(MAC, "Porch");
        // Offers 30 days with serialDesc "Trial plan"; that text becomes the service row's label
        // once the offer is taken.
        CloudServer.start().offerFreeService(MAC, "30", JsonParser.parseString("{\"serialDesc\": \"Trial plan\"}").getAsJsonObject());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        BinocularLiveVideoActivity live = Robolectric.buildActivity(BinocularLiveVideoActivity.class,
                next(main, BinocularLiveVideoActivity.class)).setup().visible().get();
        live.findViewById(R.id.btn_navigate_right).performClick();
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                next(live, CameraSettingActivity.class)).setup().visible().get();
        TextView service = settings.findViewById(R.id.tv_service);
        // While the offer is still untaken, the row shows the free_cloud_service_tip string, and
        // the next check confirms no grant exists yet.
        waitFor(() -> settings.getString(R.string.free_cloud_service_tip).equals(service.getText().toString()));
        Camera camera = ActivityStack.activeDevices.get(0);
        assertEquals("", grantStatus(camera));
        org.robolectric.shadows.ShadowSystemClock.advanceBy(1, java.util.concurrent.TimeUnit.SECONDS);
        settings.findViewById(R.id.ly_cloud_service).performClick();
        waitFor(() -> settings.getString(R.string.free_cloud_service_activated_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("active", grantStatus(camera));
        TextView end = settings.findViewById(R.id.tv_dialog_valid_time);
        waitFor(() -> "Trial plan".equals(service.getText().toString()) && end.isShown());
        // The end date is now plus 30 days: 30 × 24 × 3,600,000 = 2,592,000,000 ms. That is more
        // than the int maximum of 2,147,483,647, so the L suffix keeps the product in long.
        assertEquals("Valid until " + app.util.DateUtils.format(app.util.CommonUtils.getDateFormat(),
                System.currentTimeMillis() + 30 * 24 * 3600_000L), end.getText().toString());
    }
}
