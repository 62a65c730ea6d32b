/*
 * Drives the app under Robolectric from login through MainActivity's Mine tab into RollActivity.
 * The album files are either placed on disk beforehand or made by a recording in the live view.
 * Each test registers an account, binds cameras with HomeJobsTest.bind and waits for
 * ActivityStack.activeDevices to list them. It then follows the intents each click starts, screen
 * by screen. showsText and grid search a decor view depth first for a shown label or a shown grid,
 * and the waits poll them.
 */
package com.zendevo.zendevo.module.roll;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import app.util.CommonUtils;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.module.live.BinocularLiveVideoActivity;
import com.zendevo.zendevo.module.main.HomeJobsTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The album by device (a tab per camera when there are two or more), opened from the Mine tab, with what the live view recorded; browse, play and delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Whether a shown text view under root reads text. */
    static boolean showsText(View root, String text) {
        // isShown is true only when the view and each of its ancestors are visible, so a label in
        // a hidden page does not count; contentEquals compares the characters whatever
        // CharSequence type getText returns.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        // Depth first: children are searched in index order and the first match ends the walk; a
        // view that neither matches nor is a ViewGroup gives false.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theAlbumShowsTheCameraOfItsFilesAndTheDeviceListKeepsIt() throws Exception {
        registerAndLogIn("album@example.com", "Secret123");
        // Two cameras are bound so the album has two devices to choose from; only the first MAC
        // gets files below.
        HomeJobsTest.bind("00626E00A101", "Porch");
        HomeJobsTest.bind("00626E00A102", "Yard");
        // One picture and one video for the Porch camera, in folders named by its MAC under
        // ActivityStack.dataPath.
        for (String file : new String[] {"Image/00626E00A101/1.jpg", "Video/00626E00A101/2.mp4"}) {
            File f = new File(ActivityStack.dataPath, file);
            // mkdirs returns false for a folder that already exists, so this assertion needs each
            // parent to be new; the two files sit in different folders (Image/… and Video/…), so
            // each call creates one.
            assertTrue(f.getParentFile().mkdirs() && f.createNewFile());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The wait makes sure both cameras are listed before the album is opened.
        waitFor(() -> ActivityStack.activeDevices.size() == 2);
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        // findViewById returns null until the Mine page has been inflated, hence the null check
        // before isShown.
        waitFor(() -> main.findViewById(R.id.ly_camera_roll) != null && main.findViewById(R.id.ly_camera_roll).isShown());
        main.findViewById(R.id.ly_camera_roll).performClick();
        // getNextStartedActivity takes the intent the click started off the shadow's queue; it is
        // checked here and then used to build the album screen.
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(RollActivity.class.getName(), album.getComponent().getClassName());

        // The controller is kept so that the album can be run through pause, stop and destroy at
        // the end.
        org.robolectric.android.controller.ActivityController<RollActivity> opened = Robolectric.buildActivity(RollActivity.class, album).setup().visible();
        RollActivity roll = opened.get();
        // Porch is the camera whose MAC names the file folders; the wait passes once a shown view
        // in the album reads that name.
        waitFor(() -> showsText(roll.getWindow().getDecorView(), "Porch"));
        // Read after the album has loaded: opening it leaves both bound cameras in activeDevices.
        assertEquals(2, ActivityStack.activeDevices.size());
        opened.pause().stop().destroy();
    }

    @Test
    public void whatTheLiveViewRecordsIsInTheAlbumOfItsCamera() {
        // External storage is marked mounted and given 100,000 blocks, all free and available, so
        // the live view finds space when recording starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        registerAndLogIn("recorder@example.com", "Secret123");
        HomeJobsTest.bind("00626E00A301", "Porch");
        // The bound Porch camera's MAC, reachable on the loopback address at port 88, is
        // registered with FosSdkJNI so that the live view can connect to it.
        DiscoveryNode node = new DiscoveryNode();
        node.mac = "00626E00A301";
        node.uid = "ZDV00626E00A301";
        node.ip = "127.0.0.1";
        node.port = 88;
        FosSdkJNI.registerDevice(node);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Waits for the camera's play button on the device list; its click starts the live view
        // read below.
        waitFor(() -> main.findViewById(R.id.imgbtn_cameraplay) != null && main.findViewById(R.id.imgbtn_cameraplay).isShown());
        main.findViewById(R.id.imgbtn_cameraplay).performClick();
        BinocularLiveVideoActivity live = Robolectric.buildActivity(BinocularLiveVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Recording is tried only after the camera reports connected; activeDevices.get(0) is the
        // one camera bound here.
        waitFor(() -> ActivityStack.activeDevices.get(0).getIsConnected());
        live.findViewById(R.id.cb_menu_record).performClick();
        // The recording panel turning visible shows that recording began on the live screen.
        waitFor(() -> live.findViewById(R.id.rl_recording_detail).getVisibility() == View.VISIBLE);
        File videos = new File(CommonUtils.getVideoPath(ActivityStack.activeDevices.get(0)));
        // list() returns null while the folder from getVideoPath does not exist yet, so the null
        // check comes before the length.
        waitFor(() -> videos.list() != null && videos.list().length == 1); // the recording's file is begun

        // The live screen is left as it is, so the album is read with the recording's file as it
        // stands.
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ly_camera_roll) != null && main.findViewById(R.id.ly_camera_roll).isShown());
        main.findViewById(R.id.ly_camera_roll).performClick();
        RollActivity roll = Robolectric.buildActivity(RollActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        View root = roll.getWindow().getDecorView();
        // grid is looked up again on each poll, since it returns null until a grid is shown.
        waitFor(() -> grid(root) != null && grid(root).getCount() == 1);
    }

    /** The shown grid of files under root, null while none. */
    static GridView grid(View root) {
        if (root instanceof GridView && root.isShown()) {
            return (GridView) root;
        }
        // The instanceof check sits in the loop condition, so a plain View ends the loop at once
        // and gives null; otherwise children are searched depth first and the first shown grid
        // wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aTapInTheGridOpensTheBrowserWhichPlaysTheVideoAndWhoseDeleteRemovesIt() throws Exception {
        registerAndLogIn("browse@example.com", "Secret123");
        HomeJobsTest.bind("00626E00A201", "Porch");
        // the Mine tab offers the album when there are videos
        File video = new File(ActivityStack.dataPath, "Video/00626E00A201/1.mp4");
        // Only a video is made, and its parent folder must be new for mkdirs to return true.
        assertTrue(video.getParentFile().mkdirs() && video.createNewFile());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Waits for the single bound camera to be listed.
        waitFor(() -> ActivityStack.activeDevices.size() == 1);
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ly_camera_roll) != null && main.findViewById(R.id.ly_camera_roll).isShown());
        // The clock moves a second before each click that starts a screen, because
        // CommonUtils.isFastClick drops a click within 500 ms of the previous one.
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        main.findViewById(R.id.ly_camera_roll).performClick();
        RollActivity roll = Robolectric.buildActivity(RollActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        View root = roll.getWindow().getDecorView();
        waitFor(() -> grid(root) != null && grid(root).getCount() == 1);
        // performItemClick with a null view, position 0 and id 0 opens the first and only file;
        // the album starts RollBrowserActivity, which is read from the roll's shadow next.
        grid(root).performItemClick(null, 0, 0);

        RollBrowserActivity browser = Robolectric.buildActivity(RollBrowserActivity.class, shadowOf(roll).getNextStartedActivity()).setup().visible().get();
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        browser.findViewById(R.id.iv_roll_video_play).performClick();
        Intent play = shadowOf(browser).getNextStartedActivity();
        // The player is told its file through the current_video extra; File equality compares
        // paths, so this must be the same path as the video made above.
        assertEquals(video, play.getSerializableExtra("current_video"));
        // The player is built from that intent and taken through its whole lifecycle before the
        // delete.
        Robolectric.buildActivity(RollVideoPlayerActivity.class, play).setup().visible().pause().stop().destroy();
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        browser.findViewById(R.id.iv_roll_file_delete).performClick();
        // Delete opens a confirmation dialog, and its delete_ok button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        // The file is gone from disk, not only from the list.
        assertFalse(video.exists());
    }
}
