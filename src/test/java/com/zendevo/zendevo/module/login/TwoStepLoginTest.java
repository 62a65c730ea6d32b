/*
 * Exercises login with the two-step check turned on. setUp registers and logs in USER and sets the
 * privacy agreement flag before any screen is built. The first test turns the check on through the
 * account screens and the code screen. It then logs in again by password and enters the code read
 * from CloudServer. The second test turns the check on by requests, cancels the code dialog and
 * restarts from LoadActivity. passwordLogin returns only once confirmDialog finds a showing dialog
 * that has a delete_ok button.
 */
package com.zendevo.zendevo.module.login;

import static com.zendevo.zendevo.AppTestSupport.next;
import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.main.LoginAuthenticationActivity;
import com.zendevo.zendevo.module.main.LoginAuthenticationCodeActivity;
import com.zendevo.zendevo.module.main.ModifyAccountInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppSettings;
import request.GetAuthenticationRequest;
import request.SendAuthCodeRequest;
import request.VerifyAuthCodeRequest;
import standin.CloudServer;

/** Turning the two-step check on, logging in with it: the mailed code is asked after the password. */
@RunWith(RobolectricTestRunner.class)
public class TwoStepLoginTest {

    /**
     * AppTestSupport.freshStart wraps every test here.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * The one account every step uses: registration, the code lookup and both logins.
     */
    private static final String USER = "twostep@example.com";

    @Before
    public void setUp() {
        registerAndLogIn(USER, "Secret123");
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        // Set before any screen is built, on the settings of the test application.
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);
    }

    /** Enters the code the stand-in cloud mailed last and sends it. */
    private static void enterMailedCode(LoginAuthenticationCodeActivity codeScreen) {
        // et_validcode is a container; the code goes into its first child EditText.
        ViewGroup input = codeScreen.findViewById(R.id.et_validcode);
        ((EditText) input.getChildAt(0)).setText(CloudServer.start().lastCode("auth", USER));
        codeScreen.findViewById(R.id.btn_verify_auth_code).performClick();
    }

    /** Logs out and sends name and password from the login screen; it then offers the code dialog. */
    private static LoginActivity passwordLogin() {
        // Logs out first so the login screen starts from a logged-out state.
        Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText(USER);
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText("Secret123");
        login.findViewById(R.id.btn_login).performClick();
        // Waiting for a progress dialog would be too early; only the send/cancel dialog means the
        // password was accepted.
        waitFor(() -> confirmDialog() != null);
        return login;
    }

    /** The confirm dialog on screen (send / cancel), not a progress one. */
    private static Dialog confirmDialog() {
        // getShownDialogs also holds dialogs shown earlier, so isShowing and the delete_ok button
        // pick the current confirm dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.delete_ok) != null) {
                return dialog;
            }
        }
        // null keeps waitFor polling.
        return null;
    }

    @Test
    public void theCheckTurnedOnInTheAccountAsksForTheMailedCodeAtLogin() {
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class).setup().get();
        info.findViewById(R.id.ly_login_authentication).performClick();
        LoginAuthenticationActivity twoStep = Robolectric.buildActivity(LoginAuthenticationActivity.class, next(info)).setup().get();
        // Flipping the toggle asks for confirmation before a code is sent.
        twoStep.findViewById(R.id.tb_login_authentication).performClick();
        confirmDialog().findViewById(R.id.delete_ok).performClick();
        LoginAuthenticationCodeActivity confirm = Robolectric.buildActivity(LoginAuthenticationCodeActivity.class, next(twoStep)).setup().get();
        enterMailedCode(confirm);
        // The code screen finishing is the sign that the code was verified.
        waitFor(confirm::isFinishing);
        // Reads the setting back from the cloud; 0 is the success code, and 2 is the value Account
        // then holds, the same "2" the other test sends.
        assertEquals(0, send(new GetAuthenticationRequest()));
        assertEquals(2, Account.getInstance().getAuthentication());

        LoginActivity login = passwordLogin();
        // The password alone does not log in while the check is on.
        assertFalse(Account.getInstance().getIsLogin());
        confirmDialog().findViewById(R.id.delete_ok).performClick();
        // Confirming the dialog starts the code screen from the login screen.
        LoginAuthenticationCodeActivity code = Robolectric.buildActivity(LoginAuthenticationCodeActivity.class, next(login)).setup().get();
        enterMailedCode(code);

        // Only a correct code leads on to MainActivity and sets the login flag.
        assertEquals(MainActivity.class.getName(), next(code).getComponent().getClassName());
        assertTrue(Account.getInstance().getIsLogin());
        assertEquals(2, Account.getInstance().getAuthentication());
    }

    @Test
    public void cancellingTheCodeLeavesTheAppLoggedOutAtTheNextStart() {
        assertEquals(0, send(new SendAuthCodeRequest()));
        // Turns the check on without the screens: a code is sent, then verified with "2" and the
        // mailed code.
        assertEquals(0, send(new VerifyAuthCodeRequest("2", CloudServer.start().lastCode("auth", USER))));

        passwordLogin();
        // Cancel instead of sending a code.
        confirmDialog().findViewById(R.id.delete_cancel).performClick();

        // A launcher intent, as the app gets when started from the home screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        // Lets LoadActivity start its next screen, after which the login flag is read.
        next(load);
        assertFalse(Account.getInstance().getIsLogin());
    }
}
