/*
 * Drives the settings screens reached from the Mine tab under Robolectric. Each test registers and
 * logs in an account, builds MainActivity, and clicks through to AboutActivity and its
 * sub-screens, building each next screen from the Intent the previous click started. Cloud answers
 * are published on CloudServer before the screen that reads them opens. The checks read the shared
 * state in Account, ActivityStack and AppSettings. Screens drop a click that comes within 500 ms
 * of the last one, so the shadow system clock is moved one second ahead before such clicks, which
 * the tap helper bundles.
 */
package com.zendevo.zendevo.module.about;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.main.HomeJobsTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;

import request.LoginRequest;
import standin.CloudServer;

/** The settings hub from the Mine tab: it opens with no app version stored; promotion ads off survive a new login. version and update; theme; the voice-assistant links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs around every test here; what it prepares is kept in AppTestSupport.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * Checks that the promotion-ads switch is held by the account on the cloud: sign-out resets it
     * locally, and the next login brings it back.
     */
    @Test
    public void settingsOpenWithoutAVersionAndAdsOffSurviveSignOutAndIn() {
        // Every later screen here needs a logged-in account, so this comes before MainActivity is
        // built.
        registerAndLogIn("settings@example.com", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        // The null check comes first because the row only exists once the Mine tab's content is in
        // place; calling isShown on a missing view would throw instead of waiting.
        waitFor(() -> main.findViewById(R.id.ly_setting) != null && main.findViewById(R.id.ly_setting).isShown());
        // One second clears the 500 ms window of the fast-click check, so the click on the
        // settings row is not dropped.
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        main.findViewById(R.id.ly_setting).performClick();
        // getNextStartedActivity hands over the Intent and removes it, so the same Intent can then
        // build AboutActivity the way the app would have started it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().visible().get();
        waitFor(() -> about.tb_push_promotion.isShown());
        AppTestSupport.settle(); // the screen's reads are answered before the switch is clicked
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        // The earlier clock step keeps this click from counting as a fast click after the screen's
        // own setup.
        about.tb_push_promotion.performClick();
        // The switch writes through the cloud, so the test waits for Account to report 1 rather
        // than checking right after the click.
        waitFor(() -> Account.getInstance().getDisable_promotion_ad() == 1);
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        about.findViewById(R.id.ly_sign_out).performClick();
        // Sign-out only happens once the confirm button of its dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        // Sign-out clears the local flag to 0; a 1 read later can therefore only have come from
        // the login answer.
        waitFor(() -> Account.getInstance().getDisable_promotion_ad() == 0);

        // Logs in again with a direct request in the account's current zone; send returns 0 for
        // success.
        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), "settings@example.com", "Secret123",
                Account.getInstance().getZone(), "1")));
        // The flag set before sign-out is back, so it was stored with the account and not only on
        // the phone.
        assertEquals(1, Account.getInstance().getDisable_promotion_ad());
    }

    /** A click the screens take (CommonUtils.isFastClick drops one within 500 ms of the last). */
    private static Intent tap(android.app.Activity screen, int id) {
        // One second is more than the 500 ms fast-click window, so each tap is taken even right
        // after another.
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        screen.findViewById(id).performClick();
        // Null when the click started no screen, so callers that build an activity from it need a
        // click that opens one.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Tests the update dot on two screens and the store link behind the check-updates row.
     */
    @Test
    public void aNewerBuildShowsRedDotsWhetherItsReplyCameBeforeOrAfterTheTapAndCheckUpdatesOpensTheStore() {
        registerAndLogIn("updates@example.com", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ly_setting) != null && main.findViewById(R.id.ly_setting).isShown());
        // Before any version is published the Mine tab has nothing to compare, so its settings dot
        // stays hidden.
        assertFalse(main.findViewById(R.id.img_setting_reddot).isShown());
        JsonObject version = new JsonObject();
        version.addProperty("_buildVersion", "900");
        // Published after the Mine tab opened, so only the request Settings makes can see this
        // version.
        CloudServer.start().publish("appVersion", version);

        // the Mine tab knew no version: Settings asks the cloud, its dot follows the reply
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, tap(main, R.id.ly_setting)).setup().visible().get();
        // Shown only once the cloud reply is in, so the test waits instead of checking at once.
        waitFor(() -> about.img_updates_reddot.isShown());
        // the version is known now: the about screen shows its dot at once
        AboutVersionActivity info = Robolectric.buildActivity(AboutVersionActivity.class, tap(about, R.id.rl_about)).setup().visible().get();
        // Checked with no wait: the version stored by Settings is enough for this screen to show
        // the dot while it is built.
        assertEquals(View.VISIBLE, info.img_updates_reddot.getVisibility());
        // The tap gives the Intent meant for the store, which is checked without opening it.
        Intent store = tap(info, R.id.ly_version_check_updates);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address is built from the package name of the running app.
        assertEquals("market://details?id=" + info.getPackageName(), store.getDataString());
    }

    /**
     * Tests that the assistant link page completes a link with the code the cloud authorized and
     * shows it as linked when opened again.
     */
    @Test
    public void theAssistantRowLinksTheAccountWithTheCodeTheCloudAuthorized() {
        registerAndLogIn("alexa@example.com", "Secret123");
        JsonObject switches = new JsonObject();
        switches.addProperty("alexaSwitch", 1);
        // Published before MainActivity is built, so the switch read it makes at startup sees the
        // assistant turned on.
        CloudServer.start().publish("doubleSwitch", switches);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The Mine tab shows the assistant row only when this flag is set, so the test waits for
        // it first.
        waitFor(() -> ActivityStack.alexaSwitchOn);
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ly_menu_alexa) != null && main.findViewById(R.id.ly_menu_alexa).isShown());
        AlexaAccountLinkActivity link = Robolectric.buildActivity(AlexaAccountLinkActivity.class, tap(main, R.id.ly_menu_alexa)).setup().visible().get();
        // The link button's Intent is what the authorization hands back to the app.
        Intent authorized = tap(link, R.id.link);
        assertEquals(AlexaAccountLinkActivity.class.getName(),
                link.getPackageManager().resolveActivity(authorized, 0).activityInfo.name);

        // A new page built from the returned Intent receives the authorized code and sends it to
        // the cloud.
        Robolectric.buildActivity(AlexaAccountLinkActivity.class, authorized).setup().visible();
        // Passes once the cloud records a link in "COM" for this account.
        waitFor(() -> CloudServer.start().assistantLinked("COM", "alexa@example.com"));
        // opened again, the page reads the skill's status: linked (the linking page's own status read may
        // have been answered before the link, and show Link again)
        AlexaAccountLinkActivity again = Robolectric.buildActivity(AlexaAccountLinkActivity.class, tap(main, R.id.ly_menu_alexa)).setup().visible().get();
        waitFor(() -> again.rl_Link_succ.isShown());
    }

    /**
     * Tests that the Google Assistant page lists the cameras the cloud turned on, even when the
     * link status answer arrives before the support list.
     */
    @Test
    public void theGoogleAssistantPageListsTheCamerasTheCloudTurnedOnAlthoughTheLinkStatusIsAnsweredFirst() {
        registerAndLogIn("google@example.com", "Secret123");
        // Binds one camera, whose MAC the support list below names, so the expected list has one
        // row.
        HomeJobsTest.bind("00626E00GA01", "Porch");
        JsonObject switches = new JsonObject();
        switches.addProperty("googleSwitch", 1);
        CloudServer.start().publish("doubleSwitch", switches);
        JsonObject skill = new JsonObject();
        skill.addProperty("linked", true);
        // Sets the skill as linked, so the page shows the linked view as well as the list.
        CloudServer.start().publish("googleSkill", skill);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Both the assistant switch and a bound camera must be known before the Mine tab can show
        // the assistant row.
        waitFor(() -> ActivityStack.googleSwitchOn && !ActivityStack.activeDevices.isEmpty());
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ly_menu_google_assistant) != null && main.findViewById(R.id.ly_menu_google_assistant).isShown());
        AppTestSupport.settle(); // the main screen's own support read is answered: no camera works with the assistant yet
        // the camera is turned on for the assistant since: only the page's own read tells it
        JsonObject porch = new JsonObject();
        porch.addProperty("mac", "00626E00GA01");
        porch.addProperty("googleSupport", 1);
        porch.addProperty("enable", 1);
        JsonArray list = new JsonArray();
        list.add(porch);
        JsonObject support = new JsonObject();
        support.add("list", list);
        // Published only after the main screen's own support read was answered, so just the page's
        // own read can bring this list.
        CloudServer.start().publish("voiceSupport", support);

        // the link status is answered before the support
        GoogleAssistantAccountLinkActivity link = AppTestSupport.oneRequestAtATime(() -> {
            GoogleAssistantAccountLinkActivity page = Robolectric.buildActivity(GoogleAssistantAccountLinkActivity.class,
                    tap(main, R.id.ly_menu_google_assistant)).setup().visible().get();
            AppTestSupport.settle();
            return page;
        });
        // The linked view and the list both show, so the support answer that came after the link
        // status still reached the page.
        assertTrue(link.rl_Link_succ.isShown());
        assertTrue(link.device_list.isShown());
        // Exactly one row: the camera published with googleSupport and enable set to 1.
        assertEquals(1, link.device_list.getCount());
    }

    /**
     * Tests that choosing the dark theme updates both the in-memory theme config and the saved app
     * settings.
     */
    @Test
    public void theDarkThemeChosenInSettingsIsKept() {
        registerAndLogIn("theme@example.com", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ly_setting) != null && main.findViewById(R.id.ly_setting).isShown());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, tap(main, R.id.ly_setting)).setup().visible().get();
        AppThemeActivity theme = Robolectric.buildActivity(AppThemeActivity.class, tap(about, R.id.rl_app_theme)).setup().visible().get();
        // Choosing a theme needs no confirm step: the values are checked right after the click.
        theme.findViewById(R.id.app_theme_dark).performClick();
        // The in-memory config and the saved setting use different numbers for this choice: 1
        // here, 2 in AppSettings below.
        assertEquals(1, ActivityStack.themeConfig.themeStyle);
        // Read through a new AppSettings, so the value comes from what was saved and not from this
        // screen's object.
        assertEquals(2, new prefs.AppSettings(RuntimeEnvironment.getApplication()).getAppThemeMode());
    }

    /**
     * Tests that a screen recreated before its app-version answer arrives does not fail on that
     * answer.
     */
    @Test
    public void aStyleChangeRightAfterTheMineTabOpensLeavesItsVersionAnswerNoFault() {
        registerAndLogIn("themes@example.com", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick(); // the tab asks the cloud for the app version
        main.recreate(); // what a style change (AppThemeActivity) does to every screen, before the answer came
        // Lets the pending version answer arrive after the first instance has been recreated.
        AppTestSupport.settle();
        // Passes once a MainActivity other than the first has joined ActivityStack, so recreation
        // went through while the late answer came in.
        waitFor(() -> ActivityStack.activities.stream().anyMatch(a -> a instanceof MainActivity && a != main));
    }
}
