package com.zendevo.zendevo.module.setting;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.OSDSetting;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.add.InstallRingbellVideoActivity;
import com.zendevo.zendevo.module.doorbell.ElectronicalDurationActivity;
import com.zendevo.zendevo.module.doorbell.TraditionalRingBellActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import request.AddCameraRequest;
import request.DeviceListRequest;

/** The camera settings hub (CS-01) and the jobs opened from its rows, each on the camera stand-in */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** The stand-in cloud lives as long as the JVM: each test binds its own camera to its own account. */
    private static int run;

    private Camera camera;

    /** A camera known to the camera stand-in, bound to the logged-in account, logged in. */
    @Before
    public void setUp() {
        // The screen drops a click within 500 ms of the last one (CommonUtils.isFastClick); its
        // time outlives the clock reset between tests, so the clock moves past it first (an hour
        // more for each test run before).
        run++;
        ShadowLooper.idleMainLooper(run, TimeUnit.HOURS);
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        registerAndLogIn("settings" + run + "@example.com", "Secret123");
        camera = bind('C', new ProductAllInfo());
    }

    /**
     * Binds a camera of the given uid type (character 21) and product info to the account, logged
     * in and current.
     */
    private Camera bind(char type, ProductAllInfo info) {
        DiscoveryNode node = new DiscoveryNode();
        node.uid = "ZDVCAMSET000000000" + (10 + run) + "A" + type + "1X";
        node.mac = "00626E00" + type + "S" + (10 + run);
        node.ip = "192.168.1.21";
        node.port = 88;
        node.name = "Hall";
        FosSdkJNI.registerDevice(node, null, null, info);

        Camera added = new Camera();
        added.setIpcUid(node.uid);
        added.setMacAddr(node.mac);
        added.setDeviceName("Hall");
        added.setUsername("admin");
        added.setPassword("");
        assertEquals(0, send(new AddCameraRequest(added, true)));
        assertEquals(0, send(new DeviceListRequest()));
        for (Camera listed : ActivityStack.activeDevices) {
            if (listed.getIpcUid().equals(node.uid)) {
                assertEquals(0, listed.login());
                ZendevoApplication.getInstance().putCache("global_current_camera", listed);
                return listed;
            }
        }
        throw new AssertionError("not listed: " + node.uid);
    }

    /** Product info with these bits of the app's feature list (CommonUtils.FEATURES) set. */
    private static ProductAllInfo features(int... bits) {
        ProductAllInfo info = new ProductAllInfo();
        for (int bit : bits) {
            info.ability[bit / 32] |= 1 << (bit % 32);
        }
        return info;
    }

    /** Opens the hub, clicks the row and builds the screen from the intent the hub started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(int row) throws ClassNotFoundException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CameraSettingActivity hub = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        hub.findViewById(row).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Clicks the option with the given text in the last popup the app showed. */
    private static void choose(String option) {
        View item = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), option);
        assertTrue("no option " + option, item != null);
        item.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private DevSystemTime storedTime() {
        DevSystemTime stored = new DevSystemTime();
        assertEquals(0, FosSdkJNI.GetSystemTime(camera.getHandlerNO(), 1000, stored));
        return stored;
    }

    @Test
    public void theTimeStampSwitchIsStoredOnTheCamera() {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        ToggleButton showTime = settings.findViewById(R.id.tb_show_time);
        boolean wanted = !showTime.isChecked();
        showTime.performClick();
        assertFalse("the switch waits for the camera", showTime.isEnabled());
        waitFor(showTime::isEnabled);

        assertEquals(wanted, showTime.isChecked());
        OSDSetting stored = new OSDSetting();
        assertEquals(0, FosSdkJNI.GetOSDSetting(camera.getHandlerNO(), 1000, stored));
        assertEquals(wanted ? 1 : 0, stored.isEnableTimeStamp);
    }

    /** CS-05: the camera's time shows on opening; 24 h, the date format and NTP off each change only their field. */
    @Test
    public void timeSettingsAreKeptOnTheCamera() throws Exception {
        DevSystemTime kept = new DevSystemTime();
        kept.year = 2026;
        kept.mon = 3;
        kept.day = 9;
        kept.hour = 14;
        kept.minute = 5;
        kept.timeZone = -3600;
        kept.ntpServer = "time.example.com";
        assertEquals(0, FosSdkJNI.SetSystemTime(camera.getHandlerNO(), 1000, kept));

        SyncTimeActivity time = open(R.id.ly_sync_time);
        TextView timeFormat = time.findViewById(R.id.tv_time_format);
        waitFor(() -> "12H".contentEquals(timeFormat.getText()));
        assertEquals("2026-03-09 02:05 PM", ((TextView) time.findViewById(R.id.tv_mobile_time)).getText().toString());
        assertEquals("YYYY-MM-DD", ((TextView) time.findViewById(R.id.tv_date_format)).getText().toString());

        time.findViewById(R.id.ll_dst_time_format).performClick();
        choose("24H");
        waitFor(() -> storedTime().timeFormat == 1);
        time.findViewById(R.id.ll_dst_date_format).performClick();
        choose("DD/MM/YYYY");
        waitFor(() -> storedTime().dateFormat == 1);
        ToggleButton ntp = time.findViewById(R.id.tb_auto_sync);
        assertTrue(ntp.isChecked());
        ntp.performClick();
        waitFor(() -> storedTime().timeSource == 1);

        DevSystemTime stored = storedTime();
        assertEquals(1, stored.timeFormat);
        assertEquals(1, stored.dateFormat);
        assertEquals(-3600, stored.timeZone);
        assertEquals("time.example.com", stored.ntpServer);
        SyncTimeActivity again = open(R.id.ly_sync_time);
        TextView shown = again.findViewById(R.id.tv_date_format);
        waitFor(() -> "DD/MM/YYYY".contentEquals(shown.getText()));
        assertEquals("24H", ((TextView) again.findViewById(R.id.tv_time_format)).getText().toString());
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_auto_sync)).isChecked());
    }

    /** CS-22: a doorbell's chime set to electronic, then 4 s; both kept on the doorbell and shown again. */
    @Test
    public void chimeTypeAndDurationAreKeptOnTheDoorbell() throws Exception {
        Camera bell = bind('D', features(211)); // ringbell
        assertEquals("<CGI_Result><result>0</result></CGI_Result>",
                FosSdkJNI.doCGI(bell.getHandlerNO(), "cmd=setBellKeyBellType&BellTone=1&BellType=1"));
        TraditionalRingBellActivity chime = open(R.id.ly_ringbell);
        View duration = chime.findViewById(R.id.ly_ringtone_duration);
        waitFor(() -> chime.getString(R.string.seting_mechanical).contentEquals(
                ((TextView) chime.findViewById(R.id.ring_bell_type)).getText()));
        assertEquals(View.GONE, duration.getVisibility());

        chime.findViewById(R.id.ly_ring_bell_type).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) ((ViewGroup) sheet).getChildAt(1)).setCurrentItem(1);
        sheet.findViewById(R.id.save).performClick();
        assertEquals(View.VISIBLE, duration.getVisibility());
        ShadowLooper.idleMainLooper(); // butterknife takes one click per looper turn
        chime.findViewById(R.id.submit).performClick();
        waitFor(chime::isFinishing);
        assertEquals(InstallRingbellVideoActivity.class.getName(),
                shadowOf(chime).getNextStartedActivity().getComponent().getClassName());
        assertTrue(FosSdkJNI.doCGI(bell.getHandlerNO(), "cmd=getBellKeyBellType").contains("<BellType>0</BellType>"));

        TraditionalRingBellActivity again = open(R.id.ly_ringbell);
        View row = again.findViewById(R.id.ly_ringtone_duration);
        waitFor(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        ElectronicalDurationActivity durations = Robolectric.buildActivity(ElectronicalDurationActivity.class, next).setup().get();
        ListView list = durations.findViewById(R.id.listview);
        list.performItemClick(null, 1, 1);
        waitFor(durations::isFinishing);
        assertTrue(FosSdkJNI.doCGI(bell.getHandlerNO(), "cmd=getBellKeyBellTime").contains("<BellTime>4</BellTime>"));
        TraditionalRingBellActivity shown = open(R.id.ly_ringbell);
        waitFor(() -> "4s".contentEquals(((TextView) shown.findViewById(R.id.ringtone_duration)).getText()));
    }
}
