/*
 * Registers and logs in an account in the CN region, opens LegalActivity from the account info
 * screen, and checks that the recurring-payment row is hidden and that the privacy and terms rows
 * each open ThirdWebActivity with region=CN on the redirect URL.
 */
package com.zendevo.zendevo.module.main;

import static com.zendevo.zendevo.AppTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import request.LoginRequest;
import request.RegisterRequest;
import standin.CloudServer;

/** The account screen's legal rows open the pages of the account's region. */
@RunWith(RobolectricTestRunner.class)
public class LegalActivityTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void eachLegalRowOpensThePageOfAMainlandAccountsRegion() {
        CloudServer.start();
        // The account is registered with country code 86 and region CN, and is logged in against
        // the CN zone, so the region on the legal pages is expected to be CN.
        assertEquals(0, send(new RegisterRequest("legal@example.com", "Secret123", "86", "Owner", "", false, "CN", true)));
        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), "legal@example.com", "Secret123",
                EFosCloudZone.CN, "1")));
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);

        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class).setup().get();
        info.findViewById(R.id.ly_legal).performClick();
        // LegalActivity is built from the exact intent the info screen started, so it receives
        // whatever extras the click set.
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // the recurring-payment row is for overseas accounts, the mail row hidden for all
        assertEquals(View.GONE, legal.findViewById(R.id.rl_recurring_protocol_tittle).getVisibility());
        for (int row : new int[]{R.id.rl_privacy_notices_tittle, R.id.rl_terms_of_service_tittle}) {
            // Pending main-thread work is drained before each click, so work left by screen setup
            // or by the previous click has run first.
            ShadowLooper.idleMainLooper();
            legal.findViewById(row).performClick();
            // getNextStartedActivity consumes the intent, so on the second pass it returns the
            // intent from the second click rather than the first.
            Intent page = shadowOf(legal).getNextStartedActivity();
            assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
            // The region is read as a query parameter of the redirectUrl extra parsed as a Uri.
            assertEquals("CN", Uri.parse(page.getStringExtra("redirectUrl")).getQueryParameter("region"));
        }
    }
}
