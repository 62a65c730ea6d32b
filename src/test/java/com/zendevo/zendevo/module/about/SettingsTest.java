package com.zendevo.zendevo.module.about;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.Account;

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

/** AB-01 the settings hub from the Mine tab: it opens with no app version stored; promotion ads off survive a new login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void settingsOpenWithoutAVersionAndAdsOffSurviveSignOutAndIn() {
        registerAndLogIn("settings@example.com", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ly_setting) != null && main.findViewById(R.id.ly_setting).isShown());
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        main.findViewById(R.id.ly_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().visible().get();
        waitFor(() -> about.tb_push_promotion.isShown());
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        about.tb_push_promotion.performClick();
        waitFor(() -> Account.getInstance().getDisable_promotion_ad() == 1);
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        about.findViewById(R.id.ly_sign_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        waitFor(() -> Account.getInstance().getDisable_promotion_ad() == 0);

        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), "settings@example.com", "Secret123",
                Account.getInstance().getZone(), "1")));
        assertEquals(1, Account.getInstance().getDisable_promotion_ad());
    }
}
