package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.main.HomeJobsTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import request.DeviceListRequest;

/** LV-16 a camera without a password gets an account kept by the cloud, LV-17 troubleshooting, PB-01 the playback hub, from a camera's live view. */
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
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveModifyAccountActivity.class.getName(), next.getComponent().getClassName());

        LiveModifyAccountActivity modify = Robolectric.buildActivity(LiveModifyAccountActivity.class, next).setup().visible().get();
        ((CommonEditText) modify.findViewById(R.id.et_username)).setText("nanny");
        ((CommonEditText) modify.findViewById(R.id.et_password1)).setText("Baby2024x");
        ((CommonEditText) modify.findViewById(R.id.et_password2)).setText("Baby2024y");
        modify.findViewById(R.id.btn_modify_save).performClick();
        assertEquals(modify.getString(R.string.register_err_pwd_diffrent), ShadowToast.getTextOfLatestToast());
        ((CommonEditText) modify.findViewById(R.id.et_password2)).setText("Baby2024x");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the click guard of the first save
        shadowOf(Looper.getMainLooper()).idle();
        modify.findViewById(R.id.btn_modify_save).performClick();
        waitFor(modify::isFinishing);
        assertEquals(0, send(new DeviceListRequest()));
        assertEquals("nanny", ActivityStack.activeDevices.get(0).getUsername());
        assertEquals("Baby2024x", ActivityStack.activeDevices.get(0).getPassword());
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
