/*
 * Walks the screens of a new user: the consent dialog, login, each main tab, camera settings, live
 * view and playback. At each screen, check() saves a screenshot and then walks the shown view tree
 * for tappable controls that show no text, drawable or self-drawn background, and fails with their
 * names. next() takes the activity the last click started, asserts its class and builds it
 * visible, so the walk can go on from it. A discovery node and a bound camera are set up before
 * MainActivity, so that the devices tab has a camera row with its menu and play button.
 */
package com.zendevo.zendevo;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.screenshot;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.MoreSetingDeviceEntry;
import com.zendevo.zendevo.module.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.dialog.PrivacyAgreementDialog;
import request.AddCameraRequest;

/** The screens a new user goes through show a word or a picture on each control; drawn to target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** The controls under root that are shown and can be tapped but show neither a word nor a picture. */
    private static void blankControls(View view, List<String> out) {
        // A view that is not shown is skipped with all of its children.
        if (!view.isShown()) {
            return;
        }
        // A tappable video window is the picture itself, not a control that needs a word.
        boolean video = view.getClass().getSimpleName().matches(".*(Frame|Surface|Video).*");
        // A CompoundButton, such as a radio button or a checkbox, counts as a control even without
        // a click listener.
        boolean control = (view.hasOnClickListeners() || view instanceof CompoundButton) && !video;
        if (control && !showsSomething(view)) {
            // A control is reported by its id's entry name, such as "imgbtn_cameraplay", or by its
            // class name when it has no id.
            out.add(view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId()));
        }
        // The walk goes on inside a control too, so a blank tappable child of a labelled parent is
        // still reported.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                blankControls(group.getChildAt(i), out);
            }
        }
    }

    /**
     * A view shows something if it has non-empty text, a drawable, a background as a plain leaf,
     * or any shown child that itself shows something.
     */
    private static boolean showsSomething(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        // A control that draws itself (no text, no image, no children) shows its picture as background.
        if (!(view instanceof TextView) && !(view instanceof ImageView) && !(view instanceof ViewGroup)
                && view.getBackground() != null) {
            return true;
        }
        // A clickable row passes when any shown descendant has a label or a picture.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).isShown() && showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void check(View root, String name) throws Exception {
        // The screenshot is taken before the assertion, so the image exists even when the check
        // fails.
        screenshot(root, name);
        List<String> blank = new ArrayList<>();
        blankControls(root, blank);
        assertTrue(name + ": controls without a word or picture " + blank, blank.isEmpty());
    }

    private static void check(Activity activity, String name) throws Exception {
        check(activity.getWindow().getDecorView(), name);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each call to next() takes a
        // different start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Opens the entry of the camera row's menu that has the given title. */
    private static void openMenuEntry(MainActivity main, int title) {
        main.findViewById(R.id.ly_camera_more_setting).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        GridView grid = menu.findViewById(R.id.gv_list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Titles are compared as string resource ids, so == is an exact int match.
            if (((MoreSetingDeviceEntry) grid.getAdapter().getItem(i)).getTv_name() == title) {
                // The item is clicked with a null view, and position i is also passed as its id.
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    @Test
    public void theFirstScreensShowAWordOrPictureOnEachControl() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, launcher).setup().visible().get();
        PrivacyAgreementDialog consent = (PrivacyAgreementDialog) ShadowDialog.getLatestDialog();
        check(consent.getWindow().getDecorView(), "consent");
        consent.agreeButton.performClick();
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        check(next(load, LoginActivity.class), "login");

        registerAndLogIn("screens@example.com", "Secret123");
        DiscoveryNode node = new DiscoveryNode();
        node.uid = "ZDVSCREENS00000001AC1X";
        node.mac = "00626E00SC01";
        node.ip = "127.0.0.1";
        node.port = 88;
        FosSdkJNI.registerDevice(node);
        Camera camera = new Camera();
        camera.setIpcUid(node.uid);
        camera.setMacAddr(node.mac);
        camera.setDeviceName("Porch");
        camera.setUsername("admin");
        camera.setPassword("");
        assertEquals(0, send(new AddCameraRequest(camera, true)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        check(main, "main-devices");
        int[] tabs = {R.id.rb_bottom_bar_alerts, R.id.rb_bottom_bar_smart, R.id.rb_bottom_bar_mine};
        String[] names = {"main-alerts", "main-smart", "main-mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            check(main, names[i]);
        }
        main.findViewById(R.id.rb_bottom_bar_family).performClick();
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay).isShown());

        // This entry opens the camera settings, which next() then builds. The play-button click
        // that follows still happens on main.
        openMenuEntry(main, R.string.setting_tittle);
        check(next(main, com.zendevo.zendevo.module.setting.CameraSettingActivity.class), "camera-settings");
        // Tapping the play button starts the live screen, and tapping its playback label starts
        // the playback screen.
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        Activity live = next(main, com.zendevo.zendevo.module.live.BinocularLiveVideoActivity.class);
        check(live, "live");
        live.findViewById(R.id.tv_live_video_playback).performClick();
        check(next(live, com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity.class), "playback");
    }
}
