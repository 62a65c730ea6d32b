/*
 * Robolectric tests in which the camera's own account and feature info decide what the live screen
 * does. setUp logs in, adds the camera to the account and builds a DiscoveryNode, but leaves
 * registering it with FosSdkJNI to each test, which passes the username, password and
 * ProductAllInfo the device will answer with. openLive then follows the device list's play button
 * into BinocularLiveVideoActivity. A matching password with feature bits shows controls, a blank
 * ProductAllInfo with native graphics gives a frame to snapshot, and a different password sends
 * the user to the account screen.
 */
package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import app.util.CommonUtils;

import request.AddCameraRequest;

/** A camera's own answers reach its live view: what it can do, its account check. */
@RunWith(RobolectricTestRunner.class)
public class CameraDeviceTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    private static final String MAC = "00626E0000D1";
    private static final String UID = "ZDV0000D1AAAA";

    /**
     * Built in setUp and registered by each test, so every test chooses the account and features
     * the device will present.
     */
    private DiscoveryNode node;

    @Before
    public void setUp() {
        registerAndLogIn("owner@example.com", "Secret123");
        Camera camera = new Camera();
        camera.setMacAddr(MAC);
        camera.setIpcUid(UID);
        camera.setDeviceName("Porch");
        camera.setUsername("admin");
        camera.setPassword("Cam12345");
        send(new AddCameraRequest(camera, true));
        node = new DiscoveryNode();
        node.mac = MAC;
        node.uid = UID;
        node.ip = "127.0.0.1";
        node.port = 88;
        node.name = "Porch";
    }

    /** Opens the live view of the camera from the device list's play button. */
    private BinocularLiveVideoActivity openLive() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> {
            View play = main.findViewById(R.id.imgbtn_cameraplay);
            return play != null && play.isShown();
        });
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BinocularLiveVideoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BinocularLiveVideoActivity.class, next).setup().get();
    }

    @Test
    public void theCamerasRegisteredFeaturesShowTheirControls() {
        ProductAllInfo info = new ProductAllInfo();
        info.talkFlag = 1;
        // talkFlag and ptFlag are plain fields of ProductAllInfo, set apart from the bit list.
        info.ptFlag = 1;
        // Bits of the app's feature list: 86 human tracking, 172 pan/tilt, 263 video call (above the first 256).
        for (int bit : new int[]{86, 172, 263}) {
            // 86 lands in ability[2] bit 22, 172 in ability[5] bit 12 and 263 in ability[8] bit 7.
            info.ability[bit / 32] |= 1 << (bit % 32);
        }
        FosSdkJNI.registerDevice(node, "admin", "Cam12345", info);

        BinocularLiveVideoActivity live = openLive();
        // An enabled talk button is the point waited for before the video-call and full-screen
        // pan/tilt controls are checked.
        waitFor(() -> live.findViewById(R.id.ib_menu_talk).isEnabled());
        assertEquals(View.VISIBLE, live.findViewById(R.id.ly_menu_video_call).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.ib_full_screen_ptz).getVisibility());

        // The right title button opens the camera's settings, where the tracking row must show for
        // bit 86.
        live.findViewById(R.id.btn_navigate_right).performClick();
        Intent next = shadowOf(live).getNextStartedActivity();
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class, next).setup().get();
        waitFor(() -> settings.findViewById(R.id.ly_radar_tracking).getVisibility() == View.VISIBLE);
    }

    /**
     * Native graphics make the surface hold real pixels, and storage is marked mounted so the
     * snapshot can be written.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLiveViewDrawsTheCamerasFrameAndASnapshotSavesIt() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FosSdkJNI.registerDevice(node, "admin", "Cam12345", new ProductAllInfo());
        BinocularLiveVideoActivity live = openLive();
        VideoSurfaceView surface = live.live_surface_view;
        // Waits for a first decoded frame, which must not be all black.
        waitFor(() -> surface.getFrameBitmap(false) != null);
        assertFalse(surface.isBlackFrame());

        File dir = new File(CommonUtils.getImagePath(ActivityStack.activeDevices.get(0)));
        // The folder's file count is taken before the tap, so the wait below passes once a new
        // file appears.
        int before = dir.list().length;
        live.findViewById(R.id.ib_menu_capture).performClick();
        waitFor(() -> dir.list().length > before);
        File saved = dir.listFiles()[0];
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        Bitmap frame = surface.getFrameBitmap(false);
        // One pixel, at (5, 5), of the saved picture and of the current frame must match.
        assertEquals(frame.getPixel(5, 5), picture.getPixel(5, 5));
    }

    @Test
    public void aWrongDevicePasswordOpensTheAccountScreen() {
        // The device accepts Other999, while the app holds Cam12345 for this camera, so the live
        // screen's login fails.
        FosSdkJNI.registerDevice(node, "admin", "Other999", new ProductAllInfo());

        BinocularLiveVideoActivity live = openLive();
        // The account screen starts only after the failed login comes back, so any started
        // activity is polled for before it is read.
        waitFor(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveAccountConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ActivityStack.activeDevices.get(0).getIsConnected());
    }
}
