/*
 * Sets a lock pattern through Mine > Settings and checks where it is asked for. It is asked at
 * launch through LoadActivity, when MainActivity restarts after 150 s on the clock, and as the
 * login screen's other way to sign in. setUp logs in and prepares CloudServer and AppSettings.
 * Every test must call setPatternInMine first; it leaves the main, settings and set-pattern
 * controllers in fields for later lifecycle calls. draw turns grid cells into one touch stroke
 * through the cell centres of the view's laid-out size, and tap moves the clock before each click.
 */
package com.zendevo.zendevo.module.security;

import static com.zendevo.zendevo.AppTestSupport.next;
import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.about.AboutActivity;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.security.widget.LockPatternView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;

import prefs.AppSettings;
import standin.CloudServer;

/** App lock and the logins with it: the pattern set in Mine unlocks the launch, the return after 150 s away, and signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLockTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * One account for all tests here; the pattern is stored in AppSettings under this name, which
     * the last test reads.
     */
    private static final String USER = "lock@example.com";
    /** Top row, then down the right column. */
    private static final int[][] PATTERN = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}};
    /**
     * Bottom row, then the centre: four cells that do not match PATTERN.
     */
    private static final int[][] WRONG = {{2, 0}, {2, 1}, {2, 2}, {1, 1}};

    /**
     * The controllers are kept so that a test can later pause, stop or destroy the screens
     * setPatternInMine left open.
     */
    private ActivityController<MainActivity> mainScreen;
    private ActivityController<AboutActivity> settingsScreen;
    private ActivityController<GestureLockSetActivity> lockSetScreen;
    /**
     * The main screen built in setPatternInMine; later steps sign out from it and read the screens
     * it starts.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        registerAndLogIn(USER, "Secret123");
        // CloudServer answers appVersion with this object, published before any screen starts.
        JsonObject version = new JsonObject();
        version.addProperty("_buildVersion", "830");
        CloudServer.start().publish("appVersion", version);
        // The privacy-agreement flag is set to true in AppSettings before the first screen is
        // built.
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);
    }

    /** Draws cells on the pattern view as a finger would: down on the first, through the rest, up. */
    private static void draw(LockPatternView view, int[][] cells) {
        // Cells are squares a third of the shorter side, centred in the view. On a 600 x 900 px
        // view the size is 200 and the grid starts 150 px down, so cell (1, 2) is touched at x
        // 500, y 450.
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        // Every event uses the same down time and event time t, so on the clock the stroke takes
        // no time.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = (view.getWidth() - size * 3) / 2 + size * cells[i][1] + size / 2;
            float y = (view.getHeight() - size * 3) / 2 + size * cells[i][0] + size / 2;
            // The first cell is pressed and each later one is moved through, so the view sees one
            // unbroken stroke.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            // The stroke ends with ACTION_UP at the last cell's centre.
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** A click the screens take: CommonUtils.isFastClick drops one within 500 ms of the last. */
    private static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Main screen > Mine > Settings > gesture switch > the pattern drawn twice. */
    private void setPatternInMine() {
        // Not made visible: the main screen only has to take clicks and start the next screens.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        // The Mine page is built once its tab is selected, so the row is polled until it is found
        // and shown.
        waitFor(() -> main.findViewById(R.id.ly_setting) != null && main.findViewById(R.id.ly_setting).isShown());
        tap(main.findViewById(R.id.ly_setting));
        Intent about = next(main, AboutActivity.class);

        settingsScreen = Robolectric.buildActivity(AboutActivity.class, about).setup();
        AboutActivity settings = settingsScreen.get();
        // The gesture switch starts GestureLockSetActivity.
        tap(settings.findViewById(R.id.tb_gesture_switch));
        Intent set = next(settings, GestureLockSetActivity.class);
        // visible() lays out the screen, which draw needs for the pattern view's width and height.
        lockSetScreen = Robolectric.buildActivity(GestureLockSetActivity.class, set).setup().visible();
        GestureLockSetActivity lockSet = lockSetScreen.get();
        LockPatternView view = lockSet.findViewById(R.id.gesture_set_view);
        // The first drawing records the pattern and the second confirms it; GestureLockSetTest
        // shows that one drawing leaves the screen open.
        draw(view, PATTERN);
        draw(view, PATTERN);
        // The set screen finishes once the pattern is kept.
        waitFor(lockSet::isFinishing);
    }

    /**
     * Launches as the home screen would: the launcher intent goes into LoadActivity, which starts
     * GestureUnlockActivity once a pattern is set. That screen is made visible so its pattern view
     * can be drawn on.
     */
    private static GestureUnlockActivity unlockAtLaunch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        Intent unlock = next(load, GestureUnlockActivity.class);
        return Robolectric.buildActivity(GestureUnlockActivity.class, unlock).setup().visible().get();
    }

    @Test
    public void thePatternUnlocksTheLaunchAndSignsInAfterSignOut() {
        setPatternInMine();

        GestureUnlockActivity unlock = unlockAtLaunch();
        // The unlock screen names the account whose pattern it asks for.
        assertEquals(USER, ((TextView) unlock.findViewById(R.id.tv_gesture_unlock_user)).getText().toString());
        draw(unlock.findViewById(R.id.gesture_unlock_view), PATTERN);
        // The right pattern goes on to MainActivity.
        next(unlock, MainActivity.class);

        // Sign out: the login screen offers the name, and the pattern signs in with the kept password.
        tap(main.findViewById(R.id.ly_sign_out));
        // delete_ok confirms the sign-out dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        // The login screen is started from the main screen built in setPatternInMine.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(main, LoginActivity.class)).setup().get();
        assertEquals(USER, ((CommonEditText) login.findViewById(R.id.ei_username)).editText.getText().toString());

        // The other-way link starts GestureUnlockActivity for a result, read from the login's
        // shadow.
        login.findViewById(R.id.tv_login_with_other_way).performClick();
        Intent forResult = shadowOf(login).getNextStartedActivityForResult().intent;
        GestureUnlockActivity signIn = Robolectric.buildActivity(GestureUnlockActivity.class, forResult).setup().visible().get();
        draw(signIn.findViewById(R.id.gesture_unlock_view), PATTERN);
        // A matching pattern finishes the sign-in screen at once.
        assertTrue(signIn.isFinishing());
        // The result reaches the login screen only through receiveResult here; login then signs in
        // and starts MainActivity.
        shadowOf(login).receiveResult(forResult, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        next(login, MainActivity.class);
    }

    @Test
    public void afterTwoAndAHalfMinutesAwayTheMainScreenAsksForThePatternAndTheRightOneGoesBack() {
        setPatternInMine();
        // Every screen above the main one is destroyed, and the main one is paused and stopped, as
        // when the app goes to the background.
        lockSetScreen.pause().stop().destroy();
        settingsScreen.pause().stop().destroy();
        mainScreen.pause().stop();
        // Running the main looper for 150 s also moves the clock 150 s, the time away after which
        // the return asks for the pattern.
        ShadowLooper.idleMainLooper(150, TimeUnit.SECONDS);

        // restart, start and resume bring the same MainActivity back, and on the way back it
        // starts GestureUnlockActivity.
        mainScreen.restart().start().resume();
        GestureUnlockActivity unlock = Robolectric.buildActivity(GestureUnlockActivity.class,
                next(main, GestureUnlockActivity.class)).setup().visible().get();
        draw(unlock.findViewById(R.id.gesture_unlock_view), PATTERN);
        assertTrue(unlock.isFinishing());
        // The unlock here starts nothing: the unlock screen finishes and the main screen under it
        // comes back.
        assertEquals(null, shadowOf(unlock).getNextStartedActivity());
    }

    @Test
    public void fiveWrongPatternsClearItAndOpenLogin() {
        setPatternInMine();

        GestureUnlockActivity unlock = unlockAtLaunch();
        // Five wrong strokes in a row on the same unlock screen.
        for (int i = 0; i < 5; i++) {
            draw(unlock.findViewById(R.id.gesture_unlock_view), WRONG);
        }

        // After the fifth miss the user is sent to LoginActivity.
        next(unlock, LoginActivity.class);
        // The pattern kept under the account name is cleared to an empty string.
        assertEquals("", new AppSettings(RuntimeEnvironment.getApplication()).getStringValue(USER));
    }
}
