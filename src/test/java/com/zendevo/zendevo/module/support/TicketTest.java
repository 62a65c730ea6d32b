/*
 * Drives the support screens of a logged-in app in Robolectric. The Mine tab of a MainActivity
 * opens the FAQ page and the coupon page, and the coupon page's contact request starts
 * SupportActivity. From there a ticket goes through choosing a problem, choosing a device row and
 * sending. Each step builds the next activity from the intent the previous one started, so the
 * helpers need main set first and must run in that order. The sent ticket is checked in the last
 * mail CloudServer holds for the entered address.
 */
package com.zendevo.zendevo.module.support;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.module.main.HomeJobsTest;
import com.zendevo.zendevo.module.pay.MyCouponActivity;
import com.zendevo.zendevo.module.pay.PurchaseJobsTest;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;

import net.UrlBuilder;
import standin.CloudServer;

/** Support from the Mine tab and the coupon page; a support ticket from the support page. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    /**
     * JUnit applies the rule that AppTestSupport.freshStart returns around every test method in
     * this class.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * Each test sets this before mine or supportFromCoupons runs, because both click through it;
     * left null, they fail with a NullPointerException.
     */
    private MainActivity main;

    /**
     * Opens the Mine tab, waits until the given row exists and is on screen, moves the Robolectric
     * clock on one second and clicks the row. The shadow's getNextStartedActivity takes the
     * started intent off its queue, so each click's intent is returned once.
     */
    private Intent mine(int row) {
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(row) != null && main.findViewById(row).isShown());
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        main.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Mine > My coupons, whose page's contact link opens the support page. */
    private Intent supportFromCoupons() {
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, mine(R.id.ly_my_coupon)).setup().get();
        WebView page = coupons.findViewById(R.id.wv_my_coupon);
        // Calls the page's WebViewClient directly with a request for the FAQ address plus
        // action=cloud_service.go_contact. The coupon activity must answer that address by
        // starting the support page, whose intent is read next.
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page,
                PurchaseJobsTest.load(UrlBuilder.FAQ_URL + "?action=cloud_service.go_contact"));
        return shadowOf(coupons).getNextStartedActivity();
    }

    @Test
    public void mineSupportOpensTheFaqPageAndTheCouponPagesContactLinkTheSupportPage() {
        registerAndLogIn("support@example.com", "Secret123");
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ThirdWebActivity faq = Robolectric.buildActivity(ThirdWebActivity.class, mine(R.id.ly_support)).setup().get();
        // FAQ_URL must sit under the address of the server CloudServer.start() returns, so the FAQ
        // page is served by it.
        assertTrue(UrlBuilder.FAQ_URL.startsWith(CloudServer.start().url()));
        assertEquals(UrlBuilder.FAQ_URL, shadowOf((WebView) faq.findViewById(R.id.webview)).getLastLoadedUrl());

        Intent contacts = supportFromCoupons();
        assertEquals(SupportActivity.class.getName(), contacts.getComponent().getClassName());
        // this version fills no contact rows: none shows, none sends made-up words
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, contacts).setup().visible().get();
        // The three phone rows and the email button are checked one by one, and none of them may
        // be on screen.
        for (int id : new int[] {R.id.tv_support_service_number1, R.id.tv_support_service_number2,
                R.id.tv_support_service_number3, R.id.tv_send_support_email}) {
            assertFalse(support.findViewById(id).isShown());
        }
        // The website row is checked apart from the other four: it may show, but its text must be
        // empty.
        assertEquals("", ((TextView) support.findViewById(R.id.tv_support_service_website)).getText().toString());
    }

    /** Support > Create ticket > problem > the row of a camera or "Not related to a device" > Next > Send. */
    private void ticket(int row, int rows, String devices) {
        // row is the device row to tap, and rows is how many rows the device list must hold: one
        // with no bound camera, two once one is bound. devices is what the mail must end with
        // after devices: .
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, supportFromCoupons()).setup().get();
        support.findViewById(R.id.ly_create_ticket).performClick();
        Intent next = shadowOf(support).getNextStartedActivity();
        CreateTicketChooseProblemActivity problem = Robolectric.buildActivity(CreateTicketChooseProblemActivity.class, next).setup().visible().get();
        // Clicks the problem at position 2, the third row of the list.
        shadowOf((ListView) problem.findViewById(R.id.lv_problem)).performItemClick(2);
        next = shadowOf(problem).getNextStartedActivity();

        CreateTicketChooseCameraActivity camera = Robolectric.buildActivity(CreateTicketChooseCameraActivity.class, next).setup().visible().get();
        ListView models = camera.findViewById(R.id.lv_camera_model);
        assertEquals(rows, models.getAdapter().getCount());
        // Inflates that row's view from the adapter and clicks it, so the choice goes through the
        // row view's own click handling rather than a list item click.
        models.getAdapter().getView(row, null, models).performClick();
        camera.findViewById(R.id.btn_camera_next).performClick();
        next = shadowOf(camera).getNextStartedActivity();
        // Next on the device page must start the send page, whatever row was chosen.
        assertEquals(CreateTicketSendEmailActivity.class.getName(), next.getComponent().getClassName());

        CreateTicketSendEmailActivity send = Robolectric.buildActivity(CreateTicketSendEmailActivity.class, next).setup().visible().get();
        ((EditText) send.findViewById(R.id.et_create_ticket_input_problem)).setText("The app asks twice");
        ((EditText) send.findViewById(R.id.et_create_ticket_input_email)).setText("me@example.com");
        send.findViewById(R.id.btn_send_email).performClick();
        // waitFor polls until the send page is finishing, and only then is the mail read.
        waitFor(send::isFinishing);
        String mail = CloudServer.start().lastMail("me@example.com");
        // The mail must hold the logged-in account, the problem text and the device line at its
        // end. With the camera row it ends in devices: 00626E00T201, and with the other row it
        // ends in devices: with nothing after.
        assertTrue(mail, mail.contains("ticket@example.com") && mail.contains("The app asks twice") && mail.endsWith("devices: " + devices));
        // Hands the device page result code 3 for the send page's intent; on that result the
        // device page must finish as well, closing the ticket flow.
        shadowOf(camera).receiveResult(next, 3, null);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aTicketNotAboutADeviceOrAboutTheCameraIsMailedAndItsScreensClose() {
        registerAndLogIn("ticket@example.com", "Secret123");
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // No camera is bound yet, so the list holds a single row, row 0, and the mail names no
        // device.
        ticket(0, 1, "");

        // After the bind, a new MainActivity is built, and the wait ends once
        // ActivityStack.activeDevices holds one device. From then on the list has two rows, the
        // camera at row 0 and the other row at row 1.
        HomeJobsTest.bind("00626E00T201", "Porch");
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> ActivityStack.activeDevices.size() == 1);
        ticket(0, 2, "00626E00T201");
        ticket(1, 2, "");
    }

    @Test
    public void aTicketProblemEndingInAnEmojiKeepsItsTextWithoutTheEmoji() {
        registerAndLogIn("emoji@example.com", "Secret123");
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The send page is built with no intent, on top of the logged-in app.
        CreateTicketSendEmailActivity send = Robolectric.buildActivity(CreateTicketSendEmailActivity.class).setup().visible().get();
        EditText problem = send.findViewById(R.id.et_create_ticket_input_problem);
        problem.setText("The live view freezes \uD83D\uDE22");
        // The surrogate pair is dropped and the space before it stays, so the text ends in a
        // space.
        assertEquals("The live view freezes ", problem.getText().toString());
    }
}
