package com.zendevo.zendevo.module.setting;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import java.util.concurrent.TimeUnit;

import android.widget.ToggleButton;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.OSDSetting;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Camera;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import request.AddCameraRequest;
import request.DeviceListRequest;

/** CS-01 camera settings hub: the time stamp switch is stored on the camera */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** The stand-in cloud lives as long as the JVM: each test binds its own camera to its own account. */
    private static int run;

    private Camera camera;

    /** A camera known to the camera stand-in, bound to the logged-in account, logged in. */
    @Before
    public void setUp() {
        // The screen drops a click within 500 ms of the last one (CommonUtils.isFastClick); its
        // time outlives the clock reset between tests, so the clock moves past it first.
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        run++;
        registerAndLogIn("settings" + run + "@example.com", "Secret123");
        DiscoveryNode node = new DiscoveryNode();
        node.uid = "ZDVCAMSET0000000000" + run + "AC1X";
        node.mac = "00626E0000S" + run;
        node.ip = "192.168.1.21";
        node.port = 88;
        node.name = "Hall";
        FosSdkJNI.registerDevice(node);

        Camera added = new Camera();
        added.setIpcUid(node.uid);
        added.setMacAddr(node.mac);
        added.setDeviceName("Hall");
        added.setUsername("admin");
        added.setPassword("");
        assertEquals(0, send(new AddCameraRequest(added, true)));
        assertEquals(0, send(new DeviceListRequest()));
        camera = ActivityStack.activeDevices.get(0);
        assertEquals(0, camera.login());
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
    }

    @Test
    public void theTimeStampSwitchIsStoredOnTheCamera() {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        ToggleButton showTime = settings.findViewById(R.id.tb_show_time);
        boolean wanted = !showTime.isChecked();
        showTime.performClick();
        assertFalse("the switch waits for the camera", showTime.isEnabled());
        waitFor(showTime::isEnabled);

        assertEquals(wanted, showTime.isChecked());
        OSDSetting stored = new OSDSetting();
        assertEquals(0, FosSdkJNI.GetOSDSetting(camera.getHandlerNO(), 1000, stored));
        assertEquals(wanted ? 1 : 0, stored.isEnableTimeStamp);
    }
}
