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

import com.zendevo.zendevo.module.login.LoginActivity;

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

import app.dialog.PrivacyAgreementAgainDialog;
import app.dialog.PrivacyAgreementDialog;
import prefs.AppSettings;

/** ST-01/02/03: the launcher screen, the privacy consent, the splash ad and the route on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    private static LoadActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LoadActivity.class, intent).setup().visible().get();
    }

    @Test
    public void firstStartAsksForConsentThenOpensLoginForALoggedOutUser() throws Exception {
        LoadActivity load = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        screenshot(dialog.getWindow().getDecorView(), "start-privacy");

        ((PrivacyAgreementDialog) dialog).agreeButton.performClick();
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);

        Intent next = shadowOf(load).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new AppSettings(load).isPrivacyAgreementDialog());
    }

    @Test
    public void aLoggedInUserGoesOnFromTheSplashToTheMainScreen() {
        registerAndLogIn("owner@example.com", "Secret123");
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);

        LoadActivity load = launch();
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(load).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheConsentAsksAgainAndStartsNothing() {
        LoadActivity load = launch();
        ((PrivacyAgreementDialog) ShadowDialog.getLatestDialog()).disagreeButton.performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyAgreementAgainDialog);
        assertFalse(new AppSettings(load).isPrivacyAgreementDialog());
        assertEquals(null, shadowOf(load).getNextStartedActivity());
    }
}
