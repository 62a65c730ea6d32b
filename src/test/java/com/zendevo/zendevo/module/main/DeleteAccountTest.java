/*
 * Walks the account-deletion screens with Robolectric and checks, by logging in again, that the
 * cloud account is gone. Each screen is built from the intent the previous screen's click started,
 * which next() hands back. askToDelete runs the path shared by both tests, from the account info
 * screen to the delete screen's confirm button. The mail test then opens the link the server
 * mailed. The phone test instead types the texted code and presses a last confirm. Both end by
 * expecting 20010 from a new login where registration and login gave 0.
 */
package com.zendevo.zendevo.module.main;

import static com.zendevo.zendevo.AppTestSupport.launched;
import static com.zendevo.zendevo.AppTestSupport.next;
import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import request.LoginRequest;
import request.RegisterRequest;
import standin.CloudServer;

/** Deleting the account from its account screen: by the mailed link, or for a phone account by the texted code. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Account screen > delete > continue > confirm: the mail is sent or the code screen opens. */
    private static DeleteAccountActivity askToDelete() {
        // Sets the app-wide status before any screen is built, because these screens are created
        // directly by Robolectric and not reached through the login screen.
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        ModifyAccountInfoActivity info = Robolectric.buildActivity(ModifyAccountInfoActivity.class).setup().get();
        // The click only starts the confirm screen; the next line builds it from that started
        // intent, so it gets the same extras.
        info.findViewById(R.id.tv_delete_account).performClick();
        DeleteAccountConfirmActivity confirm = Robolectric.buildActivity(DeleteAccountConfirmActivity.class, next(info)).setup().get();
        confirm.findViewById(R.id.btn_delete_account_continue).performClick();
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class, next(confirm)).setup().get();
        ShadowLooper.idleMainLooper(); // the click debounce of the screens' bindings ends on the next turn
        // The screen is returned so a phone-account caller can follow the intent this click
        // starts, using next(delete).
        delete.findViewById(R.id.btn_delete_account_confirm).performClick();
        return delete;
    }

    /**
     * Returns the cloud's result code for a login with the fixed test password; 0 is success, as
     * the register and login asserts in the phone test show.
     */
    private static int logIn(String user, EFosCloudZone zone) {
        return send(new LoginRequest(RuntimeEnvironment.getApplication(), user, "Secret123", zone, "1"));
    }

    @Test
    public void theLinkInTheDeleteMailDeletesTheAccount() throws Exception {
        registerAndLogIn("leaving@example.com", "Secret123");
        askToDelete();
        // The delete mail can arrive after askToDelete returns, so the server's mailbox for the
        // address is polled below instead of read once.
        CloudServer cloud = CloudServer.start();
        // Null and any earlier mail, such as one from registration, keep waitFor polling until the
        // latest mail is the delete mail.
        waitFor(() -> cloud.lastMail("leaving@example.com") != null
                && cloud.lastMail("leaving@example.com").startsWith("delete link "));

        // The link is the mail text after the "delete link " prefix. Opening it and reading the
        // whole page makes the server act on it, and try-with-resources closes the stream.
        try (InputStream page = new URL(cloud.lastMail("leaving@example.com").substring("delete link ".length())).openStream()) {
            page.readAllBytes();
        }
        // The same login that worked before now returns 20010 instead of 0.
        assertEquals(20010, logIn("leaving@example.com", EFosCloudZone.COM));
    }

    @Test
    public void aPhoneAccountIsDeletedAfterTheTextedCode() {
        CloudServer.start();
        // Registers the phone number and logs in to the CN zone straight through the cloud
        // requests, asserting 0 for both.
        assertEquals(0, send(new RegisterRequest("13800138004", "Secret123", "86", "Owner", "", false, "CN", true)));
        assertEquals(0, logIn("13800138004", EFosCloudZone.CN));
        launched();
        DeleteAccountActivity delete = askToDelete();
        // Confirm on the delete screen started the code screen for this phone account, and it is
        // built from that intent.
        DeleteAccountValidCodeActivity code = Robolectric.buildActivity(DeleteAccountValidCodeActivity.class, next(delete)).setup().get();
        List<ShadowLog.LogItem> texts = ShadowLog.getLogsForTag("SMSSDK");
        // The code is read from the app log: the last message under the SMSSDK tag ends in the
        // six-digit code, so its last six characters are typed into the first child of the code
        // field's ViewGroup.
        String text = texts.get(texts.size() - 1).msg;
        ((EditText) ((ViewGroup) code.findViewById(R.id.et_validcode)).getChildAt(0)).setText(text.substring(text.length() - 6));
        // As in askToDelete, lets the posted work run before the verify click.
        ShadowLooper.idleMainLooper();
        code.findViewById(R.id.btn_verify_auth_code).performClick();
        DeletePhoneAccountConfirmActivity last = Robolectric.buildActivity(DeletePhoneAccountConfirmActivity.class, next(code)).setup().get();
        ShadowLooper.idleMainLooper();
        last.findViewById(R.id.btn_delete_account_continue).performClick();
        // After the last confirm, the screen started next must be the login screen.
        assertEquals(LoginActivity.class.getName(), next(last).getComponent().getClassName());

        // As in the mail test, a new login now returns 20010.
        assertEquals(20010, logIn("13800138004", EFosCloudZone.CN));
    }
}
