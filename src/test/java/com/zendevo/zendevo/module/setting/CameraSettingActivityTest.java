/*
 * Tests CameraSettingActivity and the screens its rows start, one camera setting at a time. Each
 * change is checked on the device FosSdkJNI registered, through SDK getters, doCGI replies or
 * CameraCommandSender commands, or on CloudServer, and is then read back by reopening the screen.
 * setUp moves the clock, logs a new account in for each run and binds a camera. bind registers a
 * device and adds it through the cloud; listed logs it in and makes it the current camera. open
 * reads that current camera when it builds the hub, clicks a row and builds the screen started.
 * Clicks are spaced out with looper idling, since the screens drop quick repeats.
 */
package com.zendevo.zendevo.module.setting;

import static com.zendevo.zendevo.AppTestSupport.registerAccount;
import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fossdk.sdk.ipc.DDNSConfig;
import com.fossdk.sdk.ipc.DevInfo;
import com.fossdk.sdk.ipc.DevState;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.OSDSetting;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.fossdk.sdk.ipc.WifiDetail;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.PrivacyOcclusionCropImageView;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DSTTime;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.add.AddCameraControl;
import com.zendevo.zendevo.module.add.InstallRingbellVideoActivity;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.doorbell.ElectronicalDurationActivity;
import com.zendevo.zendevo.module.doorbell.TraditionalRingBellActivity;
import com.zendevo.zendevo.module.setting.alert.AlertCycleActivity2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import adapters.CommentAdapter;
import command.CameraCommandSender;
import app.util.CommonUtils;
import app.util.DateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.hmsscankit.ScanUtil;
import request.AddCameraRequest;
import request.DeviceListRequest;
import request.LoginRequest;
import request.ShareAnswerRequest;
import request.ShareCodeRequest;
import request.ShareInviteRequest;
import standin.CloudServer;

/** The camera settings hub and the jobs opened from its rows, each on the camera stand-in */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** The stand-in cloud lives as long as the JVM: each test binds its own camera to its own account. */
    private static int run;

    /**
     * The camera setUp binds; a later call to bind makes another camera current, and open then
     * works on that one.
     */
    private Camera camera;

    /** A camera known to the camera stand-in, bound to the logged-in account, logged in. */
    @Before
    public void setUp() {
        // The screen drops a click within 500 ms of the last one (CommonUtils.isFastClick); its
        // time outlives the clock reset between tests, so the clock moves past it first (an hour
        // more for each test run before).
        run++;
        ShadowLooper.idleMainLooper(run, TimeUnit.HOURS);
        // AppContext is reached through getInstance, so a status left by an earlier test would
        // carry over if it were not set here.
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        // The account name holds run, so each test gets a new account on the cloud, which keeps
        // the accounts made before.
        registerAndLogIn("settings" + run + "@example.com", "Secret123");
        // Type C, no feature bits and no cloud record: the plain camera that most tests use.
        camera = bind('C', new ProductAllInfo(), null);
    }

    /** Butterknife takes the next click only after its re-enable has run on the main looper. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Binds a camera of the given uid type (character 21) and product info, registered on the
     * cloud with record (JSON; none: null), to the account, logged in and current.
     */
    private Camera bind(char type, ProductAllInfo info, String record) {
        DiscoveryNode node = new DiscoveryNode();
        // On run 1 the uid is ZDVCAMSET00000000011AC1X. The two digits of 10 + run sit at indices
        // 18 and 19, A at 20 and the type at 21 while run stays below 90.
        node.uid = "ZDVCAMSET000000000" + (10 + run) + "A" + type + "1X";
        // The MAC is unique per run and type as well, for example 00626E00CS11 for type C on run
        // 1.
        node.mac = "00626E00" + type + "S" + (10 + run);
        node.ip = "192.168.1.21";
        node.port = 88;
        node.name = "Hall";
        node.version = "2.0.1";
        // The device is registered with the product info passed in, usually built by features.
        FosSdkJNI.registerDevice(node, null, null, info);
        // Only cameras given a record are known to CloudServer ahead of the add; the record is
        // parsed as a JSON object, so malformed JSON fails here.
        if (record != null) {
            CloudServer.start().registerDevice(node.mac, JsonParser.parseString(record).getAsJsonObject());
        }

        Camera added = new Camera();
        added.setIpcUid(node.uid);
        added.setMacAddr(node.mac);
        added.setDeviceName("Hall");
        added.setUsername("admin");
        // The login the add carries; newDeviceLoginIsKeptOnCameraAndCloud changes it later.
        added.setPassword("");
        // send returns the request's result code, and 0 is required for the add.
        assertEquals(0, send(new AddCameraRequest(added, true)));
        // The camera returned is the one the device list builds, not added, so it carries what the
        // cloud keeps.
        return listed(node.uid);
    }

    /** Refreshes the device list as the main screen does; the camera of this uid, logged in and current. */
    private static Camera listed(String uid) {
        // Re-reads the device list from the cloud before activeDevices is searched.
        assertEquals(0, send(new DeviceListRequest()));
        for (Camera listed : ActivityStack.activeDevices) {
            if (listed.getIpcUid().equals(uid)) {
                // Each camera is logged in before use; login answers 0 on success.
                assertEquals(0, listed.login());
                // The camera is made current under global_current_camera, the key that open reads.
                ZendevoApplication.getInstance().putCache("global_current_camera", listed);
                return listed;
            }
        }
        // A uid missing from the list fails the test instead of giving null.
        throw new AssertionError("not listed: " + uid);
    }

    /** Product info with these bits of the app's feature list (CommonUtils.FEATURES) set. */
    private static ProductAllInfo features(int... bits) {
        ProductAllInfo info = new ProductAllInfo();
        for (int bit : bits) {
            // Each feature bit sets bit % 32 of word bit / 32: bit 49 sets bit 17 of ability[1]
            // and bit 211 sets bit 19 of ability[6]. Bit 31 of a word lands on the int's sign bit,
            // which OR sets like any other bit.
            info.ability[bit / 32] |= 1 << (bit % 32);
        }
        return info;
    }

    /** Opens the hub, clicks the row (which it shows) and builds the screen from the intent the hub started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(int row) throws ClassNotFoundException {
        // The clock moves a second first, so the row click is not dropped as a fast repeat of an
        // earlier click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CameraSettingActivity hub = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        // The current camera is whichever camera listed put into the cache last.
        Camera current = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        waitFor(() -> current.getProductAllInfo() != null); // the hub reads the camera's features
        // Runs what the arrival of the features posted, so the rows are laid out before isShown is
        // read.
        ShadowLooper.idleMainLooper();
        // A row the camera's features hide fails here with a message, rather than as a click that
        // starts nothing.
        assertTrue("row not shown", hub.findViewById(row).isShown());
        hub.findViewById(row).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        // The screen class comes from the intent's component name; the cast is unchecked, so a
        // caller assigning it to the wrong type fails with a ClassCastException at its own line.
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Builds the screen the given one started last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // followed once; with none started, next is null and the next call throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The field of the camera's answer to an IvyIO command asked with no fields (-1: none). */
    private static int device(Camera on, int command, String field) {
        // optInt gives -1 when the answer has no such field, a value none of the waits here
        // expects.
        return CameraCommandSender.send(on.getHandlerNO(), command, "{}").optInt(field, -1);
    }

    /** True when the latest popup the app showed tells the text. */
    private static boolean told(int text) {
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // False when no popup has been shown, when the latest one is dismissed, or when no view in
        // it reads the text.
        return latest != null && latest.isShowing()
                && withText(latest.getContentView(), RuntimeEnvironment.getApplication().getString(text)) != null;
    }

    /** Clicks the option with the given text in the last popup the app showed. */
    private static void choose(String option) {
        View item = withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), option);
        // A missing option fails with its text in the message.
        assertTrue("no option " + option, item != null);
        item.performClick();
    }

    /**
     * Reads the camera's kept clock and its time settings; a nonzero answer from GetSystemTime
     * fails the test.
     */
    private DevSystemTime storedTime() {
        DevSystemTime stored = new DevSystemTime();
        assertEquals(0, FosSdkJNI.GetSystemTime(camera.getHandlerNO(), 1000, stored));
        return stored;
    }

    @Test
    public void theTimeStampSwitchIsStoredOnTheCamera() {
        // The hub is built directly, since setUp has already made the camera current.
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        ToggleButton showTime = settings.findViewById(R.id.tb_show_time);
        // Whatever the switch starts as, the test asks for the opposite.
        boolean wanted = !showTime.isChecked();
        showTime.performClick();
        // The switch is disabled until the camera answers, which stops a second click.
        assertFalse("the switch waits for the camera", showTime.isEnabled());
        waitFor(showTime::isEnabled);

        assertEquals(wanted, showTime.isChecked());
        OSDSetting stored = new OSDSetting();
        assertEquals(0, FosSdkJNI.GetOSDSetting(camera.getHandlerNO(), 1000, stored));
        // isEnableTimeStamp holds 1 for on and 0 for off.
        assertEquals(wanted ? 1 : 0, stored.isEnableTimeStamp);
    }

    /** The camera's time shows on opening; 24 h, the date format, NTP off and the zone each change only their field. */
    @Test
    public void timeSettingsAreKeptOnTheCamera() throws Exception {
        DevSystemTime kept = new DevSystemTime();
        kept.year = 2026;
        kept.mon = 3;
        kept.day = 9;
        kept.hour = 14;
        kept.minute = 5;
        // timeZone is kept in seconds with the sign opposite to the GMT offset: the GMT+8 row
        // below stores -8 * 3600, so -3600 here is GMT+1.
        kept.timeZone = -3600;
        kept.ntpServer = "time.example.com";
        assertEquals(0, FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 1000, kept));

        SyncTimeActivity time = open(R.id.ly_sync_time);
        TextView timeFormat = time.findViewById(R.id.tv_time_format);
        // The camera's 12H format shows once its time has been read, and hour 14 is then shown as
        // 02 with PM.
        waitFor(() -> "12H".contentEquals(timeFormat.getText()));
        assertEquals("2026-03-09 02:05 PM", ((TextView) time.findViewById(R.id.tv_mobile_time)).getText().toString());
        assertEquals("YYYY-MM-DD", ((TextView) time.findViewById(R.id.tv_date_format)).getText().toString());

        time.findViewById(R.id.ll_dst_time_format).performClick();
        choose("24H");
        // Each choice is written to the camera at once, and storedTime is read again on each poll;
        // 24H is kept as timeFormat 1.
        waitFor(() -> storedTime().timeFormat == 1);
        time.findViewById(R.id.ll_dst_date_format).performClick();
        choose("DD/MM/YYYY");
        // DD/MM/YYYY is kept as dateFormat 1.
        waitFor(() -> storedTime().dateFormat == 1);
        ToggleButton ntp = time.findViewById(R.id.tb_auto_sync);
        // The switch starts checked, and clicking it stores timeSource 1.
        assertTrue(ntp.isChecked());
        ntp.performClick();
        waitFor(() -> storedTime().timeSource == 1);
        // Lets the screen take its next click.
        ShadowLooper.idleMainLooper();
        time.findViewById(R.id.ly_ntp_time).performClick();
        NtpTimeActivity zones = follow(time);
        // The GMT+8 row; the zone screen finishes once the zone is kept.
        zones.findViewById(R.id.rl_gmt_east_8).performClick();
        waitFor(zones::isFinishing);

        DevSystemTime stored = storedTime();
        assertEquals(1, stored.timeFormat);
        assertEquals(1, stored.dateFormat);
        assertEquals(1, stored.timeSource);
        // GMT+8 is stored as -8 * 3600 = -28800 seconds.
        assertEquals(-8 * 3600, stored.timeZone);
        // The NTP server set at the start is still there: each change wrote only its own field.
        assertEquals("time.example.com", stored.ntpServer);
        SyncTimeActivity again = open(R.id.ly_sync_time);
        TextView shown = again.findViewById(R.id.tv_date_format);
        waitFor(() -> "DD/MM/YYYY".contentEquals(shown.getText()));
        assertEquals("24H", ((TextView) again.findViewById(R.id.tv_time_format)).getText().toString());
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_auto_sync)).isChecked());
        // The zone shown is formatted from +8 * 3600, the opposite sign of the stored value.
        assertEquals(DateUtils.formatTimeZone(8 * 3600), ((TextView) again.findViewById(R.id.tv_time_zone)).getText().toString());
    }

    /** Rule: the camera add still reads the camera's DDNS config (the time screen reads its time): a DDNS camera added keeps its factory DDNS name. */
    @Test
    public void aDdnsCameraAddedKeepsItsDdnsName() {
        DiscoveryNode node = new DiscoveryNode();
        node.uid = "ZDVCAMSETDDNS0000001AC1X";
        node.mac = "00626E00DD01";
        node.ip = "127.0.0.1";
        node.port = 88;
        node.version = "2.1.2.5";
        FosSdkJNI.registerDevice(node);
        DDNSConfig ddns = new DDNSConfig();
        ddns.factoryDDNS = "gate01.ddns.example";
        // The factory DDNS name is put in the device's ddns state, for the add flow to read.
        FosSdkJNI.setDeviceState(node, "ddns", ddns);
        // AddCameraControl is started as the add flow starts it, with the uid, device type 5 and
        // the IPC add type as its ordinal.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCameraControl.class).putExtra("add_device_uid", node.uid)
                .putExtra("add_device_type", 5).putExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        AddCameraControl add = Robolectric.buildActivity(AddCameraControl.class, intent).setup().get();
        // Waits for the success panel before the camera is named.
        waitFor(() -> add.findViewById(R.id.ll_add_success).getVisibility() == View.VISIBLE);
        ((EditText) add.findViewById(R.id.et_camera_name)).setText("Gate");
        add.findViewById(R.id.btn_add_camera_name_commit).performClick();
        // peekNextStartedActivity looks without taking the intent; any started screen means the
        // name was committed.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        // The uid check below confirms that index 0 is the added camera, so this DDNS name belongs
        // to it.
        assertEquals("gate01.ddns.example", ActivityStack.activeDevices.get(0).getDdns());
        assertEquals(node.uid, ActivityStack.activeDevices.get(0).getIpcUid());
    }

    /** DST: the camera's own rule shows; saving leaves the camera's clock as it is; a new start month is kept with the rest of the rule and the offset, and shown again; DST switched off is kept without its offset. */
    @Test
    public void dstRuleIsKeptOnTheCamera() throws Exception {
        Camera cam = bind('T', features(49), null); // dst
        DSTTime rule = new DSTTime();
        // The rule as ranges: months 3-10, weeks 2-5, day 7-7 and hours 2-3, which dst() prints as
        // 3-10 2-5 7-7 2-3.
        rule.setMonth(range(new DSTTime.MonthBean(), 3, 10));
        rule.setWeek(range(new DSTTime.WeekBean(), 2, 5));
        rule.setDay(range(new DSTTime.DayBean(), 7, 7));
        rule.setHour(range(new DSTTime.HourBean(), 2, 3));
        // The rule, the DST switch and the 60 offset are set straight into device state before the
        // screen reads them.
        DiscoveryNode node = FosSdkJNI.deviceOf(cam.getHandlerNO());
        FosSdkJNI.setDeviceState(node, "dstTime", rule);
        FosSdkJNI.setDeviceState(node, "isDst", 1);
        FosSdkJNI.setDeviceState(node, "aheadOfTime", 60);
        DevSystemTime clock = new DevSystemTime();
        // The clock is read and written back, so only its zone changes.
        FosSdkJNI.GetSystemTime(cam.getHandlerNO(), 1000, clock);
        clock.timeZone = -19800; // the camera on UTC+5:30
        FosSdkJNI.SetSystemTime(cam.getHandlerNO(), 1000, clock);
        SyncTimeActivity time = open(R.id.ly_sync_time);
        time.findViewById(R.id.ly_dst_time).performClick();
        DSTTimeActivity dst = follow(time);
        TextView from = dst.findViewById(R.id.tv_from_month);
        // The starting month shows once the rule has been read from the camera.
        waitFor(() -> dst.getString(R.string.face_roll_date_month_3).contentEquals(from.getText()));
        assertEquals("60", ((TextView) dst.findViewById(R.id.tv_dst_time)).getText().toString());
        ShadowLooper.idleMainLooper();
        dst.findViewById(R.id.ly_from_month).performClick();
        // Picks month 4 in the popup; only the starting month changes.
        choose(dst.getString(R.string.face_roll_date_month_4));
        ShadowLooper.idleMainLooper();
        // Save writes the rule, and the screen finishes when the camera takes it.
        dst.findViewById(R.id.ly_navigate_rightsave).performClick();
        waitFor(dst::isFinishing);
        DevSystemTime stored = new DevSystemTime();
        assertEquals(0, FosSdkJNI.GetSystemTime(cam.getHandlerNO(), 1000, stored));
        // Only the start month moved, from 3 to 4; the switch stays on with its 60 offset.
        assertEquals("4-10 2-5 7-7 2-3 on 60", dst(stored));
        // Minutes are counted with the day included, so a midnight crossing still counts: day 9 at
        // 23:59 is 9 * 1440 + 1439 = 14399, and day 10 at 00:00 is 14400, a difference of 1.
        long ran = (stored.day * 1440L + stored.hour * 60 + stored.minute) - (clock.day * 1440L + clock.hour * 60 + clock.minute);
        assertTrue("the clock ran on from the time set, " + ran + " min", ran == 0 || ran == 1); // it runs on while the test does

        // Lets the time screen take its next click.
        ShadowLooper.idleMainLooper();
        time.findViewById(R.id.ly_dst_time).performClick();
        DSTTimeActivity again = follow(time);
        TextView shown = again.findViewById(R.id.tv_from_month);
        waitFor(() -> again.getString(R.string.face_roll_date_month_4).contentEquals(shown.getText()));
        // Switching off is saved without Save: the stored rule reads off as soon as the fields
        // hide.
        again.findViewById(R.id.tb_time_dst).performClick();
        waitFor(() -> again.findViewById(R.id.scrollview).getVisibility() == View.GONE);
        assertEquals(0, FosSdkJNI.GetSystemTime(cam.getHandlerNO(), 1000, stored));
        // Off keeps the rule 4-10 2-5 7-7 2-3 but stores the offset as 0.
        assertEquals("4-10 2-5 7-7 2-3 off 0", dst(stored));
    }

    /**
     * Fills a DST range's start and end and returns it as its own type, so it fits the matching
     * setter.
     */
    private static <T extends DSTTime.Range> T range(T range, int start, int end) {
        range.setS(start);
        range.setE(end);
        return range;
    }

    /** The DST rule, switch and offset a camera keeps, as text. */
    private static String dst(DevSystemTime time) {
        StringBuilder text = new StringBuilder();
        // The four ranges in a fixed order, month, week, day and hour, each written as start-end
        // and a space.
        for (DSTTime.Range range : new DSTTime.Range[] {time.dstTime.getMonth(), time.dstTime.getWeek(), time.dstTime.getDay(), time.dstTime.getHour()}) {
            text.append(range.getS()).append('-').append(range.getE()).append(' ');
        }
        // isDst 1 gives on and any other value off, then the offset, for example 4-10 2-5 7-7 2-3
        // on 60.
        return text.append(time.isDst == 1 ? "on " : "off ").append(time.aheadOfTime).toString();
    }

    /** A doorbell's chime set to electronic, then 4 s; both kept on the doorbell and shown again; a ringbell camera that is no doorbell has no duration. */
    @Test
    public void chimeTypeAndDurationAreKeptOnTheDoorbell() throws Exception {
        Camera bell = bind('D', features(211), null); // ringbell
        // BellType=1 is set through CGI first, and the screen shows it as mechanical.
        assertEquals("<CGI_Result><result>0</result></CGI_Result>",
                FosSdkJNI.doCGI(bell.getHandlerNO(), "cmd=setBellKeyBellType&BellTone=1&BellType=1"));
        TraditionalRingBellActivity chime = open(R.id.ly_ringbell);
        View duration = chime.findViewById(R.id.ly_ringtone_duration);
        waitFor(() -> chime.getString(R.string.seting_mechanical).contentEquals(
                ((TextView) chime.findViewById(R.id.ring_bell_type)).getText()));
        // The duration row stays hidden for the mechanical type.
        assertEquals(View.GONE, duration.getVisibility());

        chime.findViewById(R.id.ly_ring_bell_type).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) ((ViewGroup) sheet).getChildAt(1)).setCurrentItem(1);
        sheet.findViewById(R.id.save).performClick();
        // Choosing it shows the duration row before anything is sent.
        assertEquals(View.VISIBLE, duration.getVisibility());
        ShadowLooper.idleMainLooper(); // butterknife takes one click per looper turn
        chime.findViewById(R.id.submit).performClick();
        waitFor(chime::isFinishing);
        // Submitting goes on to InstallRingbellVideoActivity while the screen finishes.
        assertEquals(InstallRingbellVideoActivity.class.getName(),
                shadowOf(chime).getNextStartedActivity().getComponent().getClassName());
        // The choice is stored as BellType 0, while BellType 1 showed as mechanical.
        assertTrue(FosSdkJNI.doCGI(bell.getHandlerNO(), "cmd=getBellKeyBellType").contains("<BellType>0</BellType>"));

        TraditionalRingBellActivity again = open(R.id.ly_ringbell);
        View row = again.findViewById(R.id.ly_ringtone_duration);
        // Reopened, the duration row shows because the stored type is 0.
        waitFor(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        ElectronicalDurationActivity durations = Robolectric.buildActivity(ElectronicalDurationActivity.class, next).setup().get();
        ListView list = durations.findViewById(R.id.listview);
        // The second duration item is kept as BellTime 4 and shown as 4s.
        list.performItemClick(null, 1, 1);
        waitFor(durations::isFinishing);
        assertTrue(FosSdkJNI.doCGI(bell.getHandlerNO(), "cmd=getBellKeyBellTime").contains("<BellTime>4</BellTime>"));
        TraditionalRingBellActivity shown = open(R.id.ly_ringbell);
        waitFor(() -> "4s".contentEquals(((TextView) shown.findViewById(R.id.ringtone_duration)).getText()));

        // Same feature bit and the same BellType 0 as the doorbell above; only the uid's type
        // character differs, and this camera shows no duration row.
        Camera chimeCamera = bind('J', features(211), null); // a ringbell camera that is no doorbell: no duration
        FosSdkJNI.doCGI(chimeCamera.getHandlerNO(), "cmd=setBellKeyBellType&BellTone=1&BellType=0");
        TraditionalRingBellActivity plain = open(R.id.ly_ringbell);
        // BellType 0 shows as digital here.
        waitFor(() -> plain.getString(R.string.seting_digtial).contentEquals(((TextView) plain.findViewById(R.id.ring_bell_type)).getText()));
        assertEquals(View.GONE, plain.findViewById(R.id.ly_ringtone_duration).getVisibility());
    }

    /** The camera's firmware and MAC show; an empty name is refused; a new one is kept on the cloud and shown again. */
    @Test
    public void renameIsKeptOnTheCloud() throws Exception {
        // hardwareVer goes into device state, so GetDevInfo below reads it back.
        FosSdkJNI.setDeviceState(FosSdkJNI.deviceOf(camera.getHandlerNO()), "hardwareVer", "1.11.2.5");
        DevInfo device = new DevInfo();
        assertEquals(0, FosSdkJNI.GetDevInfo(camera.getHandlerNO(), 1000, device));
        CameraInfoActivity info = open(R.id.ly_cameraInfo);
        TextView firmware = info.findViewById(R.id.tv_firmware_version);
        // The firmware line is the hardware and firmware versions joined by " _ ", both taken from
        // GetDevInfo.
        waitFor(() -> (device.hardwareVer + " _ " + device.firmwareVer).contentEquals(firmware.getText()));
        assertEquals(camera.getMacAddr(), ((TextView) info.findViewById(R.id.tv_macid)).getText().toString());
        assertFalse(info.findViewById(R.id.tv_camera_name).isShown()); // nothing sets it: no blank line
        EditText name = info.findViewById(R.id.et_camera_name);
        assertEquals("Hall", name.getText().toString());
        name.setText("  ");
        info.findViewById(R.id.ly_navigate_rightsave).performClick();
        // A name of spaces only is refused with a toast, and the screen stays open.
        assertEquals(info.getString(R.string.camera_list_new_device_name), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        // Lets the save button take another click.
        ShadowLooper.idleMainLooper();
        name.setText("Porch");
        info.findViewById(R.id.ly_navigate_rightsave).performClick();
        waitFor(info::isFinishing);
        // The new name is read back from the cloud's device list, not from the screen.
        assertEquals("Porch", listed(camera.getIpcUid()).getDeviceName());
        CameraInfoActivity again = open(R.id.ly_cameraInfo);
        assertEquals("Porch", ((EditText) again.findViewById(R.id.et_camera_name)).getText().toString());
    }

    /** "Save QR code" on the camera's info page leaves a picture of the camera's code. */
    @Test
    public void saveQrCodeLeavesAPictureOfTheCode() throws Exception {
        CameraInfoActivity info = open(R.id.ly_cameraInfo);
        waitFor(() -> info.findViewById(R.id.ly_ipc_save_qrcode).isShown());
        info.findViewById(R.id.ly_ipc_save_qrcode).performClick();
        // The picture lands in the app's external Pictures folder, named by the camera's uid plus
        // .png.
        File saved = new File(info.getExternalFilesDir(Environment.DIRECTORY_PICTURES), camera.getIpcUid() + ".png");
        assertTrue(saved.isFile() && saved.length() > 0);
    }

    /** A wrong current login and a weak password are refused; the new login is kept on camera and cloud. */
    @Test
    public void newDeviceLoginIsKeptOnCameraAndCloud() throws Exception {
        SecuritySettingActivity security = open(R.id.ly_secutity_setting);
        // The current login admin with password wrong does not match the camera's empty password,
        // so the tip says the two do not match.
        fill(security, "admin", "wrong", "keeper", "abc123x", "abc123x");
        assertEquals(security.getString(R.string.security_username_password_not_match),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tip)).getText().toString());
        // Letters only: refused without leaving the screen, and five seconds of looper time show
        // the screen does not close later.
        fill(security, "admin", "", "keeper", "abcdef", "abcdef");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(security.isFinishing());
        // The cloud still holds the old user name.
        assertEquals("admin", listed(camera.getIpcUid()).getUsername());

        // Letters and digits with the right current login are kept, and the screen finishes.
        fill(security, "admin", "", "keeper", "abc123x", "abc123x");
        waitFor(security::isFinishing);
        Camera again = listed(camera.getIpcUid()); // logs in with the cloud's login
        assertEquals("keeper", again.getUsername());
        assertEquals("abc123x", again.getPassword());
    }

    /**
     * Fills the five fields in order: current user, current password, new user, new password and
     * its repeat. texts needs at least five entries, and the looper runs before the submit so the
     * click is taken.
     */
    private static void fill(SecuritySettingActivity screen, String... texts) {
        int[] fields = {R.id.et_camera_username, R.id.et_camera_password, R.id.et_camera_username_new,
                R.id.et_camera_password_new1, R.id.et_camera_password_new2};
        for (int i = 0; i < fields.length; i++) {
            ((CommonEditText) screen.findViewById(fields[i])).setText(texts[i]);
        }
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btn_submit).performClick();
    }

    /** The Wi-Fi check opens the speed test page. */
    @Test
    public void wifiCheckOpensTheSpeedTest() throws Exception {
        WiFiDetectionActivity check = open(R.id.ly_wifi_detection);
        check.findViewById(R.id.start_test).performClick();
        // The check hands over to a browser with a VIEW intent for the speed test site.
        Intent web = shadowOf(check).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.bandwidthplace.com", web.getDataString());
    }

    /** The call ringtone kept on the doorbell shows, a new one is kept with the chime type; a push tone chosen is kept on the cloud and shown again. */
    @Test
    public void callRingtoneIsKeptOnTheDoorbell() throws Exception {
        Camera bell = bind('D', new ProductAllInfo(), null);
        // Tone 1 and BellType 0 are set through CGI.
        FosSdkJNI.doCGI(bell.getHandlerNO(), "cmd=setBellKeyBellType&BellTone=1&BellType=0");
        RingtonesActivity ringtones = open(R.id.ly_ringtone);
        ringtones.findViewById(R.id.ly_call_reminder).performClick();
        RingtoneActivity tones = Robolectric.buildActivity(RingtoneActivity.class,
                shadowOf(ringtones).getNextStartedActivity()).setup().get();
        ListView list = tones.findViewById(R.id.listview);
        // Tone 1 shows as list position 1 once the screen has read the camera.
        waitFor(() -> ((CommentAdapter) list.getAdapter()).getSelectedPosition() == 1);
        // Position 3 sets tone 3.
        list.performItemClick(null, 3, 3);
        waitFor(() -> FosSdkJNI.doCGI(bell.getHandlerNO(), "cmd=getBellKeyBellType").contains("<BellTone>3</BellTone>"));
        // Changing the tone keeps the chime type set before.
        assertTrue(FosSdkJNI.doCGI(bell.getHandlerNO(), "cmd=getBellKeyBellType").contains("<BellType>0</BellType>"));

        ShadowLooper.idleMainLooper();
        ringtones.findViewById(R.id.ly_push_reminder).performClick();
        RingNotificationSettingActivity push = follow(ringtones);
        // none kept: the phone's (the mark shows from the start; the page's loading ends with the cloud's answer)
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing())
                && push.findViewById(R.id.image_follow_system).getVisibility() == View.VISIBLE);
        ((ListView) push.findViewById(R.id.listview)).performItemClick(null, 2, 2);
        waitFor(() -> push.findViewById(R.id.image_follow_system).getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper();
        ringtones.findViewById(R.id.ly_push_reminder).performClick();
        // Reopened from the ringtones screen, the list marks position 2 again, read from the
        // cloud.
        ListView kept = ((Activity) follow(ringtones)).findViewById(R.id.listview);
        waitFor(() -> ((CommentAdapter) kept.getAdapter()).getSelectedPosition() == 2);
    }

    /** A newer firmware published for the camera's hardware is offered and installed, and then the camera is up to date. */
    @Test
    public void firmwareCheckAndUpgrade() throws Exception {
        DevInfo device = new DevInfo();
        assertEquals(0, FosSdkJNI.GetDevInfo(camera.getHandlerNO(), 1000, device));
        CloudServer.start().publishFirmware(device.hardwareVer, JsonParser.parseString(
                "{\"version\": \"2.1.3\", \"type\": 2, \"version1\": \"2\", \"version2\": \"1\", \"version3\": \"3\", "
                + "\"version4\": \"0\", \"downloadUri\": \"http://127.0.0.1/new.bin\"}").getAsJsonObject());
        FirmwareUpgradeActivity check = open(R.id.ly_firmwareUpgrade);
        TextView offered = check.findViewById(R.id.tv_getfirmwaresucc_new_version);
        waitFor(() -> offered.getText().toString().endsWith("_2.1.3.0"));
        // With a newer version offered, the up-to-date panel stays hidden.
        assertEquals(View.GONE, check.findViewById(R.id.ll_latestfirmware).getVisibility());
        check.findViewById(R.id.btn_upgrade).performClick();
        waitFor(() -> check.findViewById(R.id.ll_upgrade_progress).getVisibility() == View.VISIBLE);
        waitFor(() -> { // the device's end of download starts the screen's 180 s countdown
            // Each poll runs the looper for ten seconds, so the download's end and the countdown
            // move on between checks.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            return check.findViewById(R.id.ll_upgradesucc).getVisibility() == View.VISIBLE;
        });
        FirmwareUpgradeActivity again = open(R.id.ly_firmwareUpgrade); // the camera now runs the new firmware
        waitFor(() -> again.findViewById(R.id.ll_latestfirmware).getVisibility() == View.VISIBLE);
    }

    /**
     * The firmware screen by platform and ivid: plain camera (up to date with only an older
     * firmware published), doorbell (ivid), IoT platform (showing the device's versions).
     */
    @Test
    public void firmwareScreenFollowsPlatformAndIvid() throws Exception {
        DevInfo device = new DevInfo();
        assertEquals(0, FosSdkJNI.GetDevInfo(camera.getHandlerNO(), 1000, device));
        CloudServer.start().publishFirmware(device.hardwareVer, JsonParser.parseString(
                "{\"version\": \"2.0.0\", \"downloadUri\": \"http://127.0.0.1/old.bin\"}").getAsJsonObject());
        FirmwareUpgradeActivity plain = open(R.id.ly_firmwareUpgrade);
        waitFor(() -> plain.findViewById(R.id.ll_latestfirmware).getVisibility() == View.VISIBLE);
        // A doorbell record on the cloud sends the firmware row to
        // DoorBellFirmwareUpgradeActivity; bind made this camera current.
        bind('D', new ProductAllInfo(), "{\"doorbell\": true}");
        assertEquals(DoorBellFirmwareUpgradeActivity.class, open(R.id.ly_firmwareUpgrade).getClass());
        // An iotPlatform record opens the IoT doorbell screen instead.
        Camera iot = bind('E', new ProductAllInfo(), "{\"iotPlatform\": true}");
        // device is refilled with the IoT camera's versions, which its screen shows.
        assertEquals(0, FosSdkJNI.GetDevInfo(iot.getHandlerNO(), 1000, device));
        IOTDoorbellFirmwareUpgradeActivity iotCheck = open(R.id.ly_firmwareUpgrade);
        TextView current = iotCheck.findViewById(R.id.tv_latest_current_version);
        waitFor(() -> current.getText().toString().endsWith(device.hardwareVer + "_" + device.firmwareVer));
    }

    /** An invitation without a name or to a bad address is refused; one sent is listed and can be stopped. */
    @Test
    public void shareInvitationIsListedAndStopped() throws Exception {
        // The friend's account exists on the cloud before it is invited.
        registerAccount("friend" + run + "@example.com", "Secret123");
        IvyShareIpcActivity share = open(R.id.ly_shareCamera);
        // its list queries (each with a progress dialog) end before the invitation's tips show
        waitFor(() -> share.findViewById(R.id.lv_share_member_list).getVisibility() == View.GONE);
        share.findViewById(R.id.tv_share_ipc_invitation).performClick();
        ShareWithStrangerDetailActivity invite = Robolectric.buildActivity(ShareWithStrangerDetailActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        CommonEditText name = invite.findViewById(R.id.et_family_invite_name);
        CommonEditText address = invite.findViewById(R.id.et_family_invite_email);
        address.setText("friend" + run + "@example.com");
        // With the address set and the name empty, sharing is refused with the name tip.
        assertTrue(refused(invite, R.string.invite_name_not_empty));
        name.setText("Friend");
        // A name, but an address with no @, is refused as a bad format.
        address.setText("friend-at-example");
        assertTrue(refused(invite, R.string.account_format_is_incorrect));
        address.setText("friend" + run + "@example.com");
        RadioGroup periods = invite.findViewById(R.id.rg_share_detail_period);
        // The first sharing period is picked before sharing.
        periods.check(periods.getChildAt(0).getId());
        invite.findViewById(R.id.btn_share_family_detail_share).performClick();
        waitFor(invite::isFinishing);

        IvyShareIpcActivity listed = open(R.id.ly_shareCamera);
        ListView members = listed.findViewById(R.id.lv_share_member_list);
        waitFor(() -> members.getVisibility() == View.VISIBLE && members.getAdapter() != null);
        // The invitation sent is the only member listed.
        assertEquals(1, members.getAdapter().getCount());
        members.performItemClick(null, 0, 0);
        // Tapping the member asks to stop the share, and tv_ok confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // With no member left, the list hides.
        waitFor(() -> members.getVisibility() == View.GONE);
        IvyShareIpcActivity again = open(R.id.ly_shareCamera);
        // Runs the reopened screen's queries before the wait.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> again.findViewById(R.id.lv_share_member_list).getVisibility() == View.GONE);
    }

    /** QR share: the code shown holds the share code the cloud issued; a friend who confirms it gets the camera. */
    @Test
    public void qrShareGivesAFriendTheCamera() throws Exception {
        IvyShareIpcActivity share = open(R.id.ly_shareCamera);
        share.findViewById(R.id.tv_share_ipc_family).performClick();
        ShareWithQRCodeActivity qr = follow(share);
        qr.findViewById(R.id.btn_share_family_detail_share).performClick();
        // peek leaves the intent in place for follow to take.
        waitFor(() -> shadowOf(qr).peekNextStartedActivity() != null);
        ImageView code = ((Activity) follow(qr)).findViewById(R.id.iv_scan_generate_qr);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        // The shown bitmap is decoded with ScanUtil, and the first result's text is read as a URI.
        String shown = ScanUtil.decodeWithBitmap(qr, ((BitmapDrawable) code.getDrawable()).getBitmap(), null)[0].getOriginalValue();
        // The session switches to a new scanner account before the code is used.
        registerAndLogIn("scanner" + run + "@example.com", "Secret123");
        // The share code is the URI's content query parameter, and the cloud answers 0 when it
        // accepts it.
        assertEquals(0, send(new ShareCodeRequest(Uri.parse(shown).getQueryParameter("content"))));
        assertEquals(0, send(new DeviceListRequest()));
        // The scanner's only camera is the shared one.
        assertEquals(camera.getIpcUid(), ActivityStack.activeDevices.get(0).getIpcUid());
    }

    /** Clicks Share; true when the screen stays and tells why. */
    private static boolean refused(ShareWithStrangerDetailActivity invite, int tip) {
        // Idles first so the Share button takes the click, then gives the screen two seconds for
        // its checks and its dialog.
        ShadowLooper.idleMainLooper();
        invite.findViewById(R.id.btn_share_family_detail_share).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // True only when the screen stayed open and the latest dialog shows the tip's text.
        return !invite.isFinishing() && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), invite.getString(tip)) != null;
    }

    /** A battery camera's default live definition (sub stream until chosen) is kept and shown again. */
    @Test
    public void defaultDefinitionIsKept() throws Exception {
        bind('L', new ProductAllInfo(), null);
        DefaultDefinitionSettingActivity definition = open(R.id.ly_default_definition_setting);
        // The sub stream is checked before any choice is made.
        assertTrue(((RadioButton) definition.findViewById(R.id.rb_default_definition_sub)).isChecked());
        // The main stream choice is kept without a save button.
        definition.findViewById(R.id.rb_default_definition_main).performClick();
        DefaultDefinitionSettingActivity again = open(R.id.ly_default_definition_setting);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_default_definition_main)).isChecked());
    }

    /** Call notification stays off without the permissions, and is kept on the cloud with them. */
    @Test
    public void callNotificationNeedsThePermissions() throws Exception {
        bind('F', features(23), null); // callnotification
        DeviceCallSettingActivity call = open(R.id.rl_call_notification);
        ToggleButton toggle = call.findViewById(R.id.tb_call_notification);
        // Two seconds of looper time let the screen's opening work run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppTestSupport.settle(); // the screen's read of the switch is answered before the clicks
        assertFalse(toggle.isChecked());
        // Without the two permissions, the switch stays off after the click.
        toggle.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(toggle.isChecked());

        // The notification and microphone permissions are granted to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO");
        toggle.performClick();
        // With both granted, the click turns the switch on, and reopening reads it back from the
        // cloud.
        waitFor(toggle::isChecked);
        DeviceCallSettingActivity again = open(R.id.rl_call_notification);
        waitFor(((ToggleButton) again.findViewById(R.id.tb_call_notification))::isChecked);
    }

    /** A pan/tilt recalibration runs on the camera; the automatic calibration is kept and shown again. */
    @Test
    public void ptzRecalibrationAndItsScheduleAreKept() throws Exception {
        bind('P', features(191, 15), null); // ptzrelocate, autocalibration
        PTZReLocateActivity locate = open(R.id.ly_re_locate);
        TextView time = locate.findViewById(R.id.tv_set_time);
        // The time text fills once the camera's relocate settings have been read.
        waitFor(() -> time.length() > 0);
        locate.findViewById(R.id.ly_re_locate).performClick();
        // The recalibration answers with the set-successfully toast.
        waitFor(() -> locate.getString(R.string.s_set_successfully).equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        ToggleButton automatic = locate.findViewById(R.id.tb_automatic_calibration);
        // Automatic calibration starts off on a fresh camera.
        assertFalse(automatic.isChecked());
        automatic.performClick();
        // Two seconds let the switch's write finish before the hub is opened again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        PTZReLocateActivity again = open(R.id.ly_re_locate);
        waitFor(((ToggleButton) again.findViewById(R.id.tb_automatic_calibration))::isChecked);
    }

    /** Cruise: the cruise schedule switched on with the vertical path every 10 min is kept on the camera and shown again. */
    @Test
    public void cruiseScheduleIsKept() throws Exception {
        ProductAllInfo info = features(32, 34); // cruise, cruiseschedule
        // ptFlag 1 is set alongside the two feature bits.
        info.ptFlag = 1;
        Camera cam = bind('Q', info, null);
        CruiseSettingsActivity cruise = open(R.id.ly_cruise);
        // The cruise schedule config is read into the camera object before the switch is used.
        waitFor(() -> cam.getScheduleCruiseConfig() != null);
        cruise.findViewById(R.id.tb_cruise_control).performClick();
        // Each change is read back with command 26029; the switch gives enable 1.
        waitFor(() -> device(cam, 26029, "enable") == 1);
        ShadowLooper.idleMainLooper();
        cruise.findViewById(R.id.item_cruise_mode).performClick();
        choose(cruise.getString(R.string.live_video_cruise_vertical));
        // The vertical path is stored as id 1.
        waitFor(() -> device(cam, 26029, "id") == 1);
        ShadowLooper.idleMainLooper();
        // The option's text is built from the screen's own minutes string, so it matches whatever
        // that resource reads.
        String every10 = "10 " + cruise.getString(R.string.s_minutes);
        cruise.findViewById(R.id.item_cruise_duration).performClick();
        choose(every10);
        // 10 min is stored as interval 10.
        waitFor(() -> device(cam, 26029, "interval") == 10);
        CruiseSettingsActivity again = open(R.id.ly_cruise);
        TextView duration = again.findViewById(R.id.tv_cruise_duration);
        waitFor(() -> every10.contentEquals(duration.getText()));
        assertEquals(again.getString(R.string.live_video_cruise_vertical), ((TextView) again.findViewById(R.id.tv_cruise_mode)).getText().toString());
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_cruise_control)).isChecked());
    }

    /**
     * the hub's reset puts the camera's settings back and keeps it; its delete, first warned of the camera's cloud
     * plan in force, then asked above its choices (its line's mark shows a tap's tick), takes it off the cloud's list and
     * opens the main screen.
     */
    @Test
    public void hubResetsAndDeletesTheCamera() throws Exception {
        // A setting is turned on through command 26113 first; the reset is seen when 26111 answers
        // isEnable 0.
        CameraCommandSender.send(camera.getHandlerNO(), 26113, "{\"intervalDay\": 7, \"isEnable\": 1}");
        JsonObject plan = new JsonObject();
        plan.addProperty("_grantStatus", "active");
        // An active cloud record plan on the camera's MAC, so the delete first warns of it.
        CloudServer.start().addGrant(camera.getMacAddr(), "cloudRecordServiceList", "us", plan);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CameraSettingActivity hub = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        // Waits for the hub to read the product info before clicking.
        waitFor(() -> camera.getProductAllInfo() != null);
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.ly_reset_device).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_cancel).performClick(); // labelled Reset
        waitFor(() -> device(camera, 26111, "isEnable") == 0);
        // Reset keeps the camera on the cloud's list.
        assertEquals(camera.getIpcUid(), listed(camera.getIpcUid()).getIpcUid());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the hub drops a click within 500 ms of the last
        hub.findViewById(R.id.ly_delete_camera).performClick();
        // The first delete dialog is the plan warning with Continue.
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.s_continue)) != null);
        String tip = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_title)).getText().toString();
        assertTrue(tip, tip.contains("cloud plan"));
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick(); // Continue
        // Continue brings a second dialog with the delete-files check box.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.checkBox_delete_file) != null);
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_title);
        CheckedTextView choice = ShadowDialog.getLatestDialog().findViewById(R.id.checkBox_delete_file);
        // A height above zero means the dialog is laid out, so the positions can be compared.
        waitFor(() -> choice.getHeight() > 0);
        assertEquals(hub.getString(R.string.s_delete_device_tip), question.getText().toString());
        assertTrue(question.getBottom() <= choice.getTop()); // the question above its choices
        for (boolean ticked : new boolean[] {true, false}) { // its line's check mark shows each tap's tick
            choice.performClick();
            // stateSetMatches is true when the mark drawable's state holds state_checked: ticked
            // after the first tap and clear after the second.
            assertEquals(ticked, StateSet.stateSetMatches(new int[] {android.R.attr.state_checked}, choice.getCheckMarkDrawable().getState()));
        }
        // Deletes with the box left clear, and the hub then starts MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, send(new DeviceListRequest()));
        // The account's device list is empty.
        assertTrue(ActivityStack.activeDevices.isEmpty());
    }

    /** A reboot runs; a fresh camera's timed reboot (off), switched on (weekly) and set monthly, is kept and shown again. */
    @Test
    public void timedRebootIsKeptMonthly() throws Exception {
        Camera cam = bind('R', features(253), null); // timingreboot
        RebootDeviceActivity reboot = open(R.id.ly_reboot_device);
        TextView repeat = reboot.findViewById(R.id.tv_repeat);
        reboot.findViewById(R.id.ly_reboot_now).performClick();
        // Reboot now asks first; delete_ok confirms, and the wait is for the success toast's tip
        // text.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && reboot.getString(R.string.setting_restart_camera_success).contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tip)).getText()));

        AppTestSupport.settle(); // the screen has the camera's config: off, no interval
        // Switching timed reboot on shows its settings with weekly as the default.
        reboot.findViewById(R.id.tb_auto_reboot).performClick();
        waitFor(() -> reboot.findViewById(R.id.ly_reboot).getVisibility() == View.VISIBLE);
        assertEquals(reboot.getString(R.string.activity_doorbell_repeat_time_every_week), repeat.getText().toString());
        // The camera has it on at once.
        assertEquals(1, device(cam, 26111, "isEnable"));
        reboot.findViewById(R.id.ly_repeat).performClick();
        DoorbellRepeatTimeActivity interval = follow(reboot);
        ((ListView) interval.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        waitFor(interval::isFinishing);
        RebootDeviceActivity again = open(R.id.ly_reboot_device);
        TextView shown = again.findViewById(R.id.tv_repeat);
        waitFor(() -> again.getString(R.string.activity_doorbell_repeat_time_every_month).contentEquals(shown.getText()));
        waitFor(((ToggleButton) again.findViewById(R.id.tb_auto_reboot))::isChecked);
    }

    /** Loop recording off, the sub stream and scheduled recording on, each kept on the camera and shown again. */
    @Test
    public void recordingSettingsAreKept() throws Exception {
        ProductAllInfo info = features(202, 239); // recordschedule, storagestreamset
        info.sdFlag = 1;
        Camera cam = bind('S', info, null);
        SDCardSettingsActivity card = open(R.id.rl_sdcard_record_setting);
        ToggleButton loop = card.findViewById(R.id.tb_record_full_strategy);
        // Loop recording starts checked once the record schedule config has been read.
        waitFor(() -> cam.getScheduleRecordConfig() != null && loop.isChecked());
        loop.performClick();
        // Turning loop recording off is stored as spaceFullMode 1 under command 28049.
        waitFor(() -> device(cam, 28049, "spaceFullMode") == 1);

        card.findViewById(R.id.ly_sd_card_storage_stream_set).performClick();
        SDCardStorageStreamSetActivity stream = follow(card);
        stream.findViewById(R.id.rl_storage_stream_sub).performClick();
        // The sub stream is stored as streamType 1 under command 28065.
        waitFor(() -> device(cam, 28065, "streamType") == 1);
        card.findViewById(R.id.ly_recording_schedule).performClick();
        ScheduleRecordingActivity schedule = follow(card);
        // A second of looper time before the switch, so it takes the click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        schedule.findViewById(R.id.tb_schedule_record_enable).performClick();
        // Scheduled recording is switched on in the same 28049 config as spaceFullMode.
        waitFor(() -> device(cam, 28049, "isEnable") == 1);

        SDCardSettingsActivity again = open(R.id.rl_sdcard_record_setting);
        // The reopened screen waits for the camera's value before the switch is read.
        waitFor(() -> cam.getScheduleRecordConfig().spaceFullMode == 1);
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_record_full_strategy)).isChecked());
        again.findViewById(R.id.ly_sd_card_storage_stream_set).performClick();
        SDCardStorageStreamSetActivity shown = follow(again);
        // The main stream's mark is INVISIBLE rather than GONE, while the sub stream's mark is
        // visible.
        waitFor(() -> shown.findViewById(R.id.iv_storage_stream_main_check).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.iv_storage_stream_sub_check).getVisibility());
        again.findViewById(R.id.ly_recording_schedule).performClick();
        ToggleButton enabled = follow(again).findViewById(R.id.tb_schedule_record_enable);
        waitFor(enabled::isChecked);
    }

    /** Card: the card's space shows as the camera reports it; formatted, the card is all free and shown so. */
    @Test
    public void sdCardIsFormatted() throws Exception {
        ProductAllInfo info = new ProductAllInfo();
        info.sdFlag = 1;
        Camera cam = bind('U', info, null);
        DevState card = new DevState();
        card.sdState = 1; // a card in
        // 1 GiB free of 8 GiB, given as decimal strings of bytes: 1073741824 and 8589934592.
        card.sdFreeSpace = String.valueOf(1L << 30);
        card.sdTotalSpace = String.valueOf(8L << 30);
        FosSdkJNI.setDeviceState(FosSdkJNI.deviceOf(cam.getHandlerNO()), "state", card);
        SDCardSettingsActivity settings = open(R.id.rl_sdcard_record_setting);
        settings.findViewById(R.id.ly_sd_card_info).performClick();
        SDCardInfoActivity sd = follow(settings);
        TextView remaining = sd.findViewById(R.id.tv_sdcard_storage_remaining);
        String left = sd.getString(R.string.sdcard_setting_storage_remaining);
        // 1 of 8 is 12.5 %, shown as 12%.
        waitFor(() -> (left + "12%").contentEquals(remaining.getText()));
        // 8 GiB shows as 8.0G.
        assertEquals("Total: 8.0G", ((TextView) sd.findViewById(R.id.tv_sdcard_storage_total)).getText().toString());
        sd.findViewById(R.id.ll_sdcard_format).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        waitFor(() -> (left + "100%").contentEquals(remaining.getText())); // read again 5 s after the format
    }

    /** An IR schedule from 20:00 to 06:00 is refused, 18:00-23:00 is kept; full colour night vision is kept; both shown again. */
    @Test
    public void nightVisionScheduleAndFullColourAreKept() throws Exception {
        Camera cam = bind('N', features(95, 96), null); // ir, irschedule
        NightVisionScheduleActivity ir = open(R.id.ly_ir_led_schedule);
        View save = ir.findViewById(R.id.ly_navigate_save);
        TextView start = ir.findViewById(R.id.night_vision_start_time_1);
        // The first period starts at 00:00 before any change.
        waitFor(() -> "00:00".contentEquals(start.getText()));
        // Choosing the schedule shows the save button.
        ir.findViewById(R.id.rb_night_vision_schedule).performClick();
        waitFor(() -> save.getVisibility() == View.VISIBLE);
        // 20 to 6 ends before it starts, and is refused with a popup tip.
        period(ir, 0, 20, 6);
        save.performClick();
        assertTrue(told(R.string.night_vision_setting_time_validate_1));
        // Period 0 is set again, to 18-23, on the same screen.
        period(ir, 0, 18, 23);
        save.performClick();
        waitFor(ir::isFinishing);
        ScheduleInfraledConfig kept = new ScheduleInfraledConfig();
        assertEquals(0, FosSdkJNI.GetScheduleInfraLedConfig(cam.getHandlerNO(), kept));
        // The hours of period 0 are kept at index 0 of the camera's arrays.
        assertEquals(18, kept.startHour[0]);
        assertEquals(23, kept.endHour[0]);
        TextView shown = open(R.id.ly_ir_led_schedule).findViewById(R.id.night_vision_end_time_1);
        waitFor(() -> "23:00".contentEquals(shown.getText()));

        // A second camera with the light-mode feature bit; bind makes it current for the light
        // vision row.
        Camera light = bind('M', features(112), null); // lightmodeswitch: light vision instead of IR
        LightVisionSettingActivity colour = open(R.id.ly_light_vision);
        colour.findViewById(R.id.rb_light_vision_full_color).performClick();
        // Full colour is stored as lightVisionMode 2 under command 26177.
        waitFor(() -> device(light, 26177, "lightVisionMode") == 2);
        RadioButton full = open(R.id.ly_light_vision).findViewById(R.id.rb_light_vision_full_color);
        waitFor(full::isChecked);
    }

    /** Sets the hours of a schedule period (0-2) with the screen's wheels. */
    private static void period(Activity screen, int slot, int from, int to) {
        // The start and end fields for slots 0, 1 and 2; a slot outside 0-2 throws.
        int[][] fields = {{R.id.night_vision_start_1, R.id.night_vision_end_1},
                {R.id.night_vision_start_2, R.id.night_vision_end_2}, {R.id.night_vision_start_3, R.id.night_vision_end_3}};
        int[] hours = {from, to};
        // Start first, then end: each opens a wheel popup that is set to the hour as its item
        // index, for example 18 for 18:00, and then confirmed.
        for (int i = 0; i < 2; i++) {
            // Idles before each click so the field takes it.
            ShadowLooper.idleMainLooper();
            screen.findViewById(fields[slot][i]).performClick();
            View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((WheelView) wheels.findViewById(R.id.wv_hour)).setCurrentItem(hours[i]);
            wheels.findViewById(R.id.btn_plan_day_ok).performClick();
        }
        // Runs the last confirm's posted work before the caller saves.
        ShadowLooper.idleMainLooper();
    }

    /** Overlapping white-light periods are refused, touching ones kept; the light-on time is kept; both shown again. */
    @Test
    public void whiteLightScheduleAndLightOnTimeAreKept() throws Exception {
        Camera cam = bind('W', features(95, 119, 111), null); // ir, lightsettings, lightlinkage
        LightSettingsActivity lights = open(R.id.ly_light_settings);
        lights.findViewById(R.id.ly_white_wight_settings).performClick();
        WhiteLightScheduleActivity white = follow(lights);
        TextView start = white.findViewById(R.id.night_vision_start_time_1);
        waitFor(() -> "00:00".contentEquals(start.getText()));
        white.findViewById(R.id.rb_night_vision_schedule).performClick();
        View save = white.findViewById(R.id.ly_navigate_save);
        waitFor(() -> save.getVisibility() == View.VISIBLE);
        // Periods 18-22 and 20-23 share 20 to 22, so they are refused as overlapping.
        period(white, 0, 18, 22);
        period(white, 1, 20, 23);
        save.performClick();
        assertTrue(told(R.string.night_vision_setting_time_overlap));
        // 22-23 starts where 18-22 ends: touching periods are kept.
        period(white, 1, 22, 23);
        save.performClick();
        waitFor(white::isFinishing);
        // The second period is kept as startHour1 22, its index being 1 in the CGI field names.
        assertTrue(FosSdkJNI.doCGI(cam.getHandlerNO(), "cmd=getScheduleWhiteLightConfig").contains("<startHour1>22</startHour1>"));
        ShadowLooper.idleMainLooper();
        lights.findViewById(R.id.ly_white_wight_settings).performClick();
        WhiteLightScheduleActivity again = follow(lights);
        TextView shown = again.findViewById(R.id.night_vision_start_time_2);
        waitFor(() -> "22:00".contentEquals(shown.getText()));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_night_vision_schedule)).isChecked()); // the light's mode, told by the camera

        MotionZonesLightActivity linkage = open(R.id.ly_motion_zone_for_light);
        linkage.findViewById(R.id.ly_light_time).performClick();
        MotionZonesLightTimeActivity times = follow(linkage);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((ListView) times.findViewById(R.id.listview)).performItemClick(null, 2, 2);
        waitFor(times::isFinishing);
        TextView time = open(R.id.ly_motion_zone_for_light).findViewById(R.id.tv_light_time);
        waitFor(() -> "3min".contentEquals(time.getText()));
    }

    /** Sleep on an all-day schedule and a breathing-screen level are kept on the camera and shown again. */
    @Test
    public void sleepScheduleAndBreathingAreKept() throws Exception {
        Camera cam = bind('Z', features(227, 228, 263), null); // sleepmode, sleepplan, videocall
        SleepModeSettingActivity sleep = open(R.id.rl_camera_sleep_mode);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sleep.findViewById(R.id.rb_sleep_vision_schedule).performClick();
        View row = sleep.findViewById(R.id.ll_sleep_schedule_setting);
        // The schedule mode is stored as mode 3 under command 26153, and its row shows.
        waitFor(() -> row.getVisibility() == View.VISIBLE && device(cam, 26153, "mode") == 3);
        ShadowLooper.idleMainLooper();
        row.performClick();
        AlertCycleActivity2 schedule = follow(sleep);
        // The default schedule button fills every day.
        schedule.findViewById(R.id.tv_schedule_default_ipc).performClick();
        // Seven entries, one per weekday, each holding the value the test expects for a whole day.
        long[] allDay = new long[7];
        java.util.Arrays.fill(allDay, 281474976710655L);
        // The day array as Gson writes it must appear in the camera's 26153 answer.
        waitFor(() -> CameraCommandSender.send(cam.getHandlerNO(), 26153, "{}").toString().contains(new Gson().toJson(allDay)));
        SleepModeSettingActivity again = open(R.id.rl_camera_sleep_mode);
        waitFor(((RadioButton) again.findViewById(R.id.rb_sleep_vision_schedule))::isChecked);
        // The schedule text shown is built from the same array by CommonUtils.getScheduleText.
        assertEquals(CommonUtils.getScheduleText(again, allDay),
                ((TextView) again.findViewById(R.id.tv_sleep_schedule_mode)).getText().toString());

        DeviceBreathScreenSettingActivity breath = open(R.id.ly_breath_screen_setting);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        breath.findViewById(R.id.rb_breath_screen_setting_2).performClick();
        // Level 2 is stored as time 2 under command 26197.
        waitFor(() -> device(cam, 26197, "time") == 2);
        RadioButton level = open(R.id.ly_breath_screen_setting).findViewById(R.id.rb_breath_screen_setting_2);
        waitFor(level::isChecked);
    }

    /** A focus level and 60 Hz anti-flicker are kept on the camera and shown again; a battery camera's power shows as it reports it. */
    @Test
    public void focusAndPowerFrequencyAreKept() throws Exception {
        Camera cam = bind('O', features(68, 182), null); // focus, powerfrequency
        CameraFocusSettingActivity focus = open(R.id.ly_focus);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((ListView) focus.findViewById(R.id.listview)).performItemClick(null, 2, 2);
        waitFor(focus::isFinishing);
        // Stored as src 2 under command 24118.
        assertEquals(2, device(cam, 24118, "src"));
        ListView levels = open(R.id.ly_focus).findViewById(R.id.listview);
        waitFor(() -> ((CommentAdapter) levels.getAdapter()).getSelectedPosition() == 2);

        CameraPowerFrequencyActivity power = open(R.id.ly_camera_power_frequency);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Picking the high row closes the screen once the camera keeps it.
        power.findViewById(R.id.rl_pf_high).performClick();
        waitFor(power::isFinishing);
        CameraPowerFrequencyActivity again = open(R.id.ly_camera_power_frequency);
        waitFor(() -> again.findViewById(R.id.iv_pf_low).getVisibility() == View.GONE); // the marks wait for the camera
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_pf_high).getVisibility());

        Camera battery = bind('L', new ProductAllInfo(), null);
        // batteryState 1 and powerType 2 go into device state, and the screen below shows them as
        // its low-voltage and Type-C texts.
        FosSdkJNI.setDeviceState(FosSdkJNI.deviceOf(battery.getHandlerNO()), "batteryState", 1);
        FosSdkJNI.setDeviceState(FosSdkJNI.deviceOf(battery.getHandlerNO()), "powerType", 2);
        PowerStatusActivity status = open(R.id.ly_camera_power_status);
        TextView external = status.findViewById(R.id.external_power_status);
        TextView level = status.findViewById(R.id.battery_status);
        waitFor(() -> status.getString(R.string.type_c_ower).contentEquals(external.getText()) // two answers of the camera
                && status.getString(R.string.low_voltage).contentEquals(level.getText()));
    }

    /** The NVR link, confirmed, sets both streams for the recorder; it is kept and shown again. */
    @Test
    public void nvrLinkIsKept() throws Exception {
        Camera cam = bind('V', features(163), null); // nvrassociation
        NVRAssociationActivity link = open(R.id.ly_nvr_association);
        ToggleButton on = link.findViewById(R.id.tb_nvr);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        on.performClick();
        // The click only asks: the switch stays off until the link is confirmed.
        assertFalse(on.isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        waitFor(on::isChecked);
        String formats = FosSdkJNI.doCGI(cam.getHandlerNO(), "cmd=getStreamFormat");
        // Both stream formats read 0 after the link, taken from getStreamFormat.
        assertTrue(formats, formats.contains("<mainFormat>0</mainFormat>") && formats.contains("<subFormat>0</subFormat>"));
        ToggleButton shown = open(R.id.ly_nvr_association).findViewById(R.id.tb_nvr);
        waitFor(shown::isChecked);
    }

    /** The voice leave-message switched on and left at once (not only when missed); both kept and shown again. */
    @Test
    public void leaveMessageAndMethodAreKept() throws Exception {
        Camera cam = bind('G', new ProductAllInfo(), null);
        VoiceLeaveMessageActivity message = open(R.id.ly_leave_message);
        ToggleButton on = message.findViewById(R.id.tb_voice_message);
        View settings = message.findViewById(R.id.ll_voice_message_set);
        // The settings block is hidden while the message is off.
        waitFor(() -> settings.getVisibility() == View.GONE);
        on.performClick();
        waitFor(() -> settings.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper();
        message.findViewById(R.id.rl_message_method).performClick();
        VoiceMessageMethodActivity method = follow(message);
        method.findViewById(R.id.rl_message_immediately).performClick();
        waitFor(method::isFinishing);
        // isEnable 1 together with LeaveMsgType 1 for at once.
        assertTrue(FosSdkJNI.doCGI(cam.getHandlerNO(), "cmd=getLeaveMsgInfo").contains("<isEnable>1</isEnable><LeaveMsgType>1</LeaveMsgType>"));
        VoiceLeaveMessageActivity again = open(R.id.ly_leave_message);
        TextView shown = again.findViewById(R.id.tv_message_method);
        waitFor(() -> again.getString(R.string.voice_message_message_method_immediately).contentEquals(shown.getText()));
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_voice_message)).isChecked());
    }

    /** The camera's network shows; a short password for another network is refused, a good one moves the camera there. */
    @Test
    public void cameraMovesToAnotherNetwork() throws Exception {
        Camera cam = bind('K', features(277), null); // wifisetting
        WifiDetail home = new WifiDetail();
        home.ssid = "Home";
        WifiDetail garden = new WifiDetail();
        garden.ssid = "Garden";
        // Garden is encrypted, so picking it asks for a password, and Home is the current network.
        garden.isEncrypt = 1;
        DiscoveryNode node = FosSdkJNI.deviceOf(cam.getHandlerNO());
        FosSdkJNI.setDeviceState(node, "wifi", "Home");
        FosSdkJNI.setDeviceState(node, "wifiList", new WifiDetail[] {home, garden});
        NetworkActivity network = open(R.id.ll_wifi_view_root);
        TextView ssid = network.findViewById(R.id.wifi_ssid);
        ListView networks = network.findViewById(R.id.lv_wifisetting);
        // Three rows, the two networks and the footer: Home is at position 0 and Garden at 1.
        waitFor(() -> "Home".contentEquals(ssid.getText()) && networks.getCount() == 3); // and the footer
        networks.performItemClick(null, 1, 1);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_wifi_dialog)).setText("abc1234");
        password.findViewById(R.id.bn_wifi_add).performClick();
        assertEquals(network.getString(R.string.wifi_password_format_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_title)).getText().toString());
        networks.performItemClick(null, 1, 1);
        password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_wifi_dialog)).setText("abcd1234");
        password.findViewById(R.id.bn_wifi_add).performClick();
        waitFor(() -> "Garden".contentEquals(ssid.getText()));
        TextView shown = open(R.id.ll_wifi_view_root).findViewById(R.id.wifi_ssid);
        waitFor(() -> "Garden".contentEquals(shown.getText()));
    }

    /** Rules: a share its friend accepted opens its detail from the list; stopped there, the cloud's list is empty. */
    @Test
    public void anAcceptedShareOpensItsDetail() throws Exception {
        String friend = "friend" + run + "@example.com";
        registerAccount(friend, "Secret123");
        // The owner, logged in by setUp, invites the friend to this camera's MAC.
        assertEquals(0, send(new ShareInviteRequest(friend, "Friend", camera.getMacAddr(), false, false, 7,
                "{\"pushMsg\":true,\"controlDev\":false,\"viewVideo\":true}", "0")));
        // Logging in as the friend switches the app's session, so the answer is sent as the
        // friend.
        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), friend, "Secret123", EFosCloudZone.COM, "1")));
        assertEquals(0, send(new ShareAnswerRequest(camera.getMacAddr(), true)));
        // Logs back in as the owner before the share screen opens.
        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), "settings" + run + "@example.com",
                "Secret123", EFosCloudZone.COM, "1")));

        IvyShareIpcActivity share = open(R.id.ly_shareCamera);
        ListView members = share.findViewById(R.id.lv_share_member_list);
        waitFor(() -> members.getVisibility() == View.VISIBLE && members.getAdapter() != null);
        members.performItemClick(null, 0, 0);
        ShareWithStrangerDetailActivity detail = follow(share);
        // The detail shows the friend's address from the accepted share.
        assertEquals(friend, ((CommonEditText) detail.findViewById(R.id.et_family_invite_email)).getText().toString());
        detail.findViewById(R.id.btn_share_family_detail_stop_share).performClick();
        // tv_ok confirms the stop.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(detail::isFinishing);
        ListView none = open(R.id.ly_shareCamera).findViewById(R.id.lv_share_member_list);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> none.getVisibility() == View.GONE);
    }

    /** A fresh camera that can sleep is awake: the hub shows its settings, not the sleep page. */
    @Test
    public void aFreshSleepCameraIsShownAwake() {
        Camera cam = bind('H', features(9), null); // alexa
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CameraSettingActivity hub = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        // The camera's state from getAlexaState arrives after the hub opens.
        waitFor(() -> cam.getAlexaState() != null);
        assertEquals(EAlexaState.WAKE, cam.getAlexaState());
        // Awake, the hub shows its function settings.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ly_function_settings).getVisibility());
    }

    /** A fresh camera with sleep plans reads its state from its plan (26153) and is awake too. */
    @Test
    public void aFreshCameraWithSleepPlansIsShownAwake() {
        Camera cam = bind('H', features(9, 214, 228), null); // alexa, schedulesleep, sleepplan
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CameraSettingActivity hub = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        // With the plan bits the hub reads the schedule config, and the state is WAKE after it.
        waitFor(() -> cam.getScheduleSleepConfig() != null);
        assertEquals(EAlexaState.WAKE, cam.getAlexaState());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ly_function_settings).getVisibility());
    }

    /** A zone drawn on a fresh camera (its mask off) is kept on it as its mask and shown again. */
    @Test
    public void privacyZoneIsKept() throws Exception {
        Camera cam = bind('Y', features(185), null); // privacymask
        PrivacyOcclusionSettingActivity mask = open(R.id.ly_privacy_mask);
        waitFor(() -> mask.findViewById(R.id.fl_loading).getVisibility() == View.GONE); // read on the first frame
        // Adds a zone without drawing one by hand, then saves it.
        mask.findViewById(R.id.add_area).performClick();
        ShadowLooper.idleMainLooper();
        mask.findViewById(R.id.save_area).performClick();
        waitFor(mask::isFinishing);
        // The mask is on, read with command 24087.
        assertEquals(1, device(cam, 24087, "isEnable"));
        JSONObject zone = CameraCommandSender.send(cam.getHandlerNO(), 24089, "{\"channel\": 0}").getJSONArray("area").getJSONObject(0);
        // The zone is a real rectangle: its right edge lies beyond its left and its bottom beyond
        // its top.
        assertTrue(zone.toString(), zone.getInt("x2") > zone.getInt("x1") && zone.getInt("y2") > zone.getInt("y1"));
        PrivacyOcclusionSettingActivity again = open(R.id.ly_privacy_mask);
        PrivacyOcclusionCropImageView shown = again.findViewById(R.id.cropImageView);
        // Reopened, the zone is drawn and can be deleted.
        waitFor(() -> again.findViewById(R.id.delete_area).isEnabled() && !shown.getTempFrameRect().isEmpty());
    }

    /** Cruise: a path started, the cruise switched off and on again, the same path tapped starts it again. */
    @Test
    public void aPathTappedAfterTheCruiseWasSwitchedOffStartsAgain() throws Exception {
        ProductAllInfo info = features(32, 188); // cruise, ptzcruise
        info.ptFlag = 1;
        bind('Q', info, null);
        CruiseSettingsActivity cruise = open(R.id.ly_cruise);
        AppTestSupport.settle(); // the camera's cruise state is answered before the taps
        String cruising = cruise.getString(R.string.s_cruising);
        View onOff = cruise.findViewById(R.id.tb_cruise_switch);
        View horizontal = cruise.findViewById(R.id.rb_cruise_horizontal);
        // Switch on, then the horizontal path, idling after each so the next tap is taken.
        for (View tap : new View[] {onOff, horizontal}) {
            tap.performClick();
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> cruising.equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toasts, so the next wait needs a new cruising toast.
        ShadowToast.reset();
        // Off, on, and then the same path again.
        for (View tap : new View[] {onOff, onOff, horizontal}) {
            tap.performClick();
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> cruising.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A camera at half past noon, in 12 h, shows 12:30 PM. */
    @Test
    public void noonShowsAsTwelveInTwelveHours() throws Exception {
        DevSystemTime noon = new DevSystemTime();
        noon.year = 2026;
        noon.mon = 3;
        noon.day = 9;
        noon.hour = 12;
        noon.minute = 30;
        noon.timeZone = -3600;
        assertEquals(0, FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 1000, noon));
        SyncTimeActivity time = open(R.id.ly_sync_time);
        TextView shown = time.findViewById(R.id.tv_mobile_time);
        // Hour 12 shows as 12 with PM, not as 00.
        waitFor(() -> "2026-03-09 12:30 PM".contentEquals(shown.getText()));
    }

    /** SD playback opened with no current camera (the process restarted) stays open. */
    @Test
    public void sdPlaybackOpensWithoutACamera() {
        // No current camera is left in the cache.
        ZendevoApplication.getInstance().putCache("global_current_camera", null);
        SDPlayBackSettingXh playback = Robolectric.buildActivity(SDPlayBackSettingXh.class).setup().get();
        // The screen stays open.
        assertFalse(playback.isFinishing());
    }
}
