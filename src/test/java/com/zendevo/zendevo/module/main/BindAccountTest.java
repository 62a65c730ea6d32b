/*
 * Binds a phone or an e-mail address to a mainland account. mainlandAccount registers and logs in
 * through requests with "86", "CN" and the CN zone. bind walks from ModifyAccountInfoActivity
 * through BindingAccountActivity to AccountValidCodeActivity. enter types the code and waits for
 * the code screen to finish. shownOnTheAccountScreen builds a new account screen and reads one
 * field. The phone code is taken from the last SMSSDK log line and the e-mail code from
 * CloudServer.
 */
package com.zendevo.zendevo.module.main;

import static com.zendevo.zendevo.AppTestSupport.launched;
import static com.zendevo.zendevo.AppTestSupport.next;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import request.LoginRequest;
import request.RegisterRequest;
import standin.CloudServer;

/** A mainland account binds a phone (SMS code) or an e-mail address (mailed code) from its account screen. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest {

    /**
     * AppTestSupport.freshStart wraps every test here.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    private static void mainlandAccount(String userName) {
        CloudServer.start();
        // Registration with "86" and "CN"; the assertion requires the result code 0.
        assertEquals(0, send(new RegisterRequest(userName, "Secret123", "86", "Owner", "", false, "CN", true)));
        // The login goes to the CN zone, matching the registration; 0 is again the success code.
        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), userName, "Secret123", EFosCloudZone.CN, "1")));
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
    }

    /** Account screen row > binding screen > the address > the code screen, with the code entered. */
    private static AccountValidCodeActivity bind(int row, String address) {
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class).setup().get();
        // The row clicked decides whether a phone or an e-mail address is bound.
        info.findViewById(row).performClick();
        BindingAccountActivity binding = Robolectric.buildActivity(BindingAccountActivity.class, next(info)).setup().get();
        ((CommonEditText) binding.findViewById(R.id.et_email_phone)).editText.setText(address);
        ShadowLooper.idleMainLooper(); // the click debounce of the screens' bindings ends on the next turn
        binding.findViewById(R.id.btn_binding_account).performClick();
        // The code screen is built from the intent the binding button started.
        return Robolectric.buildActivity(AccountValidCodeActivity.class, next(binding)).setup().get();
    }

    private static void enter(AccountValidCodeActivity codeScreen, String code) {
        ((EditText) ((ViewGroup) codeScreen.findViewById(R.id.et_validcode)).getChildAt(0)).setText(code);
        // Lets the click debounce end before the verify button is clicked, as in bind.
        ShadowLooper.idleMainLooper();
        codeScreen.findViewById(R.id.btn_verify_auth_code).performClick();
        // The code screen finishing is the sign that the binding was verified.
        waitFor(codeScreen::isFinishing);
    }

    private static String shownOnTheAccountScreen(int text) {
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class).setup().get();
        // The screen fills the field after building, so the field is read only once it holds text.
        waitFor(() -> ((TextView) info.findViewById(text)).getText().length() > 0);
        return ((TextView) info.findViewById(text)).getText().toString();
    }

    @Test
    public void anEmailAccountBindsAPhoneWithTheTextedCode() {
        mainlandAccount("bindphone@example.com");
        launched();
        AccountValidCodeActivity code = bind(R.id.ly_phone, "13800138002");
        // The texted message is read from the log under the SMSSDK tag, taking the latest entry.
        List<ShadowLog.LogItem> texts = ShadowLog.getLogsForTag("SMSSDK");
        String text = texts.get(texts.size() - 1).msg;
        // The code is the message's last six characters: a message ending in 123456 gives
        // "123456".
        enter(code, text.substring(text.length() - 6));

        assertEquals("13800138002", shownOnTheAccountScreen(R.id.tv_account_phone));
    }

    @Test
    public void aPhoneAccountBindsAnEmailWithTheMailedCode() {
        mainlandAccount("13800138003");
        AccountValidCodeActivity code = bind(R.id.ly_email, "bindmail@example.com");
        // lastCode("bind", address) is the latest binding code the cloud sent to that address.
        enter(code, CloudServer.start().lastCode("bind", "bindmail@example.com"));

        // A freshly built account screen shows the bound e-mail.
        assertEquals("bindmail@example.com", shownOnTheAccountScreen(R.id.tv_account_email));
    }
}
