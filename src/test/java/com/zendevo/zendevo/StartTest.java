/*
 * Tests LoadActivity from a launcher intent. On a first start it shows the privacy consent dialog,
 * whose agree button stores consent and opens login, and whose disagree button shows a second
 * dialog. Its links point at pages chosen by the phone's locale, and a logged-in user with consent
 * goes on to MainActivity. The ad tests publish an ad on CloudServer and launch twice. The first
 * launch stores the ad's picture, and the second shows it for its show time, or opens the ad's
 * page when the picture is tapped.
 */
package com.zendevo.zendevo;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.screenshot;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;

import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import app.dialog.PrivacyAgreementAgainDialog;
import app.dialog.PrivacyAgreementDialog;
import cache.ImageCache;
import prefs.AppSettings;
import standin.CloudServer;

/** The launcher screen, the privacy consent (its links by region), the splash ad and the route on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * The activity is built visible so that its views and dialogs are laid out and can be drawn
     * into screenshots.
     */
    private static LoadActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LoadActivity.class, intent).setup().visible().get();
    }

    @Test
    public void firstStartAsksForConsentThenOpensLoginForALoggedOutUser() throws Exception {
        LoadActivity load = launch();
        // Without stored consent, the first thing shown is a PrivacyAgreementDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        screenshot(dialog.getWindow().getDecorView(), "start-privacy");

        ((PrivacyAgreementDialog) dialog).agreeButton.performClick();
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);

        Intent next = shadowOf(load).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing saves the consent in AppSettings as well as starting login.
        assertTrue(new AppSettings(load).isPrivacyAgreementDialog());
    }

    @Test
    public void aLoggedInUserGoesOnFromTheSplashToTheMainScreen() {
        registerAndLogIn("owner@example.com", "Secret123");
        // Consent is preset so that the splash goes straight on instead of showing the dialog.
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);

        LoadActivity load = launch();
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(load).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theConsentLinksOpenThePagesOfThePhonesRegion() {
        LoadActivity load = launch();
        PrivacyAgreementDialog dialog = (PrivacyAgreementDialog) ShadowDialog.getLatestDialog();
        dialog.protocolView.performClick();

        // Only the query of the redirect URL is compared: region=COM under the default qualifiers.
        assertEquals("region=COM", Uri.parse(shadowOf(load).getNextStartedActivity().getStringExtra("redirectUrl")).getQuery());
    }

    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
    public void onAMainlandPhoneTheConsentLinksOpenTheDomesticPages() {
        // Under the zh-rCN qualifiers, the link's query becomes region=CN.
        LoadActivity load = launch();
        ((PrivacyAgreementDialog) ShadowDialog.getLatestDialog()).serviceView.performClick();

        assertEquals("region=CN", Uri.parse(shadowOf(load).getNextStartedActivity().getStringExtra("redirectUrl")).getQuery());
    }

    @Test
    public void refusingTheConsentAsksAgainAndStartsNothing() {
        LoadActivity load = launch();
        ((PrivacyAgreementDialog) ShadowDialog.getLatestDialog()).disagreeButton.performClick();

        // A refusal shows the repeat dialog, leaves consent false and starts no activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyAgreementAgainDialog);
        assertFalse(new AppSettings(load).isPrivacyAgreementDialog());
        assertEquals(null, shadowOf(load).getNextStartedActivity());
    }

    @Test
    public void theCloudAdFetchedOnOneStartShowsOnTheNextForItsShowTime() {
        registerAndLogIn("owner@example.com", "Secret123");
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);
        // The 8x8 picture is filled blue, so any pixel read later, such as (4,4), shows whether
        // this picture is the one drawn.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = CloudServer.start().addPicture(png.toByteArray());
        JsonObject ad = new JsonObject();
        ad.addProperty("id", "spring");
        ad.addProperty("url", url);
        // The ad is valid from one minute ago to one hour ahead. Its showTime of 3 matches the
        // three seconds the test later idles the main looper.
        ad.addProperty("startTime", System.currentTimeMillis() - 60_000);
        ad.addProperty("endTime", System.currentTimeMillis() + 3_600_000);
        ad.addProperty("showTime", 3);
        CloudServer.start().setCloudAd("owner@example.com", ad);

        // nothing cached yet: the start goes on, and the ad and its picture (through volley) are kept
        LoadActivity first = launch();
        // On the first launch, nothing is cached yet. The wait ends only when both the
        // MainActivity start and the cached picture are there.
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null
                && new ImageCache().getBitmap(url) != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // the next start shows the kept picture with its skip button, and goes on after the show time
        LoadActivity next = launch();
        ImageView splash = next.findViewById(R.id.iv_app_loading_bg);
        // The second launch must draw the cached blue picture on the splash image view.
        waitFor(() -> ((BitmapDrawable) splash.getDrawable()).getBitmap().getPixel(4, 4) == Color.BLUE);
        assertEquals(View.VISIBLE, next.findViewById(R.id.btn_screen_ad_skip).getVisibility());
        // During the show time, no activity is started yet.
        assertEquals(null, shadowOf(next).getNextStartedActivity());
        // Running the main looper's tasks for three seconds lets the show time pass, after which
        // MainActivity is started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOnTheSplashAdOfAThirdPartyPageOpensThatPage() {
        registerAndLogIn("owner@example.com", "Secret123");
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = CloudServer.start().addPicture(png.toByteArray());
        JsonObject ad = new JsonObject();
        ad.addProperty("id", "summer");
        ad.addProperty("url", url);
        // With landPageType 2, tapping the picture opens the location in ThirdWebActivity as its
        // redirectUrl.
        ad.addProperty("landPageType", 2);
        ad.addProperty("location", "https://shop.example.com/summer");
        ad.addProperty("startTime", System.currentTimeMillis() - 60_000);
        ad.addProperty("endTime", System.currentTimeMillis() + 3_600_000);
        ad.addProperty("showTime", 3);
        CloudServer.start().setCloudAd("owner@example.com", ad);
        LoadActivity first = launch();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null && new ImageCache().getBitmap(url) != null);
        // The first launch's MainActivity start is taken out of the queue, so the intent read
        // after the tap is the page.
        shadowOf(first).getNextStartedActivity();

        LoadActivity next = launch();
        ImageView splash = next.findViewById(R.id.iv_app_loading_bg);
        // The wait ends only when the splash shows the 8-pixel-wide ad picture, not whatever
        // drawable the splash has before it.
        waitFor(() -> splash.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) splash.getDrawable()).getBitmap().getWidth() == 8);
        splash.performClick();

        Intent page = shadowOf(next).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example.com/summer", page.getStringExtra("redirectUrl"));
    }
}
