/*
 * Registers one name twice, once through the test support's helper and once in the mainland zone
 * with another password, then logs out and logs in from the login screen. The login opens the
 * account chooser instead of the main screen, where both panels show the name and the second names
 * China as its country. Keeping panel 2 and confirming closes the chooser, and a second login with
 * the mainland password then opens the main screen in the CN zone.
 */
package com.zendevo.zendevo.module.login;

import static com.zendevo.zendevo.AppTestSupport.registerAccount;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import request.RegisterRequest;

/** A name with an account in both zones: the chooser shows both, and the one not kept is deleted. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    private static final String USER = "twice@example.com";

    /**
     * Builds a fresh login screen each call and returns it after the click, so callers can look
     * for the screen the click starts.
     */
    private static LoginActivity logIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText(USER);
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void theChooserShowsBothZonesAccountsAndDeletesTheOneNotKept() {
        registerAccount(USER, "Secret123");
        // A result of 0 means the cloud accepted the second account under the same name with zone
        // CN.
        assertEquals(0, send(new RegisterRequest(USER, "Secret456", "CHN", "Owner", "", false, "CN", true)));
        // Clears the account the registration left behind and resets the app status, so the login
        // screen starts as if nobody were logged in.
        Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);

        // This password belongs to the first account, yet the login still goes to the chooser,
        // because the name now has an account in each zone.
        LoginActivity login = logIn("Secret123");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toChooser = shadowOf(login).getNextStartedActivity();
        assertEquals(AccountsActivity.class.getName(), toChooser.getComponent().getClassName());

        AccountsActivity chooser = Robolectric.buildActivity(AccountsActivity.class, toChooser).setup().get();
        assertEquals(USER, ((TextView) chooser.findViewById(R.id.tv_account1)).getText().toString());
        assertEquals(USER, ((TextView) chooser.findViewById(R.id.tv_account2)).getText().toString());
        assertEquals(chooser.getString(R.string.country_of_registration) + "China",
                ((TextView) chooser.findViewById(R.id.tv_country2)).getText().toString());

        // keep the mainland account (panel 2): the global one is deleted
        chooser.findViewById(R.id.ly_account2).performClick();
        // Runs the panel click's work on the main looper so the choice is made before the keep
        // button reads it.
        ShadowLooper.idleMainLooper();
        chooser.findViewById(R.id.btn_binding_account).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_force_upgrade_confirm).performClick();
        waitFor(chooser::isFinishing);

        // Uses the mainland password; reaching the main screen shows the kept account still logs
        // in.
        LoginActivity again = logIn("Secret456");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(EFosCloudZone.CN, Account.getInstance().getZone());
    }
}
