/*
 * Covers the alerts tab and its related screens against CloudServer. Most tests register and log
 * in, bind a camera with HomeJobsTest.bind, and post alarms or grants and switches to the cloud.
 * Then they build MainActivity, open the alerts tab and poll with waitFor until CameraPersistence,
 * ActivityStack or the views hold the results. alertsWithTwoAlarms prepares a tab with two stored
 * alarms of one camera, and storedAlarms counts every stored alarm across all days. Further
 * screens are built from the intents the previous screen started, and outcomes are read back from
 * the cloud, from files, from toasts and from the visible text. One test calls the mp4 conversion
 * directly with a callback.
 */
package com.zendevo.zendevo.module.message;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ToggleButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessageVideoDetailDialog;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.module.ai.SearchAiMessagesActivity;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.UserDisturbTimeInfo;
import com.zendevo.zendevo.module.about.GeneralActivity;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.about.ReportDisturbTimeActivity;
import com.zendevo.zendevo.module.main.HomeJobsTest;
import com.zendevo.zendevo.module.main.MessagePushSettingsActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import org.robolectric.RuntimeEnvironment;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.db.CameraPersistence;
import app.util.FileUtils;
import request.ReportDisturbRequest;
import standin.CloudServer;

/** Delete, a picture the camera posted is fetched for the viewer, which the alarm row opens and saves; unpaid and with an LLM grant, a match and none; a clip's playback, do-not-disturb, general push and its switch. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * Runs under the freshStart rule like every test in this class.
     */
    @Test
    public void aPostedPictureIsFetchedAndTheRowOpensTheViewer() throws Exception {
        registerAndLogIn("pictures@example.com", "Secret123");
        HomeJobsTest.bind("00626E00D301", "Gate");
        // A 64x64 RGB image encoded as JPEG by ImageIO provides real picture bytes, which the
        // cloud stores alongside the alarm.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] picture = jpeg.toByteArray();
        JsonObject alarm = new JsonObject();
        alarm.addProperty("title", "Motion at the gate");
        alarm.addProperty("type", 1);
        // mediaSize is set to the picture's exact byte count, with jpg as the media type.
        alarm.addProperty("date", "2026-12-15 08:30:00");
        alarm.addProperty("times", "20261215083000");
        alarm.addProperty("mediaRes", "jpg");
        alarm.addProperty("mediaPre", "0");
        alarm.addProperty("mediaSize", picture.length);
        CloudServer.start().addMessage("00626E00D301", alarm, picture);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        // The expected file name is the alarm's times value followed by a 0 and the jpg extension,
        // inside the camera's alarm directory.
        File file = new File(FileUtils.getAlarmDir("00626E00D301"), "202612150830000.jpg");
        // a row fetches its picture once the tab's subsign has come: one bound before (a layout alone
        // keeps it) is bound again when the tab's list is next refreshed
        waitFor(() -> !TextUtils.isEmpty(Account.getInstance().getSubsign()) && main.findViewById(R.id.lv_alarm) != null
                && ((ExpandableListView) main.findViewById(R.id.lv_alarm)).getExpandableListAdapter() != null);
        ExpandableListView list = main.findViewById(R.id.lv_alarm);
        ((BaseExpandableListAdapter) list.getExpandableListAdapter()).notifyDataSetChanged();
        // The download has finished once the file exists, and its bytes must equal the posted
        // picture exactly.
        waitFor(file::exists);
        assertArrayEquals(picture, Files.readAllBytes(file.toPath()));

        // More than one child means a day header with an alarm row under it, and the last child is
        // the alarm row that gets tapped.
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(list.getChildCount() - 1).performClick();
        // Tapping a picture alarm starts MessagePicDetailActivity, which is then built from that
        // same intent.
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagePicDetailActivity.class.getName(), viewer.getComponent().getClassName());
        // the viewer pages the list's stored pictures, and Download saves the shown one to the gallery
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MessagePicDetailActivity detail = Robolectric.buildActivity(MessagePicDetailActivity.class, viewer).setup().get();
        // The counter reads 1/1 because the list holds a single stored picture.
        waitFor(() -> "1/1".contentEquals(((TextView) detail.findViewById(R.id.photo_count)).getText()));
        // the viewer names the camera the picture came from
        assertEquals(detail.getString(R.string.phto_album_from) + "Gate", ((TextView) detail.findViewById(R.id.come_from_device)).getText().toString());
        // The ly_2 control is tapped to save; the success toast is then read straight away.
        detail.findViewById(R.id.ly_2).performClick();
        assertEquals(detail.getString(R.string.successfully_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidTheAiSearchOpensThePlanPageWithoutAMac() {
        registerAndLogIn("aisearch@example.com", "Secret123");
        HomeJobsTest.bind("00626E00D501", "Yard");
        // The published doubleSwitch with supportLLM set to 1 makes the AI search icon appear, but
        // this account has no LLM grant.
        JsonObject switches = new JsonObject();
        switches.addProperty("supportLLM", 1);
        CloudServer.start().publish("doubleSwitch", switches);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        // The icon is clicked only after it is shown, because the tab lays it out asynchronously.
        waitFor(() -> main.findViewById(R.id.img_alerts_ai_search) != null && main.findViewById(R.id.img_alerts_ai_search).isShown());
        main.findViewById(R.id.img_alerts_ai_search).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("redirectUrl");
        // Without a paid plan the search opens the plan page: the URL carries source
        // PlanPage_PV_19 and no mac parameter. Each assertion prints the URL if it fails.
        assertTrue(url, url.contains("source=PlanPage_PV_19"));
        assertFalse(url, url.contains("mac="));
    }

    /** Two alarms of one camera shown on the alerts tab, once both are stored on the phone. */
    private static ActivityController<MainActivity> alertsWithTwoAlarms(String user, String mac) {
        // Logs in a new user, binds the given camera as Loft and posts two alarms at minutes 10
        // and 20 of the same hour, so both land in one day.
        registerAndLogIn(user, "Secret123");
        HomeJobsTest.bind(mac, "Loft");
        for (String minute : new String[] {"10", "20"}) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("title", "Motion in the loft");
            alarm.addProperty("type", 1);
            alarm.addProperty("date", "2026-12-15 08:" + minute + ":00");
            CloudServer.start().addMessage(mac, alarm);
        }
        // The controller is returned rather than the activity, so a caller can pause and resume
        // MainActivity to trigger another load.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        controller.get().findViewById(R.id.rb_bottom_bar_alerts).performClick();
        // Both alarms must be stored, and the flag must show that the offline messages have
        // loaded, before callers act on the tab.
        waitFor(() -> storedAlarms() == 2 && ActivityStack.offlineMessagesLoaded);
        return controller;
    }

    /**
     * Queries with empty filter lists and sums the alarms of every day group. For example, groups
     * holding 2 and 1 alarms give 3.
     */
    private static int storedAlarms() {
        return CameraPersistence.queryAlarms(new ArrayList<>(), new ArrayList<>(), "").stream()
                .mapToInt(day -> day.getMessageAlarms().size()).sum();
    }

    @Test
    public void deletedAlarmsDoNotReturnAfterASync() {
        ActivityController<MainActivity> controller = alertsWithTwoAlarms("deleter@example.com", "00626E00D201");
        MainActivity main = controller.get();
        ExpandableListView list = main.findViewById(R.id.lv_alarm);
        waitFor(() -> list.getChildCount() > 1);
        // Select mode is opened, img_select marks the alarms, and the delete is confirmed in the
        // dialog. The test then waits until no stored alarm remains.
        main.findViewById(R.id.img_navigate_right_select).performClick();
        waitFor(() -> main.findViewById(R.id.rl_select).isShown());
        main.findViewById(R.id.img_select).performClick();
        waitFor(() -> main.findViewById(R.id.img_select).isSelected());
        main.findViewById(R.id.tv_message_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        waitFor(() -> storedAlarms() == 0);

        // A new alarm is posted after the deletion, and pausing then resuming the activity makes
        // the app load from the cloud again.
        JsonObject later = new JsonObject();
        later.addProperty("title", "Motion at the door");
        later.addProperty("type", 1);
        later.addProperty("date", "2026-12-15 08:40:00");
        CloudServer.start().addMessage("00626E00D201", later);
        controller.pause().resume();
        waitFor(() -> storedAlarms() > 0);
        // Only the new alarm may come back. If the two deleted alarms were fetched again, the size
        // would be 3.
        List<MessageAlarm> kept = CameraPersistence.queryAlarms(new ArrayList<>(), new ArrayList<>(), "").get(0).getMessageAlarms();
        assertEquals(1, kept.size());
        assertEquals("Motion at the door", kept.get(0).getTitle());
    }

    @Test
    public void aDoNotDisturbTimeFrom22To07IsStoredAnd22To22Refused() {
        // The helper is used only to reach a logged-in alerts tab, whose settings icon leads to
        // the push settings and then the do-not-disturb screen.
        MainActivity main = alertsWithTwoAlarms("dnd@example.com", "00626E00D401").get();
        main.findViewById(R.id.img_alerts_setting).performClick();
        MessagePushSettingsActivity push = Robolectric.buildActivity(MessagePushSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        push.findViewById(R.id.rl_disturb_time).performClick();
        ReportDisturbTimeActivity dnd = Robolectric.buildActivity(ReportDisturbTimeActivity.class,
                shadowOf(push).getNextStartedActivity()).setup().get();
        ((ToggleButton) dnd.findViewById(R.id.tb_report_disturb_enable)).setChecked(true);
        ((WheelView) dnd.findViewById(R.id.wv_from)).setCurrentItem(22);
        ((WheelView) dnd.findViewById(R.id.wv_to)).setCurrentItem(22);
        // With start and end both on item 22 the span is empty, so confirming shows the
        // time_is_illegal toast and the screen stays open.
        dnd.findViewById(R.id.bt_report_disturb_confirm).performClick();
        assertEquals(dnd.getString(R.string.time_is_illegal), ShadowToast.getTextOfLatestToast());
        waitFor(() -> !dnd.isFinishing());

        ((WheelView) dnd.findViewById(R.id.wv_to)).setCurrentItem(7);
        // Moving the end wheel to item 7 makes a valid span across midnight, and the screen
        // finishes once it is saved.
        dnd.findViewById(R.id.bt_report_disturb_confirm).performClick();
        waitFor(dnd::isFinishing);
        // The cloud's record must be switched on, and wheel items 22 and 7 must be stored as
        // 22:00:00 and 07:00:00.
        UserDisturbTimeInfo stored = (UserDisturbTimeInfo) HomeJobsTest.result(new ReportDisturbRequest());
        assertTrue(stored.isOpen);
        assertEquals("22:00:00-07:00:00", stored.startTime + "-" + stored.endTime);
    }

    @Test
    public void generalPushListsTheTaggedDevices() {
        // The hasusertag property is registered on the first camera only, before login, so of the
        // two bound cameras only Cellar is expected in the general push list.
        JsonObject tagged = new JsonObject();
        tagged.addProperty("hasusertag", 2);
        CloudServer.start().registerDevice("00626E00D701", tagged);
        registerAndLogIn("tags@example.com", "Secret123");
        HomeJobsTest.bind("00626E00D701", "Cellar");
        HomeJobsTest.bind("00626E00D702", "Loft");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> ActivityStack.activeDevices.size() == 2);
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> main.findViewById(R.id.img_alerts_setting) != null);
        main.findViewById(R.id.img_alerts_setting).performClick();
        MessagePushSettingsActivity push = Robolectric.buildActivity(MessagePushSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        push.findViewById(R.id.rl_push_message).performClick();
        GeneralActivity general = Robolectric.buildActivity(GeneralActivity.class,
                shadowOf(push).getNextStartedActivity()).setup().visible().get();
        // Wait for Cellar to be listed, then check that Loft, which has no tag, is absent.
        waitFor(() -> showsText(general.getWindow().getDecorView(), "Cellar"));
        assertFalse(showsText(general.getWindow().getDecorView(), "Loft"));
        // its switch waits for the camera's answer, then the progress goes
        ListView devices = general.findViewById(R.id.lv_msg_camera);
        ((ViewGroup) devices.getChildAt(0)).getChildAt(1).performClick();
        // Straight after the tap the latest dialog must be a showing LoadingDialog, and the wait
        // ends when it closes after the camera answers.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof LoadingDialog && progress.isShowing());
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void aClipAlarmsDetailOpensTheCamerasPlayback() {
        registerAndLogIn("clips@example.com", "Secret123");
        HomeJobsTest.bind("00626E00D601", "Drive");
        // A twelve-byte clip is posted with mp4 as its media type and its length as the size.
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        JsonObject alarm = new JsonObject();
        alarm.addProperty("title", "Motion on the drive");
        alarm.addProperty("type", 1);
        alarm.addProperty("date", "2026-12-15 08:30:00");
        alarm.addProperty("times", "20261215083000");
        alarm.addProperty("mediaRes", "mp4");
        alarm.addProperty("mediaPre", "0");
        alarm.addProperty("mediaSize", clip.length);
        CloudServer.start().addMessage("00626E00D601", alarm, clip);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        // The row is tapped only after both the list view exists and the single alarm is stored.
        waitFor(() -> main.findViewById(R.id.lv_alarm) != null && storedAlarms() == 1);
        ExpandableListView list = main.findViewById(R.id.lv_alarm);
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(list.getChildCount() - 1).performClick();
        // Tapping a clip alarm opens AlarmMessageVideoDetailDialog asynchronously, and its
        // see-video control starts the playback screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlarmMessageVideoDetailDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.lv_see_video).performClick();
        // The playback screen is started asynchronously, so the test peeks until an intent is
        // there and then consumes it for the check.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PlaybackManageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** With a cloud recording grant the operator gave, an alarm's clip plays in its detail and Download saves it. */
    @Test
    public void withACloudGrantAnAlarmsClipPlaysAndIsDownloaded() throws Exception {
        registerAndLogIn("paidclips@example.com", "Secret123");
        HomeJobsTest.bind("00626E00D602", "Drive");
        // An active cloudRecordServiceList grant in the COM zone for this camera is what lets the
        // clip play inside the detail dialog.
        JsonObject active = new JsonObject();
        active.addProperty("_grantStatus", "active");
        CloudServer.start().addGrant("00626E00D602", "cloudRecordServiceList", "COM", active);
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        JsonObject alarm = new JsonObject();
        alarm.addProperty("title", "Motion on the drive");
        alarm.addProperty("type", 1);
        alarm.addProperty("date", "2026-12-15 08:30:00");
        alarm.addProperty("times", "20261215083000");
        alarm.addProperty("mediaRes", "mp4");
        alarm.addProperty("mediaPre", "0");
        alarm.addProperty("mediaSize", clip.length);
        // The alarm's video section gives a start and end ten apart, 1797323410 minus 1797323400.
        JsonObject video = new JsonObject();
        video.addProperty("startTime", 1797323400L);
        video.addProperty("endTime", 1797323410L);
        alarm.add("video", video);
        CloudServer.start().addMessage("00626E00D602", alarm, clip);
        // External storage is mounted, and StatFs for it reports 100000 blocks in total, free and
        // available, so a free-space check sees room for the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> main.findViewById(R.id.lv_alarm) != null && storedAlarms() == 1);
        ExpandableListView list = main.findViewById(R.id.lv_alarm);
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlarmMessageVideoDetailDialog);
        VideoView player = ShadowDialog.getLatestDialog().findViewById(R.id.videoView);
        // The player's URI is set asynchronously. Opening it as a URL must return the clip's bytes
        // exactly.
        waitFor(() -> shadowOf(player).getVideoURIString() != null);
        try (InputStream played = new URL(shadowOf(player).getVideoURIString()).openStream()) {
            assertArrayEquals(clip, played.readAllBytes());
        }
        // Downloading from the dialog ends with the successfully_saved toast, which the test polls
        // for.
        ShadowDialog.getLatestDialog().findViewById(R.id.lv_download_video).performClick();
        waitFor(() -> main.getString(R.string.successfully_saved).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A downloaded stream that cannot be made into an mp4 is reported as failed, so its file is kept and nothing is saved. */
    @Test
    public void aStreamThatCannotBeMadeIntoAnMp4IsReportedAsFailed() {
        // Both paths point to files that do not exist in the cache directory, so the conversion
        // has no input stream to work from.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // A one-element array lets the anonymous callback record its outcome, since a lambda or
        // inner class can only capture effectively final locals.
        String[] outcome = new String[1];
        new FosSDKMethodImpl().transformTsToMp4(new File(dir, "missing.ts").getPath(), new File(dir, "missing.mp4").getPath(), 1, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                outcome[0] = "converted";
            }

            @Override
            public void onFailure() {
                // onFailure and onError both record failed, so either way of reporting the failure
                // passes. Only onSuccess would record converted.
                outcome[0] = "failed";
            }

            @Override
            public void onError(Object device, int code) {
                outcome[0] = "failed";
            }
        });
        // The callback may come back on another thread or a later looper pass, so the test waits
        // for any outcome before checking that it is failed.
        waitFor(() -> outcome[0] != null);
        assertEquals("failed", outcome[0]);
    }

    @Test
    public void withAnLlmGrantTheAiSearchFindsTheParcelAlarm() {
        registerAndLogIn("aiparcel@example.com", "Secret123");
        HomeJobsTest.bind("00626E00D801", "Porch");
        JsonObject terms = new JsonObject();
        // An active LLM grant under richMediaServiceList, together with the supportLLM switch,
        // makes the icon open the search screen instead of the plan page.
        terms.addProperty("_permissionCode", "LLM");
        terms.addProperty("_grantStatus", "active");
        CloudServer.start().addGrant("00626E00D801", "richMediaServiceList", "COM", terms);
        JsonObject switches = new JsonObject();
        switches.addProperty("supportLLM", 1);
        CloudServer.start().publish("doubleSwitch", switches);
        // Each entry gives an alarm title, its single label and its mediaId. Searching parcel
        // should match only the first entry.
        String[][] seen = {{"A parcel at the door", "parcel", "M81"}, {"A cat in the yard", "cat", "M82"}};
        for (String[] what : seen) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("title", what[0]);
            alarm.addProperty("type", 60);
            alarm.addProperty("date", "2026-12-15 08:30:00");
            alarm.addProperty("mediaId", what[2]);
            alarm.add("labels", new JsonArray());
            alarm.getAsJsonArray("labels").add(what[1]);
            CloudServer.start().addMessage("00626E00D801", alarm);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        // The icon is clicked once both alarms are stored, the grant is on the loaded device and
        // the icon is shown.
        waitFor(() -> storedAlarms() == 2 && ActivityStack.activeDevices.get(0).getActiveGrant() != null
                && main.findViewById(R.id.img_alerts_ai_search).isShown());
        main.findViewById(R.id.img_alerts_ai_search).performClick();
        SearchAiMessagesActivity search = Robolectric.buildActivity(SearchAiMessagesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        ((EditText) search.findViewById(R.id.nav_etsearch)).setText("parcel");
        // The search for parcel must show the parcel alarm's title and not the cat alarm's.
        search.findViewById(R.id.nav_search).performClick();
        waitFor(() -> showsText(search.getWindow().getDecorView(), "A parcel at the door"));
        assertFalse(showsText(search.getWindow().getDecorView(), "A cat in the yard"));
        // a search without a match says so and hides the earlier rows
        ((EditText) search.findViewById(R.id.nav_etsearch)).setText("dog");
        search.findViewById(R.id.nav_search).performClick();
        // The no-results message is read from the screen's own string resources, and the parcel
        // row must be gone once it is shown.
        waitFor(() -> showsText(search.getWindow().getDecorView(), search.getString(R.string.s_no_search_results)));
        assertFalse(showsText(search.getWindow().getDecorView(), "A parcel at the door"));
    }
}
