package com.zendevo.zendevo.module.pay;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.main.HomeJobsTest.bind;

import android.view.View;

import com.google.gson.JsonObject;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CloudServer;

/** What the cloud answers reaches the jobs: MN-01 a plan's end on the home list. */
@RunWith(RobolectricTestRunner.class)
public class CloudAnswersJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** A cloud recording grant the operator gave, ending days from now (negative: past). */
    private static void grantEnding(String mac, int days) {
        JsonObject terms = new JsonObject();
        terms.addProperty("expireTime", System.currentTimeMillis() / 1000 + days * 24 * 3600L);
        CloudServer.start().addGrant(mac, "cloudRecordServiceList", "us", terms);
    }

    /** MN-01: a plan the operator ends in three days reads "Expiring soon" on the camera's row of the home list. */
    @Test
    public void theHomeListTellsAPlanEndingSoon() {
        registerAndLogIn("plans@example.com", "Secret123");
        bind("00626E00X101", "Porch");
        grantEnding("00626E00X101", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> showsText(root, "Expiring soon"));
    }
}
