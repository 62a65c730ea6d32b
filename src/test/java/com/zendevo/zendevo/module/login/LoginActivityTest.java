/*
 * Drives the password login screen under Robolectric. Each test registers an account, clears the
 * shared Account, builds a fresh LoginActivity, fills the name and password fields and clicks
 * login. It then waits for the result, either a started activity or a toast, because the login
 * finishes after the click returns. Afterwards it checks the Account singleton's user name and
 * login flag.
 */
package com.zendevo.zendevo.module.login;

import static com.zendevo.zendevo.AppTestSupport.registerAccount;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password login against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * AppTestSupport.freshStart wraps every test in this class; the setUp below still clears
     * Account itself.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * Built anew in setUp for every test; logIn and the assertions read its views and the
     * activities it starts.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        // The right-password tests log in with this pair; the wrong-password test uses the same
        // name with another password.
        registerAccount("owner@example.com", "Secret123");
        // the login screen is reached logged out (Account outlives a test in this JVM)
        Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());
        // Set before the activity is built, so the screen is created with the app in its normal
        // status.
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        // setup() runs the lifecycle through resume and makes the activity visible, so the views
        // exist and are laid out for the position check below.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Writes through each CommonEditText's inner editText and clicks once; callers wait for the
     * outcome themselves.
     */
    private void logIn(String user, String password) {
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText(user);
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void theRightPasswordOpensTheMainScreenAsThatUser() {
        // the form reads its fields before the button that sends them
        assertTrue(login.findViewById(R.id.pi_pwd).getBottom() <= login.findViewById(R.id.btn_login).getTop());
        logIn("owner@example.com", "Secret123");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The login stores the user name in the Account singleton that the login screen shares
        // with the rest of the app.
        assertEquals("owner@example.com", Account.getInstance().getUserName());
        assertTrue(Account.getInstance().getIsLogin());
    }

    @Test
    public void aWrongPasswordIsToldAndStaysOnTheLoginScreen() {
        logIn("owner@example.com", "Wrong999");
        // The toast is the only sign that the rejected login has finished; only after it can the
        // absence of a started activity be checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // Nothing was queued, so the wrong password opened no other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!Account.getInstance().getIsLogin());
    }

    @Test
    public void aPasswordTypedBeforeTheNameIsKeptAndLogsIn() {
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText("");
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText("Secret123");
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText("owner@example.com");

        // Setting the name after the password must not clear the password field.
        assertEquals("Secret123", ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.getText().toString());
        // The button is enabled only once both fields hold text, as here.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
