/*
 * Robolectric tests of the live screen's controls, each against a camera whose features are
 * switched on bit by bit. features builds a ProductAllInfo, CameraLiveJobsTest.bindWith binds the
 * camera to the logged-in account and registers it with FosSdkJNI with those features, and
 * CameraLiveJobsTest.openLive opens the live screen from the device list. Each control is then
 * tapped as a user would, and the test polls held until the device store for that camera records
 * the expected value. pastTheClickGuard goes between taps that would otherwise come close
 * together, and every helper assumes the camera just bound is ActivityStack.activeDevices.get(0).
 */
package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.live.CameraLiveJobsTest.bindWith;
import static com.zendevo.zendevo.module.live.CameraLiveJobsTest.held;
import static com.zendevo.zendevo.module.live.CameraLiveJobsTest.openLive;
import static com.zendevo.zendevo.AppTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.live.fragment.CruiseSettingFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Map;

import popup.FreeCloudServiceDialog;
import request.ShareAnswerRequest;
import request.ShareInviteRequest;

/** Stream quality and speed, favourite places, light and siren, from a camera's live view; no upsell to an unpaid account; what a shared camera's live view offers. */
@RunWith(RobolectricTestRunner.class)
public class CameraControlsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Product info with these bits of the app's feature list set. */
    private static ProductAllInfo features(int... bits) {
        // Builds a ProductAllInfo whose ability array holds only the listed bits; with no bits it
        // stays as constructed.
        ProductAllInfo info = new ProductAllInfo();
        for (int bit : bits) {
            // The feature list is packed 32 bits to an int. bit / 32 picks the int and bit % 32
            // the bit inside it, so 46 sets ability[1] bit 14 and 225 sets ability[7] bit 1.
            info.ability[bit / 32] |= 1 << (bit % 32);
        }
        return info;
    }

    @Test
    public void a720pStreamAndASpeedAreKeptByTheCamera() {
        registerAndLogIn("quality@example.com", "Secret123");
        bindWith(features(46), "00626E00L031"); // 46 doublespeed
        BinocularLiveVideoActivity live = openLive();
        // Waits for the quality button to be enabled as well as for the camera to be connected,
        // because tapping a disabled button would open no sheet.
        waitFor(() -> ActivityStack.activeDevices.get(0).getIsConnected() && live.findViewById(R.id.tv_hdsd).isEnabled());
        live.findViewById(R.id.tv_hdsd).performClick();
        // The quality choices come up in a dialog, fetched as the latest one Robolectric saw
        // shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView second = sheet.findViewById(R.id.tv_definition_second);
        assertEquals("720P", second.getText().toString());
        second.performClick();
        waitFor(() -> "720P".equals(((TextView) live.findViewById(R.id.tv_hdsd)).getText().toString()));
        // After the second entry is chosen, the button label reads 720P and the device store keeps
        // the value 1 under definition.
        assertEquals(1, held("definition"));

        // The speed tap follows straight after the quality tap, so the clock is moved past the
        // repeat-tap guard first.
        CameraLiveJobsTest.pastTheClickGuard();
        live.findViewById(R.id.video_double_speed).performClick();
        ListView speeds = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Row 6 of the speed list is built from the adapter and passed in as both position and id.
        speeds.performItemClick(speeds.getAdapter().getView(6, null, speeds), 6, 6); // "2x"
        // The speed arrives as a command whose text must contain "src":1; String.valueOf turns a
        // not-yet-stored null into text, so the poll keeps going instead of throwing.
        waitFor(() -> String.valueOf(held("cmd:24116/0")).contains("\"src\":1"));
    }

    /** Saves the live picture as a favourite place under this name, as the preset panel's add button does. */
    private static void addPlace(View panel, String name) {
        // The add button opens a naming dialog; the name is typed into its field and confirmed.
        panel.findViewById(R.id.ib_preset_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CommonEditText) dialog.findViewById(R.id.et_favorite_places_name)).setText(name);
        dialog.findViewById(R.id.s_confirm).performClick();
        // The dialog closing is the sign that the save has gone through, so a second add starts
        // only after the first has finished.
        waitFor(() -> !dialog.isShowing());
    }

    /**
     * Native graphics let the bottom surface hand out a real frame bitmap, which the wait below
     * needs before a place can be saved from the live picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ofTwoFavouritePlacesTheCameraKeepsTheOneNotDeleted() {
        registerAndLogIn("presets@example.com", "Secret123");
        bindWith(features(61), "00626E00L051"); // 61 favoriteposition
        BinocularLiveVideoActivity live = openLive();
        waitFor(() -> live.findViewById(R.id.tv_live_video_favor_position).isShown()
                && live.live_surface_view_bottom.getFrameBitmap(false) != null);
        live.findViewById(R.id.tv_live_video_favor_position).performClick();
        String tag = IVYPresetFragment.class.getName();
        waitFor(() -> live.getSupportFragmentManager().findFragmentByTag(tag) != null
                && live.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        View panel = live.getSupportFragmentManager().findFragmentByTag(tag).getView();
        addPlace(panel, "Mailbox");
        CameraLiveJobsTest.pastTheClickGuard();
        addPlace(panel, "Carport");
        // The device names places in the order they are saved, so Mailbox becomes scene01 and
        // Carport scene02.
        assertEquals(Arrays.asList("scene01", "scene02"), held("presets"));

        // The delete button puts the grid into delete mode; tapping the first cell then removes
        // scene01, leaving only Carport's scene02.
        panel.findViewById(R.id.ib_preset_delete).performClick();
        GridView grid = panel.findViewById(R.id.gv_preset_list);
        // Both places must be in the grid before its first cell can be built and tapped.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        grid.getAdapter().getView(0, null, grid).performClick();
        waitFor(() -> Arrays.asList("scene02").equals(held("presets")));

        // the live view opened again lists the place left by the name given to it (the cloud keeps the names)
        BinocularLiveVideoActivity again = openLive();
        waitFor(() -> again.findViewById(R.id.tv_live_video_favor_position).isShown());
        again.findViewById(R.id.tv_live_video_favor_position).performClick();
        waitFor(() -> again.getSupportFragmentManager().findFragmentByTag(tag) != null
                && again.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        GridView shown = again.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.gv_preset_list);
        // In the reopened panel, a cell's name sits in its second child view; it must read
        // Carport, the place the device still holds.
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 1
                && "Carport".equals(((TextView) ((ViewGroup) shown.getAdapter().getView(0, null, shown)).getChildAt(1)).getText().toString()));
    }

    @Test
    public void theLightAt60AndTheSirenOnAreKeptByTheCamera() {
        registerAndLogIn("lights@example.com", "Secret123");
        // These five bits land in four ints of ability: 21 in ability[0], 107 and 113 in
        // ability[3], 154 in ability[4] and 225 in ability[7].
        bindWith(features(21, 107, 113, 154, 225), "00626E00L061"); // brightness, light, lightning, new (the live view offers the lightning menu to a new model), siren
        BinocularLiveVideoActivity live = openLive();
        // The lightning checkbox shows only once the features are read, so both it and the
        // connection are waited for.
        waitFor(() -> ActivityStack.activeDevices.get(0).getIsConnected() && live.findViewById(R.id.cb_menu_lightning).isShown());
        live.findViewById(R.id.cb_menu_lightning).performClick();
        String tag = LightningOperFragment.class.getName();
        waitFor(() -> live.getSupportFragmentManager().findFragmentByTag(tag) != null
                && live.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        View panel = live.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // The light is switched on first; the brightness record read at the end carries enable 1
        // beside the level.
        panel.findViewById(R.id.home_window_light).performClick();
        SeekBar brightness = panel.findViewById(R.id.home_light_seekbar);
        AppTestSupport.settle(); // the light is on before the brightness is sent (the bar is enabled from the start)
        waitFor(() -> brightness.isEnabled() && brightness.getHeight() > 0); // laid out: at height 0 a touch reads as the top
        float y = brightness.getHeight() * 0.405f; // 40 % down from the top: 60
        // A down and an up at one point make a single tap at x 1 and the computed height, both
        // stamped with time 0.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            brightness.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, y, 0));
        }
        // The device keeps this command as a map of its parameters; the level is found in its text
        // and the enable flag read by key.
        waitFor(() -> String.valueOf(held("cgi:WhiteLightBrightness")).contains("brightness=60"));
        assertEquals("1", ((Map<?, ?>) held("cgi:WhiteLightBrightness")).get("enable"));

        // The siren switch is checked on its own key, SirenConfig, which must show sirenEnable=1.
        panel.findViewById(R.id.home_window_alarm).performClick();
        waitFor(() -> String.valueOf(held("cgi:SirenConfig")).contains("sirenEnable=1"));
    }

    /** The cruise panel: a path started, the cruise switched off and on again, the same path tapped starts it again. */
    @Test
    public void aCruisePathTappedAfterTheSwitchWentOffAndOnStartsAgain() {
        registerAndLogIn("cruise@example.com", "Secret123");
        // Bit 32 is ability[1] bit 0.
        bindWith(features(32), "00626E00L081"); // 32 cruise
        BinocularLiveVideoActivity live = openLive();
        waitFor(() -> ActivityStack.activeDevices.get(0).getIsConnected());
        // The cruise panel is not opened from a menu here. It is built, given the connected camera
        // through setFragmentData with null as the first argument, and added over the content view
        // with commitNow so its views exist at once.
        CruiseSettingFragment cruise = new CruiseSettingFragment();
        cruise.setFragmentData(null, ActivityStack.activeDevices.get(0));
        live.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cruise).commitNow();
        View onOff = cruise.getView().findViewById(R.id.tb_cruise_switch);
        View horizontal = cruise.getView().findViewById(R.id.rb_cruise_horizontal);
        // The taps go: switch on, horizontal path, switch off, switch on. The looper is idled
        // after each, so the panel handles one tap before the next.
        for (View tap : new View[] {onOff, horizontal, onOff, onOff}) {
            tap.performClick();
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> held("cmd:26029/0") != null); // the first start
        // The first start's record is removed from the device store, so the wait below passes only
        // if the later tap sends the command again.
        FosSdkJNI.deviceStore(ActivityStack.activeDevices.get(0).getSDKHandler()).remove("cmd:26029/0");
        horizontal.performClick();
        waitFor(() -> held("cmd:26029/0") != null);
    }

    @Test
    public void aSharedCameraHidesTheOwnersEntriesAndPlaysBackTheCardOnly() {
        // The guest account is registered first so the invite has someone to reach; the host then
        // binds the camera and invites the guest. A 0 result from each request counts as success.
        registerAndLogIn("guest@example.com", "Secret123");
        registerAndLogIn("host@example.com", "Secret123");
        bindWith(features(61), "00626E00L2S1"); // 61 favoriteposition
        assertEquals(0, send(new ShareInviteRequest("guest@example.com", null, "00626E00L2S1", false, false, -1, null, "camera")));
        // Back as the guest, the invite is accepted, so the guest's device list holds the camera
        // as shared.
        registerAndLogIn("guest@example.com", "Secret123");
        assertEquals(0, send(new ShareAnswerRequest("00626E00L2S1", true)));

        BinocularLiveVideoActivity live = openLive();
        waitFor(() -> ActivityStack.activeDevices.get(0).getIsConnected());
        assertEquals(ESharedType.SHARED, ActivityStack.activeDevices.get(0).getShareType());
        // For a shared camera the quality and favourite-place entries are hidden, even though the
        // favourite-place bit is set.
        assertEquals(false, live.findViewById(R.id.tv_hdsd).isShown());
        assertEquals(false, live.findViewById(R.id.tv_live_video_favor_position).isShown());
        live.findViewById(R.id.tv_live_video_playback).performClick();
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(PlaybackManageActivity.class.getName(), next.getComponent().getClassName());
        // Playback of a shared camera opens the hub with isOnlySDCard true, so only the card's
        // recordings are offered.
        assertEquals(true, next.getBooleanExtra("isOnlySDCard", false));
    }

    @Test
    public void unpaidTheLiveViewOffersNoFreeCloudAndNoExpiry() {
        registerAndLogIn("upsell@example.com", "Secret123");
        // No feature bits: the camera offers only what the live screen shows to every model.
        bindWith(features(), "00626E00L191");
        BinocularLiveVideoActivity live = openLive();
        waitFor(() -> ActivityStack.activeDevices.get(0).getIsConnected());
        // Wall-clock time is waited out here, not the shadow clock, giving the cloud replies three
        // seconds to arrive before the checks.
        long settled = System.currentTimeMillis() + 3000; // the cloud's answers to the live view's service queries
        waitFor(() -> System.currentTimeMillis() > settled);
        // Every dialog Robolectric saw shown is checked, so a free-cloud dialog that opened and is
        // still showing fails the test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertEquals(false, shown instanceof FreeCloudServiceDialog && shown.isShowing());
        }
        // The cloud-service entry must not be in its selected state for the unpaid account.
        assertEquals(false, live.findViewById(R.id.tv_live_video_cloud_service).isSelected());
    }
}
