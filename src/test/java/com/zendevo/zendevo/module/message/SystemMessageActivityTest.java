/*
 * Drives the system message screen under Robolectric. One test seeds a notice for an account on
 * CloudServer, logs in, opens the screen and reads the first row's title. The other opens the
 * screen for a logged-in account, taps the failure view to retry and checks the loading dialog is
 * closed afterwards. Each test runs under the freshStart rule.
 */
package com.zendevo.zendevo.module.message;

import static com.zendevo.zendevo.AppTestSupport.registerAccount;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import request.LoginRequest;
import standin.CloudServer;

/** The system messages the cloud holds for the account are listed. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void theAccountsSystemNoticesAreListed() {
        registerAccount("notices@example.com", "Secret123");
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "Cloud plan expires soon");
        notice.addProperty("devName", "Porch");
        // The notice is stored before the screen is built, so the screen's first load can return
        // it.
        CloudServer.start().addSystemMessage("notices@example.com", notice);
        // A result of 0 is the only login outcome the test accepts before going on.
        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), "notices@example.com",
                "Secret123", EFosCloudZone.COM, "1")));
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);

        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().visible().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_sys_msglist)).getRefreshableView();
        // The wait needs more rows than headers plus footers, because the inner list's adapter
        // counts those views too. With one header and one footer, a count of 2 still holds no
        // notice.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());

        // Header views come first in the adapter, so the first notice sits at the index equal to
        // the header count.
        int first = list.getHeaderViewsCount();
        TextView title = list.getAdapter().getView(first, null, list).findViewById(android.R.id.text1);
        assertEquals("Cloud plan expires soon", title.getText().toString());
    }

    @Test
    public void aRetryFromTheFailureViewEndsItsLoadingDialogWithTheAnswer() {
        AppTestSupport.registerAndLogIn("retry@example.com", "Secret123");
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().visible().get();
        // The first load is let settle before the failure view is tapped.
        AppTestSupport.settle();
        screen.findViewById(R.id.rl_requst_faild).performClick();
        AppTestSupport.settle();
        // The latest dialog is the one the retry showed, and it must be closed once the answer
        // arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
