package com.zendevo.zendevo.module.main;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.module.message.SystemMessageActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.db.CameraPersistence;
import request.DeviceListRequest;
import standin.CloudServer;

/** Rules the home and message jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void aSlowPullOnTheDeviceListRefreshesIt() {
        registerAndLogIn("puller@example.com", "Secret123");
        HomeJobsTest.bind("00626E00F101", "Attic");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        PullToRefreshListView list = main.findViewById(R.id.lv_mycameras);
        ListView rows = list.getRefreshableView();
        waitFor(() -> rows.getChildCount() > rows.getHeaderViewsCount());

        View row = rows.getChildAt(rows.getHeaderViewsCount());
        int[] at = new int[2];
        int[] base = new int[2];
        row.getLocationInWindow(at);
        list.getLocationInWindow(base);
        float x = at[0] - base[0] + 1;
        float y = at[1] - base[1] + 1;
        int slop = ViewConfiguration.get(main).getScaledTouchSlop();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= slop * 3; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + slop * 40, MotionEvent.ACTION_UP, x, y + slop * 3, 0));

        assertTrue(list.isRefreshing());
    }

    @Test
    public void theDeviceFilterTakesTheCheckedCameraAndTodayIsKeyedYyyyMmDd() {
        registerAndLogIn("filter@example.com", "Secret123");
        Camera kitchen = HomeJobsTest.bind("00626E00F201", "Kitchen");
        Camera porch = HomeJobsTest.bind("00626E00F202", "Porch");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (Camera camera : new Camera[] {kitchen, porch}) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("title", "Motion at " + camera.getDeviceName());
            alarm.addProperty("type", 1);
            alarm.addProperty("date", today + " 08:30:00");
            CloudServer.start().addMessage(camera.getMacAddr(), alarm);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_bottom_bar_alerts).performClick();
        waitFor(() -> CameraPersistence.getAlarmDates("", "", 0).size() == 1);

        assertEquals(today.replace("-", ""), CameraPersistence.getAlarmDates("", "", 0).get(0));
        List<CommenEntry> devices = new ArrayList<>();
        for (Camera camera : ActivityStack.activeDevices) {
            CommenEntry entry = new CommenEntry();
            entry.setData(camera);
            entry.setCheck("00626E00F201".equals(camera.getMacAddr()));
            devices.add(entry);
        }
        List<MessageAlarms> days = CameraPersistence.queryAlarms(new ArrayList<>(), devices, "");
        assertEquals(1, days.size());
        assertEquals(today.replace("-", ""), days.get(0).getTitle());
        assertEquals(1, days.get(0).getMessageAlarms().size());
        assertEquals("00626E00F201", days.get(0).getMessageAlarms().get(0).getMac());
        devices.get(0).setCheck(false);
        devices.get(1).setCheck(false);
        assertEquals(2, CameraPersistence.queryAlarms(new ArrayList<>(), devices, "").get(0).getMessageAlarms().size());
    }

    @Test
    public void aTappedNoticeIsReadAndStaysReadAfterAReload() {
        registerAndLogIn("reader@example.com", "Secret123");
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "Plan renewed");
        notice.addProperty("devName", "Porch");
        CloudServer.start().addSystemMessage("reader@example.com", notice);
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);

        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().visible().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_sys_msglist)).getRefreshableView();
        waitFor(() -> list.getChildCount() > list.getHeaderViewsCount());
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        assertEquals(ThirdWebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ActivityStack.systemMessages.clear();
        screen.querySysMessage();
        waitFor(() -> !ActivityStack.systemMessages.isEmpty());
        assertTrue(ActivityStack.systemMessages.get(0).getRead());
    }

    @Test
    public void theSavedListOrderSurvivesARefreshAndANewLogin() {
        registerAndLogIn("order@example.com", "Secret123");
        HomeJobsTest.bind("00626E00F301", "Alpha");
        HomeJobsTest.bind("00626E00F302", "Bravo");
        assertEquals(0, send(new DeviceListRequest()));
        ArrayList<Device> order = new ArrayList<>();
        order.add(ActivityStack.activeDevices.get(1));
        order.add(ActivityStack.activeDevices.get(0));
        CameraPersistence.saveDevices(order);
        ActivityStack.activeDevices.clear();
        registerAndLogIn("order@example.com", "Secret123");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ListView rows = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                Object item = rows.getAdapter().getItem(i);
                if (item instanceof Device) {
                    shown.add(((Device) item).getDeviceName());
                }
            }
            return shown.contains("Alpha") && shown.contains("Bravo");
        });
        assertTrue(shown.toString(), shown.indexOf("Bravo") < shown.indexOf("Alpha"));
    }
}
