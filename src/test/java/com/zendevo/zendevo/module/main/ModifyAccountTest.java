/*
 * Opens the profile name and password screens from the account info screen and checks the effect
 * of each on the server. A JUnit @Before method registers the fixed account and logs it in first.
 * The name test edits the nickname, saves, then reads the account info back from the server. The
 * password test submits the change, then tries logging in with the old password and with the new
 * one.
 */
package com.zendevo.zendevo.module.main;

import static com.zendevo.zendevo.AppTestSupport.registerAccount;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import request.AccountInfoRequest;
import request.LoginRequest;

/** Profile edit and password change, from the account screen, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class ModifyAccountTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * Logs in the fixed account against the COM zone with the given password and returns the send
     * result, which the tests compare with 0 for success.
     */
    private static int logIn(String password) {
        return send(new LoginRequest(RuntimeEnvironment.getApplication(), "owner@example.com", password,
                EFosCloudZone.COM, "1"));
    }

    /**
     * Runs before each test: registers the account, asserts that the first login succeeds and sets
     * the app status to normal, so both screens open on a logged-in account.
     */
    @Before
    public void setUp() {
        registerAccount("owner@example.com", "Secret123");
        assertEquals(0, logIn("Secret123"));
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
    }

    @Test
    public void aNewNicknameIsSavedOnTheServer() {
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class).setup().get();
        info.findViewById(R.id.ly_modify_account).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(ModifyAccountNameActivity.class.getName(), next.getComponent().getClassName());

        // The edit screen is built from the intent the info screen started, then the new name is
        // typed into its first-name field.
        ModifyAccountNameActivity edit = Robolectric.buildActivity(ModifyAccountNameActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.et_first_name)).setText("Garden cam owner");
        edit.findViewById(R.id.ly_navigate_rightsave).performClick();
        // Saving is taken as done once the edit screen starts finishing.
        waitFor(edit::isFinishing);

        // The local nickname is cleared first, so the value read back after AccountInfoRequest can
        // only have come from the server.
        Account.getInstance().setNickName("");
        assertEquals(0, send(new AccountInfoRequest()));
        assertEquals("Garden cam owner", Account.getInstance().getNickName());
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() {
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class).setup().get();
        info.findViewById(R.id.ly_change_password).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(ModifyAccountPasswordActivity.class.getName(), next.getComponent().getClassName());

        // The old password matches the registered one, and the new and re-entered fields match
        // each other.
        ModifyAccountPasswordActivity change = Robolectric.buildActivity(ModifyAccountPasswordActivity.class, next).setup().get();
        ((CommonEditText) change.findViewById(R.id.et_account_old_password)).editText.setText("Secret123");
        ((CommonEditText) change.findViewById(R.id.et_account_new_password)).editText.setText("Newpass456");
        ((CommonEditText) change.findViewById(R.id.et_account_reenter_new_password)).editText.setText("Newpass456");
        change.findViewById(R.id.btn_submit_account).performClick();
        // The submit result arrives asynchronously, so the test waits until the screen has started
        // an activity.
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);

        // After a successful change the app sends the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // A non-zero result with the old password and 0 with the new one show that the server
        // itself changed the password.
        assertTrue(logIn("Secret123") != 0);
        assertEquals(0, logIn("Newpass456"));
    }
}
