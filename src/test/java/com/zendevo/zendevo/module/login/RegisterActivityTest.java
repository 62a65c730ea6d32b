/*
 * Walks the registration screens in order: LocationActivity, RegisterActivity_1, then
 * RegisterActivity_2. A country row is picked by its text, and the intent that next() takes from
 * each screen builds the one after it. CloudServer is read for the mail it recorded. One test lets
 * the resend countdown run out. One checks that an 11-digit mobile number is refused when
 * Afghanistan is the region. One registers the same e-mail between the page's existence check and
 * its registration, so the dialog leads to ForgetPwdActivity_1.
 */
package com.zendevo.zendevo.module.login;

import static com.zendevo.zendevo.AppTestSupport.next;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.CloudServer;

/** Pick a region, register by e-mail, get (and ask again for) the activation mail; no mainland mobile abroad; a taken e-mail leads to forgot password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * AppTestSupport.freshStart wraps every test here.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void aNewEmailAccountIsRegisteredAndItsActivationMailCanBeSentAgain() {
        // Kept, because the activation mail is read from it at the end of step one.
        CloudServer cloud = CloudServer.start();
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);

        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // Runs the work posted on the main looper so the country list is filled before its rows
        // are searched.
        ShadowLooper.idleMainLooper();
        ViewGroup countries = location.findViewById(R.id.country_phe_list);
        // Clicks each row whose text equals Afghanistan; the cast expects every child of the list
        // to be a TextView.
        for (int i = 0; i < countries.getChildCount(); i++) {
            View row = countries.getChildAt(i);
            if ("Afghanistan".contentEquals(((TextView) row).getText())) {
                row.performClick();
            }
        }
        location.findViewById(R.id.tv_navigate_righ_next).performClick();
        // next() hands over the intent the next button started, so the following screen gets the
        // chosen region as extras.
        Intent toStep1 = next(location);
        assertEquals(RegisterActivity_1.class.getName(), toStep1.getComponent().getClassName());

        RegisterActivity_1 step1 = Robolectric.buildActivity(RegisterActivity_1.class, toStep1).setup().get();
        ((CommonEditText) step1.findViewById(R.id.et_email)).editText.setText("newcomer@example.com");
        ((CommonEditText) step1.findViewById(R.id.et_pwd1)).editText.setText("Welcome42");
        // The agreement box must be ticked before validate is clicked.
        step1.findViewById(R.id.chk_agree).performClick();
        step1.findViewById(R.id.btn_validate).performClick();
        Intent toStep2 = next(step1);
        assertEquals(RegisterActivity_2.class.getName(), toStep2.getComponent().getClassName());
        // The cloud recorded a mail to the new address whose body starts with the activation
        // wording.
        assertTrue(cloud.lastMail("newcomer@example.com").startsWith("activate code"));

        // the e-mail page: the resend button wakes up when the countdown ends
        RegisterActivity_2 step2 = Robolectric.buildActivity(RegisterActivity_2.class, toStep2).setup().get();
        // register2 is the e-mail page, shown for an e-mail registration.
        assertEquals(View.VISIBLE, step2.findViewById(R.id.register2).getVisibility());
        // Advances the main looper's clock by 91 seconds, so every delayed countdown callback
        // within that span runs and the resend button can re-enable.
        ShadowLooper.idleMainLooper(91, TimeUnit.SECONDS);
        View resend = step2.findViewById(R.id.btn_resend_regitser_activate_email);
        assertTrue(resend.isEnabled());
        resend.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Asking again is answered with the same success text as the first registration.
        assertEquals(step2.getString(R.string.register_register_succ), ShadowToast.getTextOfLatestToast());
    }

    /** Picks Afghanistan and registers userName with a valid password on the first page; returns that page. */
    private static RegisterActivity_1 registerInAfghanistan(String userName) {
        // Started here so each caller has a server; the helper's callers read nothing from it, so
        // it is not kept.
        CloudServer.start();
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup countries = location.findViewById(R.id.country_phe_list);
        for (int i = 0; i < countries.getChildCount(); i++) {
            if ("Afghanistan".contentEquals(((TextView) countries.getChildAt(i)).getText())) {
                countries.getChildAt(i).performClick();
            }
        }
        location.findViewById(R.id.tv_navigate_righ_next).performClick();

        // next(location) carries the picked region into step one.
        RegisterActivity_1 step1 = Robolectric.buildActivity(RegisterActivity_1.class, next(location)).setup().get();
        ((CommonEditText) step1.findViewById(R.id.et_email)).editText.setText(userName);
        ((CommonEditText) step1.findViewById(R.id.et_pwd1)).editText.setText("Welcome42");
        step1.findViewById(R.id.chk_agree).performClick();
        step1.findViewById(R.id.btn_validate).performClick();
        return step1;
    }

    @Test
    public void aMainlandMobileIsRefusedInAGlobalCountry() {
        // An 11-digit mobile number used as the user name while Afghanistan is the region.
        RegisterActivity_1 step1 = registerInAfghanistan("13800138000");
        // Lets the posted validation result reach the error text view.
        ShadowLooper.idleMainLooper();

        assertEquals(step1.getString(R.string.account_format_is_incorrect),
                ((TextView) step1.findViewById(R.id.tv_register_error_tip)).getText().toString());
        // No step-two screen was started.
        assertEquals(null, shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void anEmailTakenAfterItsCheckOpensForgotPasswordWithItFromTheDialog() {
        // The lambda runs the whole page flow inside AppTestSupport.oneRequestAtATime. It returns
        // the page, which is needed after the call to read its started activity.
        RegisterActivity_1 step1 = AppTestSupport.oneRequestAtATime(() -> {
            RegisterActivity_1 page = registerInAfghanistan("taken@example.com");
            // registered elsewhere after the page asked whether it exists, before the page registers it
            AppTestSupport.registerAccount("taken@example.com", "Secret123");
            // Waits for the confirm dialog, recognised by its delete_ok button, rather than any
            // other dialog.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok) != null);
            return page;
        });
        // Confirming is what opens forgot password.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();

        Intent forgot = shadowOf(step1).getNextStartedActivity();
        assertEquals(ForgetPwdActivity_1.class.getName(), forgot.getComponent().getClassName());
        // The taken e-mail travels in the forget_pwd_username extra, so the user doesn't retype
        // it.
        assertEquals("taken@example.com", forgot.getStringExtra("forget_pwd_username"));
    }
}
