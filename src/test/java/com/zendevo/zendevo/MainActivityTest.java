/*
 * Robolectric tests of MainActivity for an account that setUp registers and logs in before every
 * test. Each test builds the activity, clicks bottom-bar buttons or dialog buttons by resource id,
 * and then checks the visible fragment, the next started activity or the text in the window.
 * openMain, or a direct assignment in the test, must set main before shown() is called, because
 * shown() reads that field. Tab checks go through shown(), which returns the first visible
 * fragment in the manager's list.
 */
package com.zendevo.zendevo;

import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.zendevo.zendevo.module.main.DeviceListFragment2;
import com.zendevo.zendevo.module.main.MineFragment;
import com.zendevo.zendevo.module.main.NewSmartFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import request.AddCameraRequest;

/** Home shell and tabs, device list, sign out. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A new rule instance is applied around each test, so each test gets its own setup from
     * AppTestSupport.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * This is null until openMain or a test assigns it. It is reassigned after each recreate,
     * because the old instance is then destroyed.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        registerAndLogIn("owner@example.com", "Secret123");
    }

    private void openMain() {
        // setup() takes the activity through create, start and resume. The wait then holds the
        // test until some fragment is visible, so that the first tab check does not run before the
        // initial fragment is attached.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown() != null);
    }

    /**
     * This returns the first visible fragment in the order the manager lists them, or null when
     * none is visible. If two fragments were visible, the one listed earlier would win.
     */
    private Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void theTabsSwitchBetweenDevicesAlertsAndMine() {
        openMain();
        // With no extras, the devices fragment is the one shown first.
        assertTrue(shown() instanceof DeviceListFragment2);

        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> shown() instanceof AlarmMessageFragment);

        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> shown() instanceof MineFragment);
    }

    @Test
    public void signingOutFromMineClearsTheAccountAndOpensLogin() {
        openMain();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> shown() instanceof MineFragment);

        main.findViewById(R.id.ly_sign_out).performClick();
        // The sign-out click opens a confirmation dialog. It is read here as the latest dialog,
        // and delete_ok is its confirming button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.delete_ok).performClick();
        // peekNextStartedActivity leaves the intent queued, so the assertion below can still take
        // it with getNextStartedActivity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Account.getInstance().getIsLogin());
    }

    @Test
    public void theDeviceListShowsTheCameraBoundToTheAccount() {
        Camera camera = new Camera();
        camera.setMacAddr("00626E000001");
        camera.setIpcUid("ZDV000001AAAA");
        camera.setDeviceName("Front door");
        camera.setUsername("admin");
        camera.setPassword("");
        // The camera is bound through the request before MainActivity exists, so the list that the
        // activity loads already holds it. A result of 0 is asserted as success.
        assertEquals(0, send(new AddCameraRequest(camera, true)));

        openMain();
        waitFor(() -> showsText(main.getWindow().getDecorView(), "Front door"));
    }

    @Test
    public void aRecreatedMainScreenKeepsThePickedTabAndHidesTheSmartTabWhenLeft() {
        // opened on the smart tab, as the doorbell's ring guide does
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("toSmart", true)).setup();
        // The controller is kept so that recreate() can rebuild this activity with the same intent
        // and saved state.
        main = controller.get();
        waitFor(() -> shown() instanceof NewSmartFragment);
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> shown() instanceof MineFragment);

        // After recreation, the tab picked before (mine) must still be the visible one.
        main = controller.recreate().get(); // a rotation or style change
        AppTestSupport.settle();
        assertTrue(shown() instanceof MineFragment);

        main.findViewById(R.id.rb_bottom_bar_smart).performClick();
        waitFor(() -> shown() instanceof NewSmartFragment);
        // The smart tab is active when this recreation happens. The check after it is that leaving
        // that tab hides the smart fragment.
        main = controller.recreate().get();
        main.findViewById(R.id.rb_bottom_bar_family).performClick();
        // The check matches on type rather than using shown(), because shown() could return a
        // still-visible smart fragment that is listed before the device list.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DeviceListFragment2 && f.isVisible()));
        AppTestSupport.settle();
        // No NewSmartFragment may stay visible once the family tab's device list is shown.
        assertFalse(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewSmartFragment && f.isVisible()));
    }
}
