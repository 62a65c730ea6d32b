package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyiot.IvySmart.R;
import com.ivyio.sdk.DiscoveryNode;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Camera;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import request.AddCameraRequest;

/** Live video of a camera from the device list, local recording during live view. */
@RunWith(RobolectricTestRunner.class)
public class BinocularLiveVideoActivityTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    private static final String MAC = "00626E0000L1";
    private static final String UID = "ZDV0000L1AAAA";

    /**
     * Set by openLiveFromTheList and null until a test calls it.
     */
    private BinocularLiveVideoActivity live;

    @Before
    public void setUp() {
        // Cleared before logging in so that the camera added below is the only device row the live
        // screen and the list can pick up.
        ActivityStack.activeDevices.clear(); // no rows left from another test's account
        registerAndLogIn("viewer@example.com", "Secret123");
        Camera camera = new Camera();
        camera.setMacAddr(MAC);
        camera.setIpcUid(UID);
        camera.setDeviceName("Garden");
        camera.setUsername("admin");
        camera.setPassword("Cam12345");
        send(new AddCameraRequest(camera, true));
        DiscoveryNode node = new DiscoveryNode();
        node.mac = MAC;
        node.uid = UID;
        node.ip = "127.0.0.1";
        node.port = 88;
        // Registered through the one-argument overload: no device account and no ProductAllInfo
        // are given here, unlike the helpers in the other live tests.
        FosSdkJNI.registerDevice(node);
    }

    /** Taps the camera's play button in the device list and opens the live screen it starts. */
    private void openLiveFromTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list fills in after login, so the play button is polled until it exists and is
        // shown; clicking earlier would hit a null view.
        waitFor(() -> {
            View play = main.findViewById(R.id.imgbtn_cameraplay);
            return play != null && play.isShown();
        });
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // here and the live screen is built from it by hand below.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BinocularLiveVideoActivity.class.getName(), next.getComponent().getClassName());
        // Checks that the camera the list placed in the app cache is the one added in setUp, so
        // the right row was tapped.
        assertEquals(MAC, played().getMacAddr());
        live = Robolectric.buildActivity(BinocularLiveVideoActivity.class, next).setup().get();
    }

    /** The camera the list handed to the live screen. */
    private static Camera played() {
        // Read from the cache again on every call, so each poll sees what the cache holds at that
        // moment.
        return (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
    }

    @Test
    public void theCameraInTheListConnectsAndItsVideoIsShown() {
        openLiveFromTheList();
        // The top video surface turning visible is the point waited for; the connected flag and
        // the hidden error text are then checked once.
        waitFor(() -> live.findViewById(R.id.live_surface_view_top).getVisibility() == View.VISIBLE);

        assertTrue(played().getIsConnected());
        assertEquals(View.GONE, live.findViewById(R.id.tv_connect_error_describe).getVisibility());
    }

    @Test
    public void recordStartsAndShowsTheRecordingBar() {
        // A phone with its storage mounted and 400 MB free (recording asks for 250 MB).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ShadowStatFs counts 4096-byte blocks, so 100,000 total, free and available blocks give
        // about 409.6 MB, above the 250 MB recording asks for. Both stubs are in place before the
        // record tap reads them.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        openLiveFromTheList();
        // Recording needs a connected camera, so this waits for the flag rather than for the video
        // surface.
        waitFor(() -> played().getIsConnected());

        // The record checkbox is clicked once; the recording bar turning visible is the result
        // polled for.
        live.findViewById(R.id.cb_menu_record).performClick();
        waitFor(() -> live.findViewById(R.id.rl_recording_detail).getVisibility() == View.VISIBLE);
        // The checkbox stays checked while recording is under way.
        assertTrue(((CheckBox) live.findViewById(R.id.cb_menu_record)).isChecked());
    }
}
