package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.main.HomeJobsTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LV-16 a camera without a password, LV-17 troubleshooting, PB-01 the playback hub, from a camera's live view. */
@RunWith(RobolectricTestRunner.class)
public class CameraLiveJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Taps the camera's play button in the device list and opens the live screen it starts. */
    private static BinocularLiveVideoActivity openLive() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BinocularLiveVideoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BinocularLiveVideoActivity.class, next).setup().visible().get();
    }

    @Test
    public void aCameraWithoutPasswordAsksForANewAccount() {
        registerAndLogIn("nopassword@example.com", "Secret123");
        LiveJobsTest.bindReachable("00626E00L161", "Nursery");
        BinocularLiveVideoActivity live = openLive();
        waitFor(() -> shadowOf(live).peekNextStartedActivity() != null);
        assertEquals(LiveModifyAccountActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theThirdTapOnAFailedConnectionOpensTroubleshooting() {
        registerAndLogIn("unknown@example.com", "Secret123");
        HomeJobsTest.bind("00626E00L171", "Attic");
        BinocularLiveVideoActivity live = openLive();
        View retry = live.findViewById(R.id.imgv_conn_fail);
        for (int tap = 1; tap <= 3; tap++) {
            waitFor(retry::isShown);
            retry.performClick();
        }
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(TroubleShootingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void playbackFromLiveOffersTheCloudAndTheCard() {
        registerAndLogIn("playback@example.com", "Secret123");
        LiveJobsTest.bindReachable("00626E00P011", "Drive");
        BinocularLiveVideoActivity live = openLive();
        live.findViewById(R.id.tv_live_video_playback).performClick();
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(PlaybackManageActivity.class.getName(), next.getComponent().getClassName());

        PlaybackManageActivity hub = Robolectric.buildActivity(PlaybackManageActivity.class, next).setup().visible().get();
        assertTrue(hub.findViewById(R.id.rb_title_multi_left).isShown());
        assertTrue(hub.findViewById(R.id.rb_title_multi_right).isShown());
    }
}
