/*
 * Checks the password change rules through ModifyAccountInfoActivity. A wrong old password
 * produces a custom toast, and the old password still logs in afterwards. An account marked by
 * CloudServer's requirePasswordSet has its info refreshed with AccountInfoRequest. Its
 * change-password row then opens SetPasswordActivity, where a password is set without the old one
 * and then logs in. logIn sends LoginRequest directly and returns send's result code, 0 meaning
 * success in every assertion here.
 */
package com.zendevo.zendevo.module.main;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.about.SetPasswordActivity;
import com.zendevo.zendevo.module.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import request.AccountInfoRequest;
import request.LoginRequest;
import standin.CloudServer;

/** The password change's rules: a wrong old password is told as such; an account without a password of its own sets one. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

    /**
     * AppTestSupport.freshStart wraps every test here.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * Bypasses the screens so the stored password can be checked on its own after each change
     * attempt.
     */
    private static int logIn(String user, String password) {
        return send(new LoginRequest(RuntimeEnvironment.getApplication(), user, password, EFosCloudZone.COM, "1"));
    }

    @Test
    public void aWrongOldPasswordIsToldAndNothingChanges() {
        registerAndLogIn("oldpass@example.com", "Secret123");
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class).setup().get();
        info.findViewById(R.id.ly_change_password).performClick();
        // The password screen is built from the intent the account screen's row started.
        ModifyAccountPasswordActivity change = Robolectric.buildActivity(ModifyAccountPasswordActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ((CommonEditText) change.findViewById(R.id.et_account_old_password)).editText.setText("Guessed77");
        ((CommonEditText) change.findViewById(R.id.et_account_new_password)).editText.setText("Newpass456");
        ((CommonEditText) change.findViewById(R.id.et_account_reenter_new_password)).editText.setText("Newpass456");
        change.findViewById(R.id.btn_submit_account).performClick();
        // The toast is the only sign that the change request was answered.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // The toast draws its text in its own view, so the text is read from tv_tip.
        assertEquals(change.getString(R.string.old_password_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tip)).getText().toString());
        // The old password still logs in, so the rejected change altered nothing.
        assertEquals(0, logIn("oldpass@example.com", "Secret123"));
    }

    @Test
    public void anAccountWithoutAPasswordOfItsOwnSetsOneWithoutTheOld() {
        registerAndLogIn("nopass@example.com", "Secret123");
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        // Marks the account on the COM cloud as one that must set a password.
        CloudServer.start().requirePasswordSet("COM", "nopass@example.com");
        // Refreshes the app's account info so the row below sees the mark.
        assertEquals(0, send(new AccountInfoRequest()));
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class).setup().get();
        info.findViewById(R.id.ly_change_password).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        // With the mark, the row opens SetPasswordActivity, which asks for no old password.
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        ((CommonEditText) set.findViewById(R.id.et_account_new_password)).editText.setText("Ownpass789");
        ((CommonEditText) set.findViewById(R.id.et_account_reenter_new_password)).editText.setText("Ownpass789");
        set.findViewById(R.id.btn_submit_account).performClick();
        // The submit answers asynchronously; a started activity marks its end.
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);

        // After setting the password the app returns to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // The new password is accepted by the cloud.
        assertEquals(0, logIn("nopass@example.com", "Ownpass789"));
    }
}
