package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Rect;
import android.view.View;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import request.AddCameraRequest;

/** LV-01: the live view opened from the list shows the camera's picture whole: an ordinary camera's once, a two-lens camera's both lenses. */
@RunWith(RobolectricTestRunner.class)
public class LivePictureTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** The account's camera with these ability bits, its live view opened from the list's play button. */
    private static BinocularLiveVideoActivity openLive(int... bits) {
        registerAndLogIn("picture@example.com", "Secret123");
        ProductAllInfo info = new ProductAllInfo();
        for (int bit : bits) {
            info.ability[bit / 32] |= 1 << (bit % 32);
        }
        DiscoveryNode node = new DiscoveryNode();
        node.mac = "00626E0000P1";
        node.uid = "ZDV0000P1AAAA";
        node.ip = "127.0.0.1";
        FosSdkJNI.registerDevice(node, "admin", "Cam12345", info);
        Camera camera = new Camera();
        camera.setMacAddr(node.mac);
        camera.setIpcUid(node.uid);
        camera.setDeviceName("Garden");
        camera.setUsername("admin");
        camera.setPassword("Cam12345");
        assertEquals(0, send(new AddCameraRequest(camera, true)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        return Robolectric.buildActivity(BinocularLiveVideoActivity.class,
                AppTestSupport.next(main, BinocularLiveVideoActivity.class)).setup().visible().get();
    }

    /** Whether the whole of the view shows on the screen, none of it cut by its frames, at 16:9. */
    private static boolean shownWhole(View surface) {
        Rect shown = new Rect();
        return surface.isShown() && surface.getGlobalVisibleRect(shown) && shown.height() == surface.getHeight()
                && surface.getHeight() == surface.getWidth() * 9 / 16;
    }

    @Test
    public void anOrdinaryCamerasPictureShowsOnceWhole() {
        BinocularLiveVideoActivity live = openLive();
        waitFor(() -> shownWhole(live.findViewById(R.id.live_surface_view_top)));
        assertFalse(live.findViewById(R.id.live_surface_view_bottom).isShown());
    }

    @Test
    public void aTwoLensCamerasLensesShowWhole() {
        BinocularLiveVideoActivity live = openLive(19); // binocularshootout
        waitFor(() -> shownWhole(live.findViewById(R.id.live_surface_view_top)) && shownWhole(live.findViewById(R.id.live_surface_view_bottom)));
    }
}
