package com.zendevo.zendevo.module.setting;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.main.HomeJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.MotionDetectConfig;
import com.fossdk.sdk.nvr.ProductAllInfo;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.nvr.NVR;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import request.DeviceListRequest;
import request.NvrAddRequest;

/** Issue 31: the B8K station NVR's hub (NV-*) from its device-list row. */
@RunWith(RobolectricTestRunner.class)
public class StationNvrTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    static final String MAC = "00626E00E301";

    /** A B8K station NVR (uid type '3') with one camera, registered on the device and bound to the account. */
    static void bindStationNvr() {
        DiscoveryNode camera = new DiscoveryNode();
        camera.mac = "00626E00E302";
        camera.uid = "ZDVSTATIONCAM000000001AB";
        camera.ip = "127.0.0.1";
        com.fossdk.sdk.ipc.FosSdkJNI.registerDevice(camera);
        DiscoveryNode node = new DiscoveryNode();
        node.mac = MAC;
        node.uid = "ZDVSTATIONNVR000000013AB";
        node.ip = "127.0.0.1";
        node.name = "Yard";
        FosNVRJNI.registerNVR(node, "admin", "Station2024", new ProductAllInfo(), camera);
        NVR nvr = new NVR();
        nvr.setMacAddr(MAC);
        nvr.setUid(node.uid);
        nvr.setDeviceName("Yard");
        nvr.setUserName("admin");
        nvr.setPassword("Station2024");
        assertEquals(0, send(new NvrAddRequest(nvr)));
    }

    /** The hub (NVRSettingActivity) opened by the station row's settings button. */
    static Activity openHub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.ib_station_setting) != null && ActivityStack.nvrs.get(0).getIsConnected());
        shown(root, R.id.ib_station_setting).performClick();
        return NvrGatewayBellTest.started(main).get();
    }

    @Test
    public void theHubTurnsMotionOnForEveryChannelAndDeletesTheStation() {
        registerAndLogIn("stationnvr@example.com", "Secret123");
        bindStationNvr();
        Activity hub = openHub();
        for (int id : new int[]{R.id.ly_secutity_setting, R.id.ly_sync_time, R.id.ly_reset_device, R.id.ly_sd_card_info}) {
            assertEquals(View.VISIBLE, hub.findViewById(id).getVisibility());
        }
        View motion = hub.findViewById(R.id.tb_nvr_motion_detection);
        waitFor(() -> hub.findViewById(R.id.ly_nvr_motion_detection).getVisibility() == View.VISIBLE);
        assertEquals(1, ActivityStack.nvrs.get(0).getChannelCount());
        motion.performClick();
        MotionDetectConfig config = new MotionDetectConfig();
        int handle = ActivityStack.nvrs.get(0).getSDKHandler();
        waitFor(() -> FosNVRJNI.GetMotionDetectConfig(handle, 0, config) == 0 && config.enable == 1);

        hub.findViewById(R.id.ly_delete_nvr).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.delete_ok).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(0, send(new DeviceListRequest()));
        assertTrue(ActivityStack.nvrs.isEmpty());
    }
}
