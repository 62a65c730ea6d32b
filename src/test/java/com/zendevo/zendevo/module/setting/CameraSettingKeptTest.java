/*
 * Registers a simulated camera that advertises the time-stamp feature, adds it to the account and
 * sets it as the current camera. It then opens the camera settings screen and flips the time-stamp
 * switch. Finally it releases the camera, opens a second screen and waits for its switch to show
 * the flipped value.
 */
package com.zendevo.zendevo.module.setting;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ToggleButton;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import request.AddCameraRequest;
import request.DeviceListRequest;

/** A setting made on a camera is kept by the camera: it reads back after a new device login. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingKeptTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void theTimeStampSwitchReadsBackAfterANewLogin() {
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        registerAndLogIn("kept@example.com", "Secret123");
        DiscoveryNode node = new DiscoveryNode();
        node.uid = "ZDVKEPT00001";
        node.mac = "00626E0000K1";
        node.ip = "192.168.1.22";
        node.port = 88;
        ProductAllInfo info = new ProductAllInfo();
        // 170 / 32 is 5 and 170 % 32 is 10, so bit 10 of word 5 of the ability array is set.
        info.ability[170 / 32] |= 1 << (170 % 32); // bit 170 of the app's feature list: the time stamp (osdtime)
        FosSdkJNI.registerDevice(node, "admin", "Kept1234", info);
        Camera added = new Camera();
        added.setIpcUid(node.uid);
        added.setMacAddr(node.mac);
        added.setDeviceName("Stairs");
        added.setUsername("admin");
        added.setPassword("Kept1234");
        // Both requests must return 0; the device list then fills ActivityStack.activeDevices,
        // whose first entry is used as the added camera.
        assertEquals(0, send(new AddCameraRequest(added, true)));
        assertEquals(0, send(new DeviceListRequest()));
        Camera camera = ActivityStack.activeDevices.get(0);
        // Stored before the activity is built, so it is in place when the screen sets up.
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);

        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        ToggleButton showTime = settings.findViewById(R.id.tb_show_time);
        // The click happens only after the product info has arrived and the switch is enabled.
        waitFor(() -> camera.getProductAllInfo() != null && showTime.isEnabled());
        // Taking the opposite of the current state lets the test pass whatever the camera starts
        // with.
        boolean wanted = !showTime.isChecked();
        showTime.performClick();
        waitFor(showTime::isEnabled);

        // Released so that the second screen must log in to the device again.
        camera.release();
        CameraSettingActivity again = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        ToggleButton shown = again.findViewById(R.id.tb_show_time);
        waitFor(() -> shown.isChecked() == wanted);
    }
}
