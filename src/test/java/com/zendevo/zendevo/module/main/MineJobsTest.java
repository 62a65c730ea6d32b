/*
 * Logs in, requests the app version when none has been published, opens the Mine tab and taps each
 * of its rows in turn. It checks that every row starts its own screen, and builds the Settings
 * screen to check that its update red-dot view exists.
 */
package com.zendevo.zendevo.module.main;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.module.about.AboutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import request.AppVersionRequest;

/** The Mine tab's rows open their screens; Settings opens with no app version published. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void eachMineRowOpensItsScreenAndSettingsOpensWithNoVersion() {
        registerAndLogIn("mine@example.com", "Secret123");
        // The version request still returns 0 when no app version has been published, and the
        // Settings screen is built later in that state.
        assertEquals(0, send(new AppVersionRequest()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        // The Mine tab's views are attached asynchronously, so the test waits until the settings
        // row exists and is shown.
        waitFor(() -> main.findViewById(R.id.ly_setting) != null && main.findViewById(R.id.ly_setting).isShown());

        // rows and screens are parallel arrays: the row at index i must start an activity whose
        // class name ends with screens[i]. The suffix about.AboutActivity also pins that
        // activity's package.
        int[] rows = {R.id.ly_setting, R.id.ly_account, R.id.ly_message, R.id.ly_camera_roll, R.id.ly_4g_recharge,
                R.id.ly_faq, R.id.ly_my_family, R.id.ly_my_coupon};
        String[] screens = {"about.AboutActivity", "ModifyAccountInfoActivity", "SystemMessageActivity", "RollActivity",
                "DataRechargeActivity", "ThirdWebActivity", "HomeAndDeviceSharingActivity", "MyCouponActivity"};
        for (int i = 0; i < rows.length; i++) {
            // Each click is preceded by running the main looper 600 ms forward, so consecutive
            // clicks are spaced apart in time.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            main.findViewById(rows[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(screens[i], next);
            assertEquals(screens[i], true, next.getComponent().getClassName().endsWith(screens[i]));
            // Only the first row's target, the Settings screen, is built, and the check is just
            // that its update red-dot view is inflated.
            if (i == 0) {
                AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
                assertNotNull(about.findViewById(R.id.img_updates_reddot));
            }
        }
    }
}
