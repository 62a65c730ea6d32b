package com.zendevo.zendevo.module.support;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CloudServer;

/** SP-02 a support ticket, from the support page (which the plans and coupon pages' contact link opens). */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void aTicketNotAboutADeviceIsMailedAndItsScreensClose() {
        registerAndLogIn("ticket@example.com", "Secret123");
        Robolectric.buildActivity(MainActivity.class).setup();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.ly_create_ticket).performClick();
        Intent next = shadowOf(support).getNextStartedActivity();
        CreateTicketChooseProblemActivity problem = Robolectric.buildActivity(CreateTicketChooseProblemActivity.class, next).setup().visible().get();
        shadowOf((ListView) problem.findViewById(R.id.lv_problem)).performItemClick(2);
        next = shadowOf(problem).getNextStartedActivity();

        CreateTicketChooseCameraActivity camera = Robolectric.buildActivity(CreateTicketChooseCameraActivity.class, next).setup().visible().get();
        ListView models = camera.findViewById(R.id.lv_camera_model);
        assertEquals(1, models.getAdapter().getCount());
        models.getAdapter().getView(0, null, models).performClick();
        camera.findViewById(R.id.btn_camera_next).performClick();
        next = shadowOf(camera).getNextStartedActivity();
        assertEquals(CreateTicketSendEmailActivity.class.getName(), next.getComponent().getClassName());

        CreateTicketSendEmailActivity send = Robolectric.buildActivity(CreateTicketSendEmailActivity.class, next).setup().visible().get();
        ((EditText) send.findViewById(R.id.et_create_ticket_input_problem)).setText("The app asks twice");
        ((EditText) send.findViewById(R.id.et_create_ticket_input_email)).setText("me@example.com");
        send.findViewById(R.id.btn_send_email).performClick();
        waitFor(send::isFinishing);
        String mail = CloudServer.start().lastMail("me@example.com");
        assertTrue(mail, mail.contains("ticket@example.com") && mail.contains("The app asks twice"));
        shadowOf(camera).receiveResult(next, 3, null);
        assertTrue(camera.isFinishing());
    }
}
