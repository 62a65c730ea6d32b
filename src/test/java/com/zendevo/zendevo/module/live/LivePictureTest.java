package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live view opened from the list shows the camera's picture whole: an ordinary camera's once, a two-lens camera's both lenses. */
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
        CameraLiveJobsTest.bindWith(info, "00626E0000P1");
        return CameraLiveJobsTest.openLive();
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

    /** On a 720 x 1280 portrait phone, with the controls' area below the lenses: record and snapshot scroll into sight. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTwoLensCamerasLensesShowWhole() {
        BinocularLiveVideoActivity live = openLive(19); // binocularshootout
        waitFor(() -> shownWhole(live.findViewById(R.id.live_surface_view_top)) && shownWhole(live.findViewById(R.id.live_surface_view_bottom)));
        View record = live.findViewById(R.id.cb_menu_record);
        View snapshot = live.findViewById(R.id.ib_menu_capture);
        Rect shown = new Rect();
        waitFor(() -> { // asked again while the screen still lays itself out (the stream's start)
            record.requestRectangleOnScreen(new Rect(0, 0, record.getWidth(), snapshot.getBottom() - record.getTop()), true);
            shadowOf(Looper.getMainLooper()).idle();
            return record.getGlobalVisibleRect(shown) && shown.height() == record.getHeight()
                    && snapshot.getGlobalVisibleRect(shown) && shown.height() == snapshot.getHeight();
        });
    }
}
