package com.zendevo.zendevo.module.setting.alert;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fossdk.sdk.ipc.AudioDetectConfig;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.HumidityAlarmConfig;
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
import com.zendevo.zendevo.common.userwidget.CropImageView;
import com.zendevo.zendevo.common.userwidget.CrossLineDetectionView;
import com.zendevo.zendevo.common.userwidget.DoorbellCropImageView;
import com.zendevo.zendevo.entity.MoreSetingDeviceEntry;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomAI;
import com.zendevo.zendevo.entity.CustomAITag;
import com.zendevo.zendevo.entity.PromptWord;
import com.zendevo.zendevo.module.ai.AiNotificationActivity;
import com.zendevo.zendevo.entity.SmartSwitch;
import com.zendevo.zendevo.module.face.FaceDetectView;
import com.zendevo.zendevo.module.face.FaceDetectionActivity;
import com.zendevo.zendevo.module.face.FaceFamilyMemberActivity;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.face.FamilyMemberDeleteActivity;
import com.zendevo.zendevo.module.face.HumanDetecteActivity;
import com.zendevo.zendevo.module.face.StrangersActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.AlarmAreaSettingActivity;
import com.zendevo.zendevo.module.setting.AlarmBinocularAreaSettingActivity;
import com.zendevo.zendevo.module.setting.AlarmTwoAreaSettingActivity;
import com.zendevo.zendevo.module.setting.DoorbellAlarmAreaSettingActivity;
import com.zendevo.zendevo.module.setting.AlarmPushIntervalDurationActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.CrossLineDetectionActivity;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.zendevo.zendevo.module.setting.RadarDetectionDirectionActivity;
import com.zendevo.zendevo.module.setting.RadarTrackingSetingActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import command.CameraCommandSender;
import request.AddCameraRequest;
import app.util.AiLabelManager;
import app.db.CameraPersistence;
import request.BaseRequest;
import request.CloudGrantRequest;
import request.CustomAIRequest;
import request.DeviceListRequest;
import request.GetPromptWordsRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.GetSmartSwitchRequest;
import request.QueryBaseFaceRequest;
import standin.CloudServer;

/** The alarm settings hub and the detection, face and AI screens it opens, on the camera and cloud stand-ins. */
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

    /** The hub's motion detection screen, once it has read the camera's motion config (a switch before that is lost). */
    private static IntelligentDetectionActivity motionScreen() throws ClassNotFoundException {
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.ly_motion_detect_area).performClick();
        IntelligentDetectionActivity motion = next(hub);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> !motion.connectionProgress.isShowing());
        return motion;
    }

    /**
     * the camera row's more dialog opens the hub ("Smart detection"); with every detection off (rows the camera
     * lacks count as off) the warning shows; the rows open their screens, the help its tip sheet.
     */
    @Test
    public void theHubWarnsWhenEveryDetectionIsOffAndOpensEachRow() throws Exception {
        camera(null, 232, 82); // sound and human detection
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.ly_camera_more_setting) != null);
        main.findViewById(R.id.ly_camera_more_setting).performClick();
        GridView menu = ShadowDialog.getLatestDialog().findViewById(R.id.gv_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MoreSetingDeviceEntry) menu.getAdapter().getItem(i)).getTv_name() == R.string.s_smart_detection) {
                menu.performItemClick(null, i, i);
            }
        }
        AlarmDetectionActivity hub = next(main);
        View warning = hub.findViewById(R.id.ly_alarm_warning);
        waitFor(() -> warning.getVisibility() == View.VISIBLE); // logged in, each detection read
        assertEquals(View.GONE, hub.findViewById(R.id.ly_face_management).getVisibility()); // no face AI

        hub.findViewById(R.id.ly_sound_detect_area).performClick();
        assertEquals(SoundDetectionActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.ly_human_detect_area).performClick();
        assertEquals(HumanDetectionActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.alarm_settings_help_local).performClick(); // the tip sheet
        assertTrue(AppTestSupport.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.s_what_is_on_device_detection)));
    }

    /** A push interval of 10 min set (on the cloud, or on a camera that keeps its own) is what the hub shows. */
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
     * rule: the human screen's schedule is the human detection's (its AlertType branch):
     * an empty one is refused with its tip, Default puts every day on the camera and reopens 'All day'; the sound
     * screen's siren row opens the linkage schedule, whose Default links the siren every day.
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
        schedule.findViewById(R.id.tv_confirm_ipc).performClick(); // an empty schedule is refused with its tip
        assertEquals(schedule.getString(R.string.alarm_off_warning_signal),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_title)).getText().toString());
        ShadowLooper.idleMainLooper();
        schedule.findViewById(R.id.tv_schedule_default_ipc).performClick();
        waitFor(() -> CameraCommandSender.send(camera.getHandlerNO(), 32047, "{}").toString()
                .contains("[281474976710655,281474976710655,281474976710655,281474976710655,281474976710655,281474976710655,281474976710655]"));
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.ly_human_detect_area).performClick(); // reopened, the human screen shows 'All day'
        TextView days = ((Activity) next(hub)).findViewById(R.id.tv_schedule_time);
        waitFor(() -> hub.getString(R.string.schedule_all_day).contentEquals(days.getText()));

        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.ly_sound_detect_area).performClick();
        SoundDetectionActivity sound = next(hub);
        sound.findViewById(R.id.ly_alarm_linkage_schedule).performClick();
        AlertCycleActivity2 siren = next(sound);
        assertEquals(siren.getString(R.string.s_alarm_linkage_schedule_tip),
                ((TextView) siren.findViewById(R.id.navigate_title)).getText().toString());
        siren.findViewById(R.id.tv_schedule_default_ipc).performClick(); // Default: the siren linked every day
        AudioDetectConfig audio = new AudioDetectConfig();
        waitFor(() -> FosSdkJNI.getAudioDetectConfig(camera.getHandlerNO(), audio) == 0 && everyDay(audio.sirenAlarmSchedule));
    }

    /**
     * human detection switched on; its advanced screen shows the camera's sensitivity of 50, one up (51) and
     * the horizontal install angle are kept; its trigger interval of 60 s (the HUMAN branch) is kept as 60.
     */
    @Test
    public void humanDetectionIsOnWithItsLevelAngleAndInterval() throws Exception {
        camera(null, 82); // human detection
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        assertEquals(0, camera.login());
        CameraCommandSender.send(camera.getHandlerNO(), 32045, "{\"enable\":0,\"sensitivity\":50,\"cameraAngle\":0}");
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.ly_human_detect_area).performClick();
        HumanDetectionActivity human = next(hub);
        TextView interval = human.findViewById(R.id.tv_triggered_interval);
        waitFor(() -> interval.getText().length() > 0); // the camera's config is shown
        human.findViewById(R.id.tb_detection).performClick();
        waitFor(() -> CameraCommandSender.send(camera.getHandlerNO(), 32047, "{}").optInt("enable") == 1);
        human.findViewById(R.id.ly_advanced_setting).performClick();
        HumanDetecionAdvanceActivity advanced = next(human);
        assertEquals(50, ((SeekBar) advanced.findViewById(R.id.sb_sensitivity)).getProgress());
        advanced.findViewById(R.id.iv_add).performClick();
        waitFor(() -> CameraCommandSender.send(camera.getHandlerNO(), 32047, "{}").optInt("sensitivity") == 51);
        ShadowLooper.idleMainLooper();
        advanced.findViewById(R.id.rb_install_horizontal).performClick();
        waitFor(() -> CameraCommandSender.send(camera.getHandlerNO(), 32047, "{}").optInt("cameraAngle") == 1);

        ShadowLooper.idleMainLooper();
        human.findViewById(R.id.item_hm_triggered_interval).performClick();
        TriggerIntervalActivity trigger = next(human);
        trigger.findViewById(R.id.rb_secs_60).performClick();
        waitFor(trigger::isFinishing);
        assertEquals(60, CameraCommandSender.send(camera.getHandlerNO(), 32047, "{}").optInt("triggerInterval"));
    }

    /** Temperature detection switched on; a comfort range 2 °C apart is refused with the tip that says so; 18..26 °C is kept on the camera, and likewise 35..65 %; each schedule Default → all days. */
    @Test
    public void theComfortRangeIsCheckedAndKept() throws Exception {
        camera(null, 245, 87); // temperature and humidity detection
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        assertEquals(0, camera.login());
        TempAlarmConfig kept = new TempAlarmConfig();
        kept.lowerLimit = 10;
        kept.topLimit = 30;
        FosSdkJNI.SetTemperatureAlarmConfig(camera.getHandlerNO(), kept);
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.ly_tempe_detect_area).performClick();
        TemperatueDetectionActivity temperature = next(hub);
        TempAlarmConfig stored = new TempAlarmConfig();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> !temperature.connectionProgress.isShowing()); // read (and, without a schedule, switched off)
        temperature.findViewById(R.id.tb_detection).performClick();
        waitFor(() -> FosSdkJNI.GetTemperatureAlarmConfig(camera.getHandlerNO(), stored) == 0 && stored.enable == 1);
        ShadowLooper.idleMainLooper();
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
        waitFor(() -> FosSdkJNI.GetTemperatureAlarmConfig(camera.getHandlerNO(), stored) == 0 && stored.topLimit == 26);
        assertEquals(18, stored.lowerLimit);

        ShadowLooper.idleMainLooper(); // humidity: 40..42 % is refused with its tip, 35..65 % kept
        hub.findViewById(R.id.ly_humility_detect_area).performClick();
        HumidityDetectionActivity humidity = next(hub);
        humidity.findViewById(R.id.item_sensitivity).performClick();
        AlarmComfortSetActivity range = next(humidity);
        EditText low = range.findViewById(R.id.alarm_comfort_lower_limit);
        EditText high = range.findViewById(R.id.alarm_comfort_top_limit);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        low.setText("40");
        high.setText("42");
        range.findViewById(R.id.ly_navigate_rightsave).performClick();
        TextView humidityTip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(range.getString(R.string.humidity_detection_comfortable_verify), humidityTip.getText().toString());
        ShadowLooper.idleMainLooper();
        low.setText("35");
        high.setText("65");
        range.findViewById(R.id.ly_navigate_rightsave).performClick();
        HumidityAlarmConfig comfortable = new HumidityAlarmConfig();
        waitFor(() -> FosSdkJNI.GetHumidityAlarmConfig(camera.getHandlerNO(), comfortable) == 0 && comfortable.topLimit == 65);
        assertEquals(35, comfortable.lowerLimit);

        ShadowLooper.idleMainLooper(); // each one's schedule: Default puts every day on the camera
        humidity.findViewById(R.id.rl_schedule).performClick();
        next(humidity).findViewById(R.id.tv_schedule_default_ipc).performClick();
        waitFor(() -> FosSdkJNI.GetHumidityAlarmConfig(camera.getHandlerNO(), comfortable) == 0 && everyDay(comfortable.schedule));
        ShadowLooper.idleMainLooper();
        temperature.findViewById(R.id.rl_schedule).performClick();
        next(temperature).findViewById(R.id.tv_schedule_default_ipc).performClick();
        waitFor(() -> FosSdkJNI.GetTemperatureAlarmConfig(camera.getHandlerNO(), stored) == 0 && everyDay(stored.schedule));
    }

    /** Motion detection switched on at High with a 60 s trigger interval and the siren linked every day, and alarm recordings of 60 s (the screen closes), kept on the camera. */
    @Test
    public void motionDetectionIsOnAtHighWithItsRecordingLength() throws Exception {
        camera(null, 6, 4, 5); // alarm recording length, alarm (siren) linkage and its schedule
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        assertEquals(0, camera.login());
        MotionDetectConfig kept = new MotionDetectConfig();
        FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept);
        Arrays.fill(kept.schedule, (1L << 48) - 1); // off, every day (the screen turns off a camera without a schedule)
        FosSdkJNI.SetMotionDetectConfig(camera.getHandlerNO(), kept);
        IntelligentDetectionActivity motion = motionScreen();
        motion.findViewById(R.id.tb_detection).performClick();
        waitFor(() -> FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept) == 0 && kept.enable == 1);
        motion.findViewById(R.id.item_sensitivity).performClick();
        View levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(levels, motion.getString(R.string.high)).performClick();
        waitFor(() -> FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept) == 0 && kept.sensitivity == 2);
        ShadowLooper.idleMainLooper(); // a trigger interval of 60 s
        motion.findViewById(R.id.item_triggered_interval).performClick();
        View intervals = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(intervals, motion.getString(R.string.secs_60)).performClick();
        waitFor(() -> FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept) == 0 && kept.triggerInterval == 55);
        ShadowLooper.idleMainLooper(); // the siren linked, on every day of its own schedule
        motion.findViewById(R.id.tb_alarm_linkage).performClick();
        waitFor(() -> FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept) == 0 && (kept.linkage & 1) == 1);
        String none = motion.getString(R.string.schedule_none); // the siren's schedule row shows it, with its value
        waitFor(() -> showsText(motion.findViewById(R.id.ly_alarm_linkage_schedule), none));
        motion.findViewById(R.id.ly_alarm_linkage_schedule).performClick();
        next(motion).findViewById(R.id.tv_schedule_default_ipc).performClick();
        waitFor(() -> FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept) == 0 && everyDay(kept.sirenAlarmSchedule));

        motion.findViewById(R.id.item_alarm_recording_duration).performClick();
        AlarmRecordingDurationActivity length = next(motion);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        length.findViewById(R.id.rb_secs_60).performClick();
        waitFor(length::isFinishing);
        Response stored = new Response();
        FosSdkJNI.GetAlarmTimeConfig(camera.getHandlerNO(), stored);
        assertEquals(60, new JSONObject(stored.resp).getInt("recordSecs"));
    }

    /** The siren is offered in the motion panel only; motion turned off hides it and its schedule, and the camera keeps its siren linked. */
    @Test
    public void motionTurnedOffHidesTheSirenAndKeepsItLinked() throws Exception {
        camera(null, 4, 5); // alarm (siren) linkage and its schedule
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        assertEquals(0, camera.login());
        MotionDetectConfig kept = new MotionDetectConfig();
        FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept);
        Arrays.fill(kept.schedule, (1L << 48) - 1);
        kept.enable = 1;
        kept.linkage |= 1; // motion on, the siren linked
        FosSdkJNI.SetMotionDetectConfig(camera.getHandlerNO(), kept);
        IntelligentDetectionActivity motion = motionScreen();
        waitFor(() -> motion.findViewById(R.id.ly_alarm_linkage_schedule).isShown());
        assertTrue(((Checkable) motion.findViewById(R.id.tb_alarm_linkage)).isChecked());
        motion.findViewById(R.id.tb_detection).performClick();
        waitFor(() -> FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept) == 0 && kept.enable == 0);
        waitFor(() -> !motion.findViewById(R.id.ll_alert_setting).isShown());
        assertFalse(motion.findViewById(R.id.tb_alarm_linkage).isShown());
        assertFalse(motion.findViewById(R.id.ly_alarm_linkage_schedule).isShown());
        assertEquals(1, kept.linkage & 1);
    }

    /** Dynamic: a camera that records until the alarm ends offers it beside a fixed length; each choice is kept on the camera. */
    @Test
    public void alarmRecordingUntilTheAlarmEndsIsKept() throws Exception {
        camera(null, 6, 147, 54); // alarm recording length, multiple areas, dynamic recording length
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        IntelligentDetectionActivity motion = motionScreen();
        motion.findViewById(R.id.item_alarm_recording_duration).performClick();
        AlarmDynamicRecordDurationActivity length = next(motion);
        waitFor(() -> !length.connectionProgress.isShowing());
        Response stored = new Response();
        for (int secs : new int[] {10, 0}) {
            length.findViewById(secs == 0 ? R.id.rb_alarm_record_duration_dynamic : R.id.rb_alarm_record_duration_fix).performClick();
            waitFor(() -> FosSdkJNI.GetAlarmTimeConfig(camera.getHandlerNO(), stored) == 0 && stored.resp != null
                    && stored.resp.matches("(?s).*\"recordSecs\": ?" + secs + "\\b.*"));
            ShadowLooper.idleMainLooper();
        }
    }

    /** The motion screen's detection area, all of the picture, and its two-way cross line are kept on the camera. */
    @Test
    public void theDetectionAreaAndCrossLineAreKept() throws Exception {
        camera(null, 40); // the device's own AI detections
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.ly_motion_detect_area).performClick();
        IntelligentDetectionActivity motion = next(hub);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        motion.findViewById(R.id.ly_specify_detect_area).performClick();
        ActivityController<AlarmAreaSettingActivity> areaScreen = Robolectric.buildActivity(AlarmAreaSettingActivity.class,
                shadowOf(motion).getNextStartedActivity()).setup();
        AlarmAreaSettingActivity area = areaScreen.get();
        CropImageView frame = area.findViewById(R.id.cropImageView);
        waitFor(frame::isCropEnabled); // the camera's first frame is shown and its area read
        area.findViewById(R.id.btn_all_area).performClick();
        ShadowLooper.idleMainLooper(); // the click guard lets the next click through
        area.findViewById(R.id.btn_navigate_left).performClick();
        MotionDetectConfig kept = new MotionDetectConfig();
        waitFor(() -> FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept) == 0 && kept.area_array[9] == 1023);
        assertEquals(1023, kept.area_array[0]);
        waitFor(area::isFinishing);
        areaScreen.pause(); // the closed screen stops its video

        ShadowLooper.idleMainLooper();
        motion.findViewById(R.id.tb_device_local_ai_crossBorderDetection).performClick();
        View crossLine = motion.findViewById(R.id.rl_device_local_ai_crossBorderDetection);
        assertEquals(View.VISIBLE, crossLine.getVisibility());
        ShadowLooper.idleMainLooper();
        crossLine.performClick();
        CrossLineDetectionActivity line = next(motion);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        line.findViewById(R.id.ll_crossing_two_way).performClick();
        ShadowLooper.idleMainLooper();
        line.findViewById(R.id.save_area).performClick();
        waitFor(line::isFinishing);
        assertEquals(2, CameraCommandSender.send(camera.getHandlerNO(), 32117, "{}").getInt("direction"));
    }

    /** The cross line editor, from the motion screen, showing the camera's line set across the middle. */
    private static CrossLineDetectionActivity crossLineAcrossTheMiddle(Camera camera) throws Exception {
        assertEquals(0, camera.login());
        CameraCommandSender.send(camera.getHandlerNO(), 32115, "{\"x0\":1000,\"y0\":5000,\"x1\":9000,\"y1\":5000,\"direction\":2}");
        IntelligentDetectionActivity motion = motionScreen();
        motion.findViewById(R.id.tb_device_local_ai_crossBorderDetection).performClick();
        ShadowLooper.idleMainLooper();
        motion.findViewById(R.id.rl_device_local_ai_crossBorderDetection).performClick();
        CrossLineDetectionActivity line = next(motion);
        CrossLineDetectionView view = line.findViewById(R.id.crossLine_view);
        waitFor(() -> view.getPoint1().x > 0); // the camera's line is shown
        return line;
    }

    /** A cross line dragged, then saved from the prompt that leaving brings, is kept where it was dragged. */
    @Test
    public void aCrossLineDraggedAndSavedWhenLeavingIsKept() throws Exception {
        camera(null, 40); // the device's own AI detections
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        CrossLineDetectionActivity line = crossLineAcrossTheMiddle(camera);
        CrossLineDetectionView view = line.findViewById(R.id.crossLine_view);
        Point a = view.getPoint1();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, a.x + (action == MotionEvent.ACTION_DOWN ? 0 : 40), a.y, 0));
        }
        line.findViewById(R.id.btn_navigate_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        waitFor(line::isFinishing);
        assertTrue(CameraCommandSender.send(camera.getHandlerNO(), 32117, "{}").getInt("x0") > 1000);
    }

    /** A cross line the camera does not take ends the wait and keeps the editor open. */
    @Test
    public void aCrossLineTheCameraRefusesEndsTheWait() throws Exception {
        camera(null, 40); // the device's own AI detections
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        CrossLineDetectionActivity line = crossLineAcrossTheMiddle(camera);
        FosSdkJNI.Logout(camera.getHandlerNO());
        line.findViewById(R.id.save_area).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(line.isFinishing());
    }

    /** Binocular: the two-lens camera's area editor reads the camera's areas once its first frame shows, and its loading ends. */
    @Test
    public void theBinocularAreaEditorLoadsTheCamerasAreas() throws Exception {
        camera(null, 18); // binocular
        IntelligentDetectionActivity motion = motionScreen();
        motion.findViewById(R.id.ly_specify_detect_area).performClick();
        AlarmBinocularAreaSettingActivity area = next(motion);
        waitFor(() -> area.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
    }

    /** Doorbell: a fresh doorbell's editor shows its first area; Add puts a second apart from it, Delete takes that away; the first is kept. */
    @Test
    public void aDoorbellsSecondAreaIsAddedApartAndDeleted() throws Exception {
        camera(null, 44); // doorbell
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        IntelligentDetectionActivity motion = motionScreen();
        motion.findViewById(R.id.ly_specify_detect_area).performClick();
        DoorbellAlarmAreaSettingActivity area = next(motion);
        waitFor(() -> area.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        DoorbellCropImageView areas = area.findViewById(R.id.cropImageView);
        area.findViewById(R.id.add_area).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!areas.getFrameRect2().isEmpty() && !RectF.intersects(areas.getFrameRect1(), areas.getFrameRect2()));
        area.findViewById(R.id.delete_area).performClick();
        ShadowLooper.idleMainLooper();
        area.findViewById(R.id.save_area).performClick();
        waitFor(() -> FosSdkJNI.doCGI(camera.getHandlerNO(), "cmd=getPolygonAreaConfig").contains("<X8>"));
        String kept = FosSdkJNI.doCGI(camera.getHandlerNO(), "cmd=getPolygonAreaConfig");
        assertTrue(kept, !kept.contains("<X0>-1</X0>") && kept.contains("<X8>-1</X8>"));
    }

    /** On a camera with two detection areas (its first kept on the camera) and no red/blue lights, a second area added is kept beside the first. */
    @Test
    public void aSecondDetectionAreaIsKept() throws Exception {
        camera(null, 147); // multiple areas
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        assertEquals(0, camera.login());
        MotionDetectConfig kept = new MotionDetectConfig();
        FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept);
        Arrays.fill(kept.schedule, (1L << 48) - 1);
        kept.area_object = new MotionDetectConfig.AreaInfo[] {new MotionDetectConfig.AreaInfo(), new MotionDetectConfig.AreaInfo()};
        kept.area_object[0].width = kept.area_object[0].height = 5000;
        kept.area_object[0].enable = 1;
        FosSdkJNI.SetMotionDetectConfig(camera.getHandlerNO(), kept);
        IntelligentDetectionActivity motion = motionScreen();
        assertFalse(motion.findViewById(R.id.tb_red_blue_lights_linkage).isShown()); // no red/blue lights
        motion.findViewById(R.id.ly_specify_detect_area).performClick();
        ActivityController<AlarmTwoAreaSettingActivity> areaScreen = Robolectric.buildActivity(AlarmTwoAreaSettingActivity.class,
                shadowOf(motion).getNextStartedActivity()).setup();
        AlarmTwoAreaSettingActivity areas = areaScreen.get();
        CropImageView frame = areas.findViewById(R.id.cropImageView);
        waitFor(frame::isCropEnabled); // the camera's areas are read
        assertFalse(areas.findViewById(R.id.ly_navigate_rightsave).isShown()); // it saves with its own button
        areas.findViewById(R.id.add_area).performClick();
        ShadowLooper.idleMainLooper();
        areas.findViewById(R.id.save_area).performClick();
        waitFor(areas::isFinishing);
        areaScreen.pause(); // the closed screen stops its video
        FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept);
        assertEquals(Arrays.asList(1, 5000, 1), Arrays.asList(kept.area_object[0].enable, kept.area_object[0].width, kept.area_object[1].enable));
    }

    /** On a camera holding a recorded tone, the hub's alarm sound row selects the custom tone: kept on the camera, shown on the hub. */
    @Test
    public void theCustomAlarmToneIsKeptAndShownOnTheHub() throws Exception {
        camera(null, 7); // alarm tone
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        assertEquals(0, camera.login());
        FosSdkJNI.doCGI(camera.getHandlerNO(), "cmd=setAlarmTone&AlarmToneType=0&CustomAlarm=1"); // a tone recorded on the camera
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.ly_alarm_sound).performClick();
        Activity sound = next(hub);
        waitFor(() -> sound.findViewById(R.id.sl_message_setting_custom).getVisibility() == View.VISIBLE);
        sound.findViewById(R.id.rl_message_setting_custom).performClick();
        waitFor(() -> FosSdkJNI.doCGI(camera.getHandlerNO(), "cmd=getAlarmTone").contains("<AlarmToneType>1</AlarmToneType>"));
        TextView label = hub().findViewById(R.id.tv_alarm_sound);
        waitFor(() -> hub.getString(R.string.alarm_sound_custom_alarm_sound).contentEquals(label.getText()));
    }

    /** From the settings' radar row, radar on at 3 m on both sides and the fresh camera's tracking period (none) set to Default (every day), kept on the camera. */
    @Test
    public void radarTrackingIsKept() throws Exception {
        camera(null, 198, 199, 200, 201, 255); // radar, its sides and range, radar tracking, tracking period
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        assertEquals(0, camera.login());
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        settings.findViewById(R.id.ly_radar_tracking).performClick();
        RadarTrackingSetingActivity radar = next(settings);
        waitFor(() -> camera.getHumanTrackingRadarSchedule() != null);
        radar.findViewById(R.id.tb_radar).performClick();
        waitFor(() -> CameraCommandSender.send(camera.getHandlerNO(), 32125, "{}").optInt("enable") == 1);
        radar.findViewById(R.id.ll_radar_detection_sensitive).performClick();
        View ranges = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(ranges, radar.getString(R.string.s_rices, "3")).performClick();
        waitFor(() -> CameraCommandSender.send(camera.getHandlerNO(), 32129, "{}").optInt("sensitive") == 1);

        radar.findViewById(R.id.ll_radar_detection_direction).performClick();
        RadarDetectionDirectionActivity sides = next(radar);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sides.findViewById(R.id.chk_radar_left).performClick();
        waitFor(() -> CameraCommandSender.send(camera.getHandlerNO(), 32125, "{}").optInt("left") == 1);
        sides.findViewById(R.id.chk_radar_right).performClick();
        waitFor(() -> CameraCommandSender.send(camera.getHandlerNO(), 32125, "{}").optInt("right") == 1);

        radar.findViewById(R.id.rl_tracking_period).performClick();
        AlertCycleActivity2 period = next(radar);
        period.findViewById(R.id.tv_schedule_default_ipc).performClick();
        waitFor(() -> CameraCommandSender.send(camera.getHandlerNO(), 32135, "{}").toString().contains(
                "[281474976710655,281474976710655,281474976710655,281474976710655,281474976710655,281474976710655,281474976710655]"));
    }

    /** Sound detection on at High, the IO alarm on at 60 s; each one's schedule Default puts every day on the camera. */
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
     * a camera with face AI and cloud store, its rich-media grant with intelligent
     * recognition active: the cloud-detection row's AI switch turned on is kept; the face row then
     * opens face management, whose do-not-disturb switch is kept.
     */
    @Test
    public void theFaceServiceKeepsItsAiSwitchAndDoNotDisturb() throws Exception {
        camera("{\"supportFaceAi\": 1, \"supportStore\": 1, \"supportSmartSwitches\": [{\"labelId\": 1, \"switch_name\": \"person\", \"switch_value\": 0}]}");
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        grant(camera);
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.item_cloud_intelligent_detection).performClick();
        IntelligentRecognitionActivity ai = next(hub);
        GridView switches = ai.findViewById(R.id.gridView_smart_switch);
        waitFor(() -> switches.getChildCount() == 1 && ((ViewGroup) switches.getChildAt(0)).getChildAt(1).isEnabled());
        ((ViewGroup) switches.getChildAt(0)).getChildAt(1).performClick();
        Camera stored = new Camera();
        stored.setMacAddr(camera.getMacAddr());
        stored.setSupportSmartSwitches(new ArrayList<>(Collections.singletonList(new SmartSwitch())));
        stored.getSupportSmartSwitches().get(0).setLabelId(1);
        waitFor(() -> send(new GetSmartSwitchRequest(stored)) == 0 && stored.getSupportSmartSwitches().get(0).getSwitch_value() == 1);

        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.ly_face_management).performClick();
        FaceManageActivity faces = next(hub);
        ToggleButton doNotDisturb = faces.findViewById(R.id.tb_face_do_not_disturb);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        doNotDisturb.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ToggleButton again = Robolectric.buildActivity(FaceManageActivity.class).setup().get().findViewById(R.id.tb_face_do_not_disturb);
        waitFor(again::isChecked);
    }

    /**
     * the cloud-detection screen's add entry opens the label catalogue the cloud publishes (read by the
     * main screen); a label chosen there is kept as the camera's switch, and the screen it returns to shows it on;
     * the title bar's edit words open the editor.
     */
    @Test
    public void anAiLabelChosenFromTheCatalogueIsKept() throws Exception {
        camera("{\"supportStore\": 1, \"customAILabelNumsLimit\": 2, \"supportSmartSwitches\": [{\"labelId\": 0, "
                + "\"switch_name\": \"add_ai\", \"switch_value\": 0}, {\"labelId\": 11, \"switch_name\": \"cat\", \"switch_value\": 0}]}");
        grant((Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false));
        CloudServer.start().publishList("aiLabels", JsonParser.parseString(
                "[{\"categoryName\": \"Animals\", \"labels\": [{\"labelId\": 11, \"labelName\": \"Cat\"}]}]").getAsJsonArray());
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> AiLabelManager.getInstance().getAiLabels().size() == 1);
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.item_cloud_intelligent_detection).performClick();
        IntelligentRecognitionActivity ai = next(hub);
        GridView switches = ai.findViewById(R.id.gridView_smart_switch);
        waitFor(() -> switches.getChildCount() == 2 && ((ViewGroup) switches.getChildAt(0)).getChildAt(1).isEnabled());
        ((ViewGroup) switches.getChildAt(0)).getChildAt(1).performClick(); // the add entry
        Activity catalogue = next(ai);
        ((ListView) catalogue.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        Activity labels = next(catalogue);
        ((ListView) labels.findViewById(R.id.listview)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        labels.findViewById(R.id.ly_navigate_save).performClick();
        waitFor(labels::isFinishing);

        Activity back = next(labels);
        GridView shown = back.findViewById(R.id.gridView_smart_switch);
        waitFor(() -> shown.getChildCount() == 2 && ((Checkable) ((ViewGroup) shown.getChildAt(1)).getChildAt(1)).isChecked());
        ShadowLooper.idleMainLooper();
        View edit = withText(back.getWindow().getDecorView(), back.getString(R.string.iot_rule_manage_edit_smart));
        int[] at = new int[2];
        edit.getLocationInWindow(at); // the title bar's edit words, tapped where they are drawn
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            back.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
        }
        ShadowLooper.idleMainLooper(); // the edit screen lists the label just chosen
        assertEquals("Cat", ((AILabel.LabelsDTO) ((GridView) next(back).findViewById(R.id.gridView)).getAdapter().getItem(0)).getLabelName());
        ((ViewGroup) shown.getChildAt(0)).getChildAt(1).performClick(); // the picker again: Cat is checked
        Activity again = next(back);
        ((ListView) again.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        assertTrue(((Checkable) ((ListView) next(again).findViewById(R.id.listview)).getChildAt(0)).isChecked());
    }

    /** Face management's member tile opens its detail with her photo, where a new name is kept; the delete screen deletes Bob only. */
    @Test
    public void aFamilyFaceIsRenamedAndAnotherDeleted() throws Exception {
        FaceManageActivity faces = faceManagement("Alice", "Bob");
        String aliceId = "";
        for (Object face : (List<?>) fetch(new QueryBaseFaceRequest())) {
            aliceId = "Alice".equals(((BaseFaceInfo) face).getFaceName()) ? ((BaseFaceInfo) face).getBaseId() : aliceId;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream(); // a face alarm that found Alice, stored by the alerts tab
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        CloudServer.start().addMessage(((Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false)).getMacAddr(),
                JsonParser.parseString("{\"type\": 19, \"date\": \"2026-12-15 09:00:00\", \"times\": \"20261215090000\", \"mediaRes\": \"jpg\", "
                + "\"mediaPre\": \"0\", \"faces\": [{\"baseId\": \"" + aliceId + "\", \"width\": 40, \"height\": 40, \"left\": 10, \"top\": 10}]}").getAsJsonObject(),
                jpeg.toByteArray());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        String found = aliceId;
        waitFor(() -> CameraPersistence.queryFaceDetectMessages(((Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false))
                .getMacAddr(), found, "").size() == 1);

        GridView members = faces.findViewById(R.id.gridView_family_members);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 3); // and the Add tile
        members.performItemClick(null, 0, 0);
        FaceFamilyMemberActivity alice = next(faces);
        TextView photos = alice.findViewById(R.id.tv_family_photo_count); // her photos from every camera
        waitFor(() -> alice.getString(R.string.face_detect_total_photos, "1").contentEquals(photos.getText()));
        alice.findViewById(R.id.ll_family_name_update).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_update_name)).setText("Alicia");
        rename.findViewById(R.id.btn_update_confirm).performClick();
        waitFor(() -> storedFaces().contains("Alicia"));

        ShadowLooper.idleMainLooper();
        faces.findViewById(R.id.iv_family_member_delete).performClick();
        FamilyMemberDeleteActivity delete = next(faces);
        GridView grid = delete.findViewById(R.id.gv_family_members);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        delete.findViewById(R.id.ly_navigate_rightselect_pic).performClick();
        int bob = "Bob".equals(((BaseFaceInfo) grid.getAdapter().getItem(0)).getFaceName()) ? 0 : 1;
        grid.performItemClick(null, bob, bob);
        ShadowLooper.idleMainLooper();
        delete.findViewById(R.id.iv_roll_file_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> storedFaces().equals(Collections.singletonList("Alicia")));
    }

    /** Face management's Add tile opens the face capture; a camera frame taken and named Carol is stored as the account's face. */
    @Test
    public void aFamilyFaceIsAddedFromACameraFrame() throws Exception {
        FaceManageActivity faces = faceManagement();
        GridView members = faces.findViewById(R.id.gridView_family_members);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1); // the Add tile
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front); // the phone's front camera
        members.performItemClick(null, 0, 0);
        FaceDetectionActivity capture = next(faces);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FaceDetectView preview = capture.findViewById(R.id.faceDetectView);
        preview.onPreviewFrame(new byte[1920 * 1080 * 3 / 2], null); // the camera's frame
        capture.findViewById(R.id.ib_face_take_photo).performClick();
        ShadowLooper.idleMainLooper();
        capture.findViewById(R.id.btn_face_take_confirm).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) capture.findViewById(R.id.et_family_name)).setText("Carol");
        capture.findViewById(R.id.btn_face_take_name_commit).performClick();
        waitFor(() -> storedFaces().contains("Carol"));
    }

    /**
     * Face management of a camera with face AI and cloud store whose rich-media grant with intelligent
     * recognition is active, the account's faces stored: the cloud-detection row reads the grant, the face row opens it.
     */
    private static FaceManageActivity faceManagement(String... storedFaces) throws Exception {
        camera("{\"supportFaceAi\": 1, \"supportStore\": 1}");
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        grant(camera);
        for (String name : storedFaces) {
            storeFace(name);
        }
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.item_cloud_intelligent_detection).performClick();
        next(hub);
        waitFor(() -> camera.getActiveGrant().getRichMediaServiceList().size() == 1);
        hub.findViewById(R.id.ly_face_management).performClick();
        return next(hub);
    }

    /** The camera's rich-media grant as sold with intelligent recognition and LLM words, already activated. */
    private static void grant(Camera camera) {
        JsonObject terms = new JsonObject();
        terms.addProperty("intelligentRecognition", true);
        terms.addProperty("_grantStatus", "active");
        terms.addProperty("_permissionCode", "LLM");
        CloudServer.start().addGrant(camera.getMacAddr(), "richMediaServiceList", "REKOGNITION__HUMAN_SEARCH", terms);
    }

    /** A family face stored on the cloud for the logged-in account, as the face capture's upload keeps it. */
    private static void storeFace(String name) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(CloudServer.start().url() + "/list/put/baseFace").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("accessToken=" + URLEncoder.encode(Account.getInstance().getAccessToken(), "UTF-8")
                + "&idKey=baseId&item=" + URLEncoder.encode("{\"faceName\":\"" + name + "\"}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
    }

    /** The names of the faces the cloud keeps for the account, as the app's face list reads them. */
    private static List<String> storedFaces() {
        List<String> names = new ArrayList<>();
        for (Object face : (List<?>) fetch(new QueryBaseFaceRequest())) {
            names.add(((BaseFaceInfo) face).getFaceName());
        }
        return names;
    }

    /** What the app's request answers (null when it fails). */
    private static Object fetch(BaseRequest request) {
        Object[] answer = {null, false};
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                answer[0] = data;
                answer[1] = true;
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int code, String body) {
                answer[1] = true;
            }
        }, request).build());
        waitFor(() -> (Boolean) answer[1]);
        return answer[0];
    }

    /** The AI words row (the app's LLM switch, the camera's LLM grant): an empty word is refused, two words are kept for the camera. */
    @Test
    public void aiNotificationWordsAreKept() throws Exception {
        Camera camera = cameraWithSwitch("{\"supportStore\": 1}", "supportLLM");
        waitFor(() -> ActivityStack.notificationEnabled);
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.item_cloud_intelligent_detection).performClick(); // reads the camera's grant
        next(hub);
        waitFor(() -> camera.getActiveGrant().getRichMediaServiceList().size() == 1);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        settings.findViewById(R.id.ly_notification_alert).performClick();
        AiNotificationActivity words = next(settings);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (String word : new String[] {"", "a parcel", "a stranger"}) {
            words.findViewById(R.id.add_notification_prompt_words).performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            ((CommonEditText) add.findViewById(R.id.edittext)).editText.setText(word);
            add.findViewById(R.id.delete_ok).performClick();
            assertEquals(word.isEmpty(), add.isShowing()); // an empty word is refused
            add.dismiss();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        List<String> kept = new ArrayList<>();
        waitFor(() -> {
            kept.clear();
            for (Object word : (List<?>) fetch(new GetPromptWordsRequest(camera.getMacAddr()))) {
                kept.add(((PromptWord) word).word);
            }
            return kept.size() == 2;
        });
        Collections.sort(kept); // each word is its own request: they may reach the cloud in either order
        assertEquals(Arrays.asList("a parcel", "a stranger"), kept);
    }

    /** The custom-AI row (the app's switch, the camera's custom AI): an empty text is refused; a text with a PNG is submitted and kept for the camera. */
    @Test
    public void aCustomAiObjectIsSubmitted() throws Exception {
        Camera camera = cameraWithSwitch("{\"supportStore\": 1, \"enableCustomAI\": true}", "customAISwitch");
        waitFor(() -> ActivityStack.customAiDetectionEnabled);
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.ll_ai_custom_detection).performClick();
        CustomAIDetectionActivity custom = next(hub);
        waitFor(() -> shadowOf(custom).peekNextStartedActivity() != null); // none yet: the introduction
        CustomAIDetectionIntroduceActivity intro = next(custom);
        intro.findViewById(R.id.btn_return).performClick();
        CustomAIManageActivity add = next(intro);
        add.findViewById(R.id.btn_ai_label_save).performClick();
        assertEquals(add.getString(R.string.custom_ai_detection_add_content_not_empty), ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        ((EditText) add.findViewById(R.id.et_custom_ai_content)).setText("a red bicycle");
        add.findViewById(R.id.iv_custom_ai_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_select_gallery).performClick();
        File png = File.createTempFile("bicycle", ".png");
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.btn_ai_label_save).performClick();
        waitFor(() -> {
            List<CustomAITag> tags = ((CustomAI) fetch(new CustomAIRequest(camera.getMacAddr()))).getAiTags();
            return tags.size() == 1 && "a red bicycle".equals(tags.get(0).getCustomLabel());
        });
    }

    /** A camera registered with record, its grant, and the app's switch on as the main screen reads it. */
    private static Camera cameraWithSwitch(String record, String appSwitch) {
        camera(record);
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        grant(camera);
        JsonObject switches = new JsonObject();
        switches.addProperty(appSwitch, 1);
        CloudServer.start().publish("doubleSwitch", switches);
        Robolectric.buildActivity(MainActivity.class).setup();
        return camera;
    }

    /** After the alerts tab has stored a face alarm with an unknown face and four human alarms, face management lists 1 stranger and 4 human pictures. */
    @Test
    public void strangersAndHumanPicturesAreListed() throws Exception {
        camera("{\"supportFaceAi\": 1, \"supportStore\": 1}");
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        grant(camera);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        for (int i = 0; i < 5; i++) {
            JsonObject alarm = JsonParser.parseString("{\"type\": " + (i == 0 ? 19 : 22) + ", \"date\": \"2026-12-15 09:0" + i
                    + ":00\", \"times\": \"20261215090" + i + "00\", \"mediaRes\": \"jpg\", \"mediaPre\": \"0\"}").getAsJsonObject();
            if (i == 0) {
                alarm.add("faces", JsonParser.parseString("[{\"width\": 40, \"height\": 40, \"left\": 10, \"top\": 10}]"));
            }
            CloudServer.start().addMessage(camera.getMacAddr(), alarm, jpeg.toByteArray());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty());
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> CameraPersistence.queryAlarms(camera.getMacAddr(), Arrays.asList(22, 50)).size() == 4); // the tab has stored them

        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.item_cloud_intelligent_detection).performClick(); // reads the camera's grant
        next(hub);
        waitFor(() -> camera.getActiveGrant().getRichMediaServiceList().size() == 1);
        hub.findViewById(R.id.ly_face_management).performClick();
        FaceManageActivity faces = next(hub);
        waitFor(() -> faces.findViewById(R.id.ly_human_detect).getVisibility() == View.VISIBLE
                && faces.findViewById(R.id.ly_view_all).getVisibility() == View.VISIBLE);
        faces.findViewById(R.id.ly_view_all).performClick();
        StrangersActivity strangers = next(faces);
        TextView strangersShown = strangers.findViewById(R.id.tv_stranger_photo_count);
        waitFor(() -> strangers.getString(R.string.face_detect_total_photos, "1").contentEquals(strangersShown.getText()));
        ShadowLooper.idleMainLooper();
        faces.findViewById(R.id.ly_human_detect_view_all).performClick();
        HumanDetecteActivity humans = next(faces);
        TextView humansShown = humans.findViewById(R.id.tv_stranger_photo_count);
        waitFor(() -> humans.getString(R.string.face_detect_total_photos, "4").contentEquals(humansShown.getText()));
    }

    /**
     * entries: the app's LLM and custom-AI switches, read by the main screen, show the AI
     * words row and the hub's custom-AI row; the camera's registered face AI and cloud store its face
     * and cloud-detection rows; without a grant the face row and the recognition screen lead to the plans page.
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

        hub.findViewById(R.id.ly_face_management).performClick(); // without a grant: the introduction, then the plans page
        FaceIntroduceActivity intro = next(hub);
        intro.findViewById(R.id.btn_subscribe_now).performClick();
        Intent plans = shadowOf(intro).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), plans.getComponent().getClassName());
        assertTrue(Uri.parse(plans.getStringExtra("redirectUrl")).getPath().endsWith("cloud/plans"));

        ShadowLooper.idleMainLooper(); // without a grant: the recognition screen offers the plans page
        hub.findViewById(R.id.item_cloud_intelligent_detection).performClick();
        IntelligentRecognitionActivity ai = next(hub);
        waitFor(() -> ai.findViewById(R.id.ll_intelligent_recognition_buy).getVisibility() == View.VISIBLE);
        ai.findViewById(R.id.btn_intelligent_recognition_buy).performClick();
        Intent buy = shadowOf(ai).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(Uri.parse(buy.getStringExtra("redirectUrl")).getPath().endsWith("cloud/plans"));
    }

    /**
     * the smart offer the operator published (its code from its terms) is taken on the recognition screen, and its
     * grant activated; so is the smart grant the operator sold the camera (rich media, as the device list says it has).
     */
    @Test
    public void theOperatorsSmartOfferIsTakenOnTheRecognitionScreenAndItsGrantActivated() throws Exception {
        camera("{\"supportStore\": 1, \"supportRichMedia\": 1}", 209); // 209: rich media
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        CloudServer.start().offerFreeService(camera.getMacAddr(), "30", JsonParser.parseString("{\"activityCode\": \"SMARTCUSTOMIZESERVICE\"}").getAsJsonObject());
        AlarmDetectionActivity hub = hub();
        hub.findViewById(R.id.item_cloud_intelligent_detection).performClick();
        IntelligentRecognitionActivity ai = next(hub);
        TextView take = ai.findViewById(R.id.btn_intelligent_recognition_buy);
        waitFor(() -> ai.getString(R.string.camera_list_go_free_service).contentEquals(take.getText()) && take.isShown());
        CloudServer.start().addGrant(camera.getMacAddr(), "richMediaServiceList", "COM"); // the smart grant, sold while the offer shows
        take.performClick();
        Camera asked = new Camera();
        asked.setMacAddr(camera.getMacAddr());
        waitFor(() -> send(new CloudGrantRequest(asked)) == 0 && asked.getActiveGrant().getCloudRecordServiceList().size() == 1
                && "active".equals(asked.getActiveGrant().getCloudRecordServiceList().get(0).get_grantStatus())
                && "active".equals(asked.getActiveGrant().getRichMediaServiceList().get(0).get_grantStatus()));
    }

    @Test
    public void afterAFaceIsDeletedOneTapOnEditSelectsAgain() throws Exception {
        FaceManageActivity faces = faceManagement("Alice", "Bob", "Carol");
        GridView members = faces.findViewById(R.id.gridView_family_members);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 4); // and the Add tile
        ShadowLooper.idleMainLooper();
        faces.findViewById(R.id.iv_family_member_delete).performClick();
        FamilyMemberDeleteActivity delete = next(faces);
        GridView grid = delete.findViewById(R.id.gv_family_members);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        delete.findViewById(R.id.ly_navigate_rightselect_pic).performClick();
        grid.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        delete.findViewById(R.id.iv_roll_file_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 2);

        delete.findViewById(R.id.ly_navigate_rightselect_pic).performClick();
        grid.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(delete.findViewById(R.id.iv_roll_file_delete).isEnabled());
    }

    /** On a camera holding one detection area only, a second area added is saved beside it. */
    @Test
    public void aSecondAreaIsSavedOnACameraHoldingOneArea() throws Exception {
        camera(null, 147); // multiple areas
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        assertEquals(0, camera.login());
        MotionDetectConfig kept = new MotionDetectConfig();
        FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept);
        Arrays.fill(kept.schedule, (1L << 48) - 1);
        kept.area_object = new MotionDetectConfig.AreaInfo[] {new MotionDetectConfig.AreaInfo()};
        kept.area_object[0].width = kept.area_object[0].height = 5000;
        kept.area_object[0].enable = 1;
        FosSdkJNI.SetMotionDetectConfig(camera.getHandlerNO(), kept);
        IntelligentDetectionActivity motion = motionScreen();
        motion.findViewById(R.id.ly_specify_detect_area).performClick();
        ActivityController<AlarmTwoAreaSettingActivity> areaScreen = Robolectric.buildActivity(AlarmTwoAreaSettingActivity.class,
                shadowOf(motion).getNextStartedActivity()).setup();
        AlarmTwoAreaSettingActivity areas = areaScreen.get();
        CropImageView frame = areas.findViewById(R.id.cropImageView);
        waitFor(frame::isCropEnabled);
        areas.findViewById(R.id.add_area).performClick();
        ShadowLooper.idleMainLooper();
        areas.findViewById(R.id.save_area).performClick();
        waitFor(areas::isFinishing);
        areaScreen.pause();
        FosSdkJNI.GetMotionDetectConfig(camera.getHandlerNO(), kept);
        assertEquals(Arrays.asList(1, 5000, 1), Arrays.asList(kept.area_object[0].enable, kept.area_object[0].width, kept.area_object[1].enable));
    }

    /** The area editor closes on back before the camera's area has been read. */
    @Test
    public void theAreaEditorClosesOnBackBeforeItsAreaIsRead() throws Exception {
        camera(null, 40);
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        camera.setDetectConfig(null);
        ActivityController<AlarmAreaSettingActivity> areaScreen = Robolectric.buildActivity(AlarmAreaSettingActivity.class).setup();
        AlarmAreaSettingActivity area = areaScreen.get();
        area.findViewById(R.id.btn_navigate_left).performClick();
        waitFor(area::isFinishing);
        areaScreen.pause();
    }

    /** An IO output switched on while the camera is unreachable is shown off and is not sent with the next setting (60 s). */
    @Test
    public void aFailedIoOutputSwitchIsNotSentWithTheNextSetting() throws Exception {
        camera(null, 93); // IO alarm
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        AlarmDetectionActivity hub = hub();
        IOAlarmConfig io = new IOAlarmConfig();
        hub.findViewById(R.id.ly_io_detect_area).performClick();
        IODetectionActivity ioScreen = next(hub);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ioScreen.findViewById(R.id.tb_detection).performClick();
        waitFor(() -> FosSdkJNI.GetIOAlarmConfig(camera.getHandlerNO(), io) == 0 && io.enable == 1);
        waitFor(() -> !ioScreen.connectionProgress.isShowing());
        FosSdkJNI.Release(camera.getHandlerNO()); // the connection drops: the switch's write fails
        ToggleButton output = ioScreen.findViewById(R.id.tb_io_output_switch);
        output.performClick();
        waitFor(() -> !ioScreen.connectionProgress.isShowing());
        assertFalse(output.isChecked());
        ioScreen.findViewById(R.id.item_triggered_interval).performClick();
        TriggerIntervalActivity interval = next(ioScreen);
        interval.findViewById(R.id.rb_secs_60).performClick();
        waitFor(interval::isFinishing);
        FosSdkJNI.GetIOAlarmConfig(camera.getHandlerNO(), io);
        assertEquals(55, io.triggerInterval);
        assertEquals(0, io.linkage & 0x10);
    }
}
