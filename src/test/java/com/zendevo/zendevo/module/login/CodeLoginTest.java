package com.zendevo.zendevo.module.login;

import static com.zendevo.zendevo.AppTestSupport.registerAccount;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.CloudServer;

/** From the login screen, a phone account logs in with the code the cloud sent it. */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void theSentCodeOpensTheMainScreen() {
        // The user name is a phone number, so the cloud sends codes to it as texts.
        registerAccount("13800138007", "Secret123");
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ly_verification_code_login).performClick();
        // The code screen is started for a result, so the intent is read from the list of those
        // starts.
        Intent toCode = shadowOf(login).getNextStartedActivityForResult().intent;
        // Clears the starts recorded so far, so the later look at what the code screen started
        // cannot find the login screen's start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        VerificationCodeLoginActivity code = Robolectric.buildActivity(VerificationCodeLoginActivity.class, toCode).setup().get();

        ((CommonEditText) code.findViewById(R.id.ei_username)).editText.setText("13800138007");
        code.findViewById(R.id.get_verification_code).performClick();
        waitFor(() -> CloudServer.start().lastCode("login", "13800138007") != null);
        ((EditText) code.findViewById(R.id.login_verification_code)).setText(CloudServer.start().lastCode("login", "13800138007"));
        ShadowLooper.idleMainLooper(); // the click debounce of the screens' bindings ends on the next turn
        code.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        // The account must also be flagged as logged in, not only routed to the main screen.
        assertTrue(Account.getInstance().getIsLogin());
    }
}
