/*
 * Robolectric tests that drive app starts through LoadActivity into MainActivity, backed by
 * CloudServer and AdServer, and check which ad is shown and what the ad server records. Each test
 * registers and logs in an account, sets the privacy agreement flag and, for the device-list ads,
 * adds a camera and starts the app once so the camera is listed. The next start is expected to
 * show the ad picture, report an impression and, on a click, open an ACTION_VIEW page under the ad
 * server's click URL and report the click. The qualifiers give a 360dp by 1400dp xhdpi screen.
 */
package com.zendevo.zendevo;

import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFosCloudZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.AppSettings;
import request.AddCameraRequest;
import request.LoginRequest;
import request.RegisterRequest;
import standin.AdServer;
import standin.CloudServer;

/** The device list of a mainland account shows the ad network's feed ad below the first device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class FeedAdTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void aMainlandDeviceListShowsAFeedAdThatOpensItsPage() {
        CloudServer.start();
        AdServer ads = AdServer.start();
        // Country code 86 and region CN make this a mainland account; send returning 0 is taken as
        // success.
        assertEquals(0, send(new RegisterRequest("feed@example.com", "Secret123", "86", "Owner", "", false, "CN", true)));
        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), "feed@example.com", "Secret123",
                EFosCloudZone.CN, "1")));
        Camera camera = new Camera();
        camera.setMacAddr("00626E0000F1");
        camera.setIpcUid("ZDV0000F1AAAA");
        camera.setDeviceName("Yard");
        camera.setUsername("admin");
        camera.setPassword("");
        // Adds the camera to the logged-in account on the cloud, so the device list has a first
        // entry for the ad to follow.
        assertEquals(0, send(new AddCameraRequest(camera, true)));
        // Set before any launch, so every start below runs with the privacy agreement flag already
        // on.
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);

        // an earlier start listed the camera; the ad goes below the first device of the list
        MainActivity before = launch();
        waitFor(() -> showsText(before.getWindow().getDecorView(), "Yard"));
        // Only the first start is finished; the ad is checked on the second start.
        before.finish();

        MainActivity main = launch();
        // adPicture returns null until the card has an ImageView as its first child, so both
        // checks run inside the wait.
        waitFor(() -> adPicture(main) != null && adPicture(main).isShown());
        waitFor(() -> !ads.received("track.imp").isEmpty());

        adPicture(main).performClick();
        // getNextStartedActivity removes the intent from the queue, unlike the peek calls used
        // elsewhere.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith(ads.url() + "/click/"));
        waitFor(() -> !ads.received("track.click").isEmpty());
    }

    /** A mainland start shows the ad network's splash ad, then goes on to the main screen. */
    @Test
    public void aMainlandStartShowsTheSplashAdAndGoesOnWhenItEnds() {
        CloudServer.start();
        AdServer ads = AdServer.start();
        assertEquals(0, send(new RegisterRequest("splash@example.com", "Secret123", "86", "Owner", "", false, "CN", true)));
        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), "splash@example.com", "Secret123",
                EFosCloudZone.CN, "1")));
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // visible() attaches the window so isShown can become true for the splash view.
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, launch).setup().visible().get();
        ViewGroup frame = load.findViewById(R.id.fl_app_loading_bg);
        // The splash ad is taken to be the last child added to the loading frame.
        waitFor(() -> frame.getChildCount() > 0 && frame.getChildAt(frame.getChildCount() - 1).isShown());
        // The content description after its first three characters is the ad id, matched against
        // the "ad" parameter of the impression record.
        String id = String.valueOf(frame.getChildAt(frame.getChildCount() - 1).getContentDescription()).substring(3);
        waitFor(() -> ads.received("track.imp").stream().anyMatch(r -> id.equals(r.params.get("ad"))));
        // peekNextStartedActivity leaves the queue intact, so this shows nothing has been started
        // while the splash is still up.
        assertEquals(null, shadowOf(load).peekNextStartedActivity());

        // Once the splash ends, LoadActivity starts the next screen, which must be MainActivity.
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
    }

    /** Outside the mainland the device list shows the ADP network's feed ad, which opens its page. */
    @Test
    public void aDeviceListOutsideTheMainlandShowsTheNetworksFeedAd() {
        CloudServer.start();
        AdServer ads = AdServer.start();
        // The shared helper's account is the one expected to be outside the mainland.
        AppTestSupport.registerAndLogIn("adp@example.com", "Secret123");
        Camera camera = new Camera();
        camera.setMacAddr("00626E0000F2");
        camera.setIpcUid("ZDV0000F2AAAA");
        camera.setDeviceName("Porch");
        camera.setUsername("admin");
        camera.setPassword("");
        assertEquals(0, send(new AddCameraRequest(camera, true)));
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);
        MainActivity before = launch();
        waitFor(() -> showsText(before.getWindow().getDecorView(), "Porch"));
        before.finish();

        MainActivity main = launch();
        waitFor(() -> feedPicture(main) != null && feedPicture(main).isShown());
        // Same id scheme as the splash view: the description's text after its first three
        // characters.
        String id = String.valueOf(feedPicture(main).getContentDescription()).substring(3);
        waitFor(() -> ads.received("track.imp").stream().anyMatch(r -> id.equals(r.params.get("ad"))));

        feedPicture(main).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        // Unlike the mainland test, the whole URL is checked: the click path ends with the ad id.
        assertEquals(ads.url() + "/click/" + id, page.getDataString());
        waitFor(() -> ads.received("track.click").stream().anyMatch(r -> id.equals(r.params.get("ad"))));
    }

    /**
     * The feed ad sits one level deeper than in adPicture: the card's first child must be a
     * ViewGroup whose first child is the picture; null otherwise.
     */
    private static ImageView feedPicture(MainActivity main) {
        ViewGroup card = main.getWindow().getDecorView().findViewById(R.id.cv_third_ad_draw);
        return card != null && card.getChildCount() > 0 && card.getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) card.getChildAt(0)).getChildCount() > 0
                ? (ImageView) ((ViewGroup) card.getChildAt(0)).getChildAt(0) : null;
    }

    /**
     * Starts the app as the launcher would, waits until LoadActivity starts its next screen, then
     * builds MainActivity from that same intent so its extras carry over.
     */
    private static MainActivity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(load).getNextStartedActivity()).setup().visible().get();
    }

    /**
     * Returns the card's first child only when it is itself an ImageView, otherwise null.
     */
    private static ImageView adPicture(MainActivity main) {
        ViewGroup card = main.getWindow().getDecorView().findViewById(R.id.cv_third_ad_draw);
        return card != null && card.getChildCount() > 0 && card.getChildAt(0) instanceof ImageView
                ? (ImageView) card.getChildAt(0) : null;
    }
}
