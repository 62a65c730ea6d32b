package com.zendevo.zendevo.module.login;

import static com.zendevo.zendevo.AppTestSupport.launched;
import static com.zendevo.zendevo.AppTestSupport.next;
import static com.zendevo.zendevo.AppTestSupport.registerAccount;
import static com.zendevo.zendevo.AppTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.EFosCloudZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import prefs.AppSettings;
import request.LoginRequest;
import request.RegisterRequest;
import standin.CloudServer;

/** Ask for a reset code (mailed, or texted to a phone account), enter it, set a new password, log in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void theMailedCodeLetsTheUserSetANewPassword() {
        registerAccount("forgetful@example.com", "Secret123");
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);

        Intent start = new Intent().putExtra("forget_pwd_username", "forgetful@example.com");
        ForgetPwdActivity_1 step1 = Robolectric.buildActivity(ForgetPwdActivity_1.class, start).setup().get();
        step1.findViewById(R.id.btn_validatecode).performClick();
        // The button's request has to lead to step 2; the test reads the started intent rather
        // than a screen.
        Intent toStep2 = next(step1);
        assertEquals(ForgetPwdActivity_2.class.getName(), toStep2.getComponent().getClassName());

        ForgetPwdActivity_2 step2 = Robolectric.buildActivity(ForgetPwdActivity_2.class, toStep2).setup().get();
        String code = CloudServer.start().lastCode("reset", "forgetful@example.com");
        ViewGroup codeInput = step2.findViewById(R.id.et_validcode);
        ((EditText) codeInput.getChildAt(0)).setText(code);
        Intent toStep3 = next(step2);
        assertEquals(ForgetPwdActivity_3.class.getName(), toStep3.getComponent().getClassName());

        ForgetPwdActivity_3 step3 = Robolectric.buildActivity(ForgetPwdActivity_3.class, toStep3).setup().get();
        ((CommonEditText) step3.findViewById(R.id.et_pwd1)).editText.setText("Renewed77");
        ((CommonEditText) step3.findViewById(R.id.et_pwd2)).editText.setText("Renewed77");
        step3.findViewById(R.id.btn_chgpwd).performClick();
        assertEquals(LoginActivity.class.getName(), next(step3).getComponent().getClassName());

        // A 0 result means the cloud accepted the new password. No zone is given for this mail
        // account.
        assertEquals(0, send(new LoginRequest(step3, "forgetful@example.com", "Renewed77", null, "1")));
    }

    @Test
    public void aPhoneAccountSetsANewPasswordAfterTheTextedCode() {
        CloudServer.start();
        assertEquals(0, send(new RegisterRequest("13800138006", "Secret123", "86", "Owner", "", false, "CN", true)));
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);

        launched();
        Intent start = new Intent().putExtra("forget_pwd_username", "13800138006");
        ForgetPwdActivity_1 step1 = Robolectric.buildActivity(ForgetPwdActivity_1.class, start).setup().get();
        step1.findViewById(R.id.btn_validatecode).performClick();
        ForgetPwdActivity_2 step2 = Robolectric.buildActivity(ForgetPwdActivity_2.class, next(step1)).setup().get();
        // The texted code is taken from the newest entry logged under "SMSSDK", the tag the text
        // sending logs to.
        List<ShadowLog.LogItem> texts = ShadowLog.getLogsForTag("SMSSDK");
        String text = texts.get(texts.size() - 1).msg;
        ((EditText) ((ViewGroup) step2.findViewById(R.id.et_validcode)).getChildAt(0)).setText(text.substring(text.length() - 6));
        ForgetPwdActivity_3 step3 = Robolectric.buildActivity(ForgetPwdActivity_3.class, next(step2)).setup().get();
        ((CommonEditText) step3.findViewById(R.id.et_pwd1)).editText.setText("Renewed88");
        ((CommonEditText) step3.findViewById(R.id.et_pwd2)).editText.setText("Renewed88");
        step3.findViewById(R.id.btn_chgpwd).performClick();
        assertEquals(LoginActivity.class.getName(), next(step3).getComponent().getClassName());

        // This account was registered with zone CN, so the login names that zone.
        assertEquals(0, send(new LoginRequest(step3, "13800138006", "Renewed88", EFosCloudZone.CN, "1")));
    }

    @Test
    public void aResendPastTheDailyTextLimitSaysSo() {
        AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
        // Adds eleven to the stored count of texts sent, enough to reach the daily limit this test
        // checks.
        for (int i = 0; i < 11; i++) {
            settings.increaseSmsCodeAsynNumber();
        }
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        // Opens step 2 directly, with the phone number under the extra that step 2 reads.
        Intent start = new Intent().putExtra("forget_cloud_email", "13800138006");
        ForgetPwdActivity_2 step2 = Robolectric.buildActivity(ForgetPwdActivity_2.class, start).setup().get();
        // Moves the main looper's clock 91 seconds ahead so any wait before a resend has passed
        // when the button is clicked.
        ShadowLooper.idleMainLooper(91, TimeUnit.SECONDS);
        assertTrue(step2.findViewById(R.id.btn_resend_activate_email).isEnabled());
        step2.findViewById(R.id.btn_resend_activate_email).performClick();

        TextView tip = step2.findViewById(R.id.tv_forgetpwd_error_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The tip shows the limit message, which shows the click was refused because of the count
        // and not for some other reason.
        assertEquals(step2.getString(R.string.messages_number_upper_limit), tip.getText().toString());
    }
}
