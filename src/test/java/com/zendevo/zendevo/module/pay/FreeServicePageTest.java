package com.zendevo.zendevo.module.pay;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.live.LiveJobsTest.bindReachable;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.main.HomeJobsTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import request.CloudServiceRequest;
import standin.CloudServer;

/** The free-service page activates the operator's offer through the camera's cloud stream settings (34027). */
@RunWith(RobolectricTestRunner.class)
public class FreeServicePageTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    private static final String MAC = "00626E00P691";

    /**
     * The page the add flow ends on, given the camera's free service as the cloud answers it: Activate takes the offer
     * by the code on its entry, sends the camera its cloud stream (the stream id of its grants) and activates the grant.
     */
    @Test
    public void theFreeServicePageSendsTheCameraItsCloudStreamAndActivatesTheGrant() {
        registerAndLogIn("freepage@example.com", "Secret123");
        bindReachable(MAC, "Porch");
        CloudServer.start().offerFreeService(MAC, "30");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        Camera camera = ActivityStack.activeDevices.get(0);
        Object service = HomeJobsTest.result(new CloudServiceRequest(MAC));

        Intent opened = new Intent(main, FreeCloudServiceDetailActivity.class)
                .putExtra("current_free_cloud_service", (java.io.Serializable) service);
        FreeCloudServiceDetailActivity page = Robolectric.buildActivity(FreeCloudServiceDetailActivity.class, opened)
                .setup().visible().get();
        page.findViewById(R.id.btn_activate_free_service).performClick();
        waitFor(() -> page.isFinishing() && "active".equals(PurchaseJobsTest.grantStatus(camera)));
        assertTrue(String.valueOf(FosSdkJNI.deviceStore(camera.getHandlerNO()).get("cmd:34027/0"))
                .contains("\"szStreamId\":\"" + MAC + "\""));
    }
}
