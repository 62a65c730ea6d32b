package com.zendevo.zendevo.module.setting.alert;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fossdk.sdk.ipc.AudioDetectConfig;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.IOAlarmConfig;
import com.fossdk.sdk.ipc.MotionDetectConfig;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.fossdk.sdk.ipc.TempAlarmConfig;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.Response;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.AlarmPushIntervalDurationActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import command.CameraCommandSender;
import request.AddCameraRequest;
import request.DeviceListRequest;
import standin.CloudServer;

/** The alarm settings hub (AL-01) and the detection screens it opens, on the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlertsJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    private static int run;

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Logs in, binds a camera with these feature bits (CommonUtils.FEATURES), registered on the cloud
     * with record (JSON; none: null), and lists it as the main screen does.
     */
    private static void camera(String record, int... bits) {
        run++;
        ShadowLooper.idleMainLooper(run, TimeUnit.HOURS); // past the last click's guard
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        registerAndLogIn("alerts" + run + "@example.com", "Secret123");
        ProductAllInfo info = new ProductAllInfo();
        for (int bit : bits) {
            info.ability[bit / 32] |= 1 << (bit % 32);
        }
        DiscoveryNode node = new DiscoveryNode();
        node.uid = "ZDVCAMALR000000000" + (10 + run) + "AC1X";
        node.mac = "00626E00CA" + (10 + run);
        node.ip = "192.168.1.22";
        node.port = 88;
        node.name = "Yard";
        FosSdkJNI.registerDevice(node, null, null, info);
        if (record != null) {
            CloudServer.start().registerDevice(node.mac, JsonParser.parseString(record).getAsJsonObject());
        }
        Camera added = new Camera();
        added.setIpcUid(node.uid);
        added.setMacAddr(node.mac);
        added.setDeviceName("Yard");
        added.setUsername("admin");
        added.setPassword("");
        assertEquals(0, send(new AddCameraRequest(added, true)));
        assertEquals(0, send(new DeviceListRequest()));
        ZendevoApplication.getInstance().putCache("global_current_camera", ActivityStack.activeDevices.get(0));
    }

    /** The screen the last click started, built from its intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Settings → alarm row: the hub, once it has asked the camera for each detection's state. */
    private static AlarmDetectionActivity hub() throws ClassNotFoundException {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        settings.findViewById(R.id.ly_alarm_setting).performClick();
        AlarmDetectionActivity hub = next(settings);
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        waitFor(() -> camera.getProductAllInfo() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return hub;
    }

    /** AL-01: with every detection off (rows the camera lacks count as off) the warning shows; the rows open their screens. */
    @Test
    public void theHubWarnsWhenEveryDetectionIsOffAndOpensEachRow() throws Exception {
        camera(null, 232, 82); // sound and human detection
        AlarmDetectionActivity hub = hub();
        assertEquals(View.GONE, hub.findViewById(R.id.ly_face_management).getVisibility()); // no face AI
        View warning = hub.findViewById(R.id.ly_alarm_warning);
        waitFor(() -> warning.getVisibility() == View.VISIBLE);

        hub.findViewById(R.id.ly_sound_detect_area).performClick();
        assertEquals(SoundDetectionActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.ly_human_detect_area).performClick();
        assertEquals(HumanDetectionActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** AL-10: a push interval of 10 min set (on the cloud, or on a camera that keeps its own) is what the hub shows. */
    @Test
    public void thePushIntervalSetIsTheOneTheHubShows() throws Exception {
        for (int[] bits : new int[][] {{}, {42}}) { // devicepushinterval
            camera(null, bits);
            AlarmDetectionActivity hub = hub();
            hub.findViewById(R.id.ly_alarm_push_interval).performClick();
            AlarmPushIntervalDurationActivity interval = next(hub);
            ListView rows = interval.findViewById(R.id.listview);
            rows.performItemClick(rows.getChildAt(3), 3, 3);
            waitFor(interval::isFinishing);

            TextView shown = hub().findViewById(R.id.tv_alarm_push_interval);
            waitFor(() -> ("10 " + hub.getString(R.string.s_minutes)).contentEquals(shown.getText()));
        }
    }

    /**
     * AL-05 rule: the human screen's schedule is the human detection's (its AlertType branch):
     * an empty one is refused with its tip (AL-09), Default puts every day on the camera; the sound
     * screen's siren row opens the linkage schedule.
     */
    @Test
    public void eachDetectionScreenOpensItsOwnSchedule() throws Exception {
        camera(null, 82, 232); // human and sound detection
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        assertEquals(0, camera.login());
        CameraCommandSender.send(camera.getHandlerNO(), 32045, "{\"enable\":1,\"schedule\":[0,0,0,0,0,0,0]}");
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.ly_human_detect_area).performClick();
        HumanDetectionActivity human = next(hub);
        human.findViewById(R.id.rl_hm_schedule).performClick();
        AlertCycleActivity2 schedule = next(human);
        schedule.findViewById(R.id.tv_schedule_clean_ipc).performClick();
        ShadowLooper.idleMainLooper();
        schedule.findViewById(R.id.tv_confirm_ipc).performClick(); // AL-09: an empty schedule is refused with its tip
        assertEquals(schedule.getString(R.string.alarm_off_warning_signal),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_title)).getText().toString());
        ShadowLooper.idleMainLooper();
        schedule.findViewById(R.id.tv_schedule_default_ipc).performClick();
        waitFor(() -> CameraCommandSender.send(camera.getHandlerNO(), 32047, "{}").toString()
                .contains("[281474976710655,281474976710655,281474976710655,281474976710655,281474976710655,281474976710655,281474976710655]"));

        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.ly_sound_detect_area).performClick();
        SoundDetectionActivity sound = next(hub);
        sound.findViewById(R.id.ly_alarm_linkage_schedule).performClick();
        AlertCycleActivity2 siren = next(sound);
        assertEquals(siren.getString(R.string.s_alarm_linkage_schedule_tip),
                ((TextView) siren.findViewById(R.id.navigate_title)).getText().toString());
    }

    /** AL-07: a comfort range 5 °C apart is refused with the tip that says so; 18..26 °C is kept on the camera. */
    @Test
    public void theComfortRangeIsCheckedAndKept() throws Exception {
        camera(null, 245); // temperature detection
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        assertEquals(0, camera.login());
        TempAlarmConfig kept = new TempAlarmConfig();
        kept.lowerLimit = 10;
        kept.topLimit = 30;
        FosSdkJNI.SetTemperatureAlarmConfig(camera.getHandlerNO(), kept);
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.ly_tempe_detect_area).performClick();
        TemperatueDetectionActivity temperature = next(hub);
        temperature.findViewById(R.id.item_sensitivity).performClick();
        AlarmComfortSetActivity comfort = next(temperature);
        EditText lower = comfort.findViewById(R.id.alarm_comfort_lower_limit);
        EditText top = comfort.findViewById(R.id.alarm_comfort_top_limit);
        waitFor(() -> "10".contentEquals(lower.getText()));

        lower.setText("20");
        top.setText("22");
        comfort.findViewById(R.id.ly_navigate_rightsave).performClick();
        TextView tip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(comfort.getString(R.string.temperature_detection_centigrade_verify), tip.getText().toString());
        ShadowLooper.idleMainLooper();
        lower.setText("18");
        top.setText("26");
        comfort.findViewById(R.id.ly_navigate_rightsave).performClick();
        TempAlarmConfig stored = new TempAlarmConfig();
        waitFor(() -> FosSdkJNI.GetTemperatureAlarmConfig(camera.getHandlerNO(), stored) == 0 && stored.topLimit == 26);
        assertEquals(18, stored.lowerLimit);
    }

    /** AL-02, AL-11: motion detection switched on at High, and alarm recordings of 60 s (the screen closes), kept on the camera. */
    @Test
    public void motionDetectionIsOnAtHighWithItsRecordingLength() throws Exception {
        camera(null, 6); // alarm recording length
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.ly_motion_detect_area).performClick();
        IntelligentDetectionActivity motion = next(hub);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MotionDetectConfig kept = new MotionDetectConfig();
        motion.findViewById(R.id.tb_detection).performClick();
        waitFor(() -> FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept) == 0 && kept.enable == 1);
        motion.findViewById(R.id.item_sensitivity).performClick();
        View levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        optionOf(levels, motion.getString(R.string.high)).performClick();
        waitFor(() -> FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept) == 0 && kept.sensitivity == 2);

        motion.findViewById(R.id.item_alarm_recording_duration).performClick();
        AlarmRecordingDurationActivity length = next(motion);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        length.findViewById(R.id.rb_secs_60).performClick();
        waitFor(length::isFinishing);
        Response stored = new Response();
        FosSdkJNI.GetAlarmTimeConfig(camera.getHandlerNO(), stored);
        assertEquals(60, new JSONObject(stored.resp).getInt("recordSecs"));
    }

    /** The shown TextView under view that reads text. */
    private static View optionOf(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = optionOf(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** AL-06, AL-08: sound detection on at High, the IO alarm on at 60 s; each one's schedule Default puts every day on the camera. */
    @Test
    public void soundAndIoDetectionKeepTheirLevelIntervalAndSchedule() throws Exception {
        camera(null, 232, 93); // sound detection, IO alarm
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        AlarmDetectionActivity hub = hub();
        AudioDetectConfig sound = new AudioDetectConfig();
        IOAlarmConfig io = new IOAlarmConfig();
        hub.findViewById(R.id.ly_sound_detect_area).performClick();
        SoundDetectionActivity soundScreen = next(hub);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        soundScreen.findViewById(R.id.tb_detection).performClick();
        waitFor(() -> FosSdkJNI.getAudioDetectConfig(camera.getHandlerNO(), sound) == 0 && sound.enable == 1);
        soundScreen.findViewById(R.id.item_sensitivity).performClick();
        AlertSensitivityActivity level = next(soundScreen);
        level.findViewById(R.id.rl_sensitivity_high).performClick();
        waitFor(level::isFinishing);
        soundScreen.findViewById(R.id.rl_schedule).performClick();
        AlertCycleActivity2 schedule = next(soundScreen);
        schedule.findViewById(R.id.tv_schedule_default_ipc).performClick();
        waitFor(() -> FosSdkJNI.getAudioDetectConfig(camera.getHandlerNO(), sound) == 0 && everyDay(sound.schedule));
        assertEquals(2, sound.sensitivity);

        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.ly_io_detect_area).performClick();
        IODetectionActivity ioScreen = next(hub);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ioScreen.findViewById(R.id.tb_detection).performClick();
        waitFor(() -> FosSdkJNI.GetIOAlarmConfig(camera.getHandlerNO(), io) == 0 && io.enable == 1);
        ioScreen.findViewById(R.id.item_triggered_interval).performClick();
        TriggerIntervalActivity interval = next(ioScreen);
        interval.findViewById(R.id.rb_secs_60).performClick();
        waitFor(interval::isFinishing);
        ioScreen.findViewById(R.id.rl_schedule).performClick();
        AlertCycleActivity2 ioSchedule = next(ioScreen);
        ioSchedule.findViewById(R.id.tv_schedule_default_ipc).performClick();
        waitFor(() -> FosSdkJNI.GetIOAlarmConfig(camera.getHandlerNO(), io) == 0 && everyDay(io.schedule));
        assertEquals(55, io.triggerInterval); // shown as 60 s
    }

    /** Whether a week's schedule holds all 48 half hours of each day. */
    private static boolean everyDay(long[] schedule) {
        for (long day : schedule) {
            if (day != (1L << 48) - 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * FA-09, FA-10 entries: the app's LLM and custom-AI switches, read by the main screen, show the AI
     * words row and the hub's custom-AI row; the camera's registered face AI and cloud store its face
     * and cloud-detection rows (FA-01, FA-07).
     */
    @Test
    public void theAppSwitchesShowTheAiEntries() throws Exception {
        camera("{\"supportFaceAi\": 1, \"supportStore\": 1}");
        JsonObject switches = new JsonObject();
        switches.addProperty("supportLLM", 1);
        switches.addProperty("customAISwitch", 1);
        CloudServer.start().publish("doubleSwitch", switches);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ActivityStack.notificationEnabled && ActivityStack.customAiDetectionEnabled);

        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ly_notification_alert).getVisibility());
        AlarmDetectionActivity hub = hub();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_ai_custom_detection).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ly_face_management).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.item_cloud_intelligent_detection).getVisibility());
    }
}
