/*
 * Drives a doorbell call from push to hang-up under Robolectric. push() binds a doorbell, waits
 * for the main screen to finish loading, marks the doorbell as ringing, then hands the load screen
 * a launcher intent with the push JSON, and returns the screen it starts. ring() requires that
 * screen to be the call screen, starts it, and waits until live video replaces the still picture.
 * The tests then either refuse the call, on the normal screen or over a locked keyguard, and wait
 * for the ringing state to turn false, or accept it and check that the doorbell received a talk
 * request.
 */
package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.DiscoveryNode;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.module.doorbell.DoorbellCallActivity;
import com.zendevo.zendevo.module.doorbell.LockScreenCallActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import prefs.AppSettings;

/** A doorbell's call push opens the call screen with its live picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DoorbellCallTest {

    /**
     * Every test reads index 0 of the registered or active device lists as its own doorbell, so
     * each one depends on the state this rule sets up.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** The screen the launcher opens for a ringing doorbell's call push. */
    private static Intent push(String mac) throws Exception {
        // Set before any activity is built, so the main and load screens below already see it set.
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);
        // The returned node is what the ringing state is later set on.
        DiscoveryNode doorbell = CameraLiveJobsTest.bindWith(new ProductAllInfo(), mac);
        MainActivity before = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The "Stage" text marks the main screen's first load as done before the doorbell starts
        // ringing.
        waitFor(() -> showsText(before.getWindow().getDecorView(), "Stage"));
        FosSdkJNI.setDeviceState(doorbell, "ringing", true);
        // The push names the doorbell by the same mac it was bound with; msgId and call_record_id
        // carry the same value.
        JSONObject push = new JSONObject().put("msgId", "7201").put("mac", mac).put("type", 1)
                .put("title", "Someone is at the door").put("call_record_id", "7201");
        // The JSON travels as Base64 of its UTF-8 bytes; NO_WRAP keeps line breaks out of the
        // extra.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("msg", Base64.encodeToString(push.toString().getBytes("UTF-8"), Base64.NO_WRAP));
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        // The load screen picks its next screen later, so peek (which leaves the intent in place)
        // is polled first, then get takes it.
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        return shadowOf(load).getNextStartedActivity();
    }

    /** The call screen the launcher opens for a ringing doorbell's call push, with its live picture. */
    private static ActivityController<DoorbellCallActivity> ring(String mac) throws Exception {
        Intent opened = push(mac);
        // With the keyguard unlocked, the push must route to the in-app call screen.
        assertEquals(DoorbellCallActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric only records started intents, so the screen is built from that intent by
        // hand.
        ActivityController<DoorbellCallActivity> screen = Robolectric.buildActivity(DoorbellCallActivity.class, opened).setup().visible();
        DoorbellCallActivity call = screen.get();
        waitFor(() -> showsText(call.getWindow().getDecorView(), "Stage"));
        // Live video is up once the surface shows and the rich media picture is hidden.
        waitFor(() -> call.findViewById(R.id.live_surface_view).isShown() && !call.findViewById(R.id.richmedia_pic).isShown());
        return screen;
    }

    @Test
    public void aDoorbellsCallPushOpensTheCallScreenAndRefuseEndsTheCall() throws Exception {
        registerAndLogIn("callee@example.com", "Secret123");
        ActivityController<DoorbellCallActivity> screen = ring("00626E00D201");
        screen.get().findViewById(R.id.ib_call_refuse).performClick();
        waitFor(screen.get()::isFinishing);
        // finish() only flags the activity, so the rest of the lifecycle is run by hand before
        // ringing is checked.
        screen.pause().stop().destroy();
        // Boolean.FALSE.equals is also false while the state is unset (null), so the wait lasts
        // until ringing is set false explicitly.
        waitFor(() -> Boolean.FALSE.equals(FosSdkJNI.deviceState(FosSdkJNI.registeredDevices().get(0), "ringing")));
    }

    @Test
    public void aCallDeclinedOverTheLockScreenStopsRinging() throws Exception {
        registerAndLogIn("locked@example.com", "Secret123");
        // Locked before push() runs, so the same kind of push now routes to the lock-screen call
        // activity.
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        Intent opened = push("00626E00D203");
        assertEquals(LockScreenCallActivity.class.getName(), opened.getComponent().getClassName());
        // Here the refuse click alone, with no lifecycle teardown, must clear the ringing state.
        Robolectric.buildActivity(LockScreenCallActivity.class, opened).setup().get().findViewById(R.id.ib_call_refuse).performClick();
        waitFor(() -> Boolean.FALSE.equals(FosSdkJNI.deviceState(FosSdkJNI.registeredDevices().get(0), "ringing")));
    }

    @Test
    public void acceptingTheCallOpensTalkOnTheDoorbell() throws Exception {
        registerAndLogIn("answer@example.com", "Secret123");
        // Granted before the call screen starts, so accepting finds the microphone permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DoorbellCallActivity call = ring("00626E00D202").get();
        call.findViewById(R.id.ib_call_accept).performClick();
        // The live video menu showing marks the call as answered.
        waitFor(() -> call.findViewById(R.id.ll_live_video_menu_layout).isShown());
        // Talk is checked in the device store behind the active device's SDK handle, under the key
        // "call:talk".
        assertEquals(Boolean.TRUE, FosSdkJNI.deviceStore(ActivityStack.activeDevices.get(0).getSDKHandler()).get("call:talk"));
    }
}
