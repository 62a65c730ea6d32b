package com.zendevo.zendevo.module.setting;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.main.HomeJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.GwArmingTimeInfo;
import com.zendevo.zendevo.entity.Ringbell;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.CommonUtils;
import request.AddToCloudRequest;
import request.GetRingBellPropertiesRequest;
import standin.CloudServer;

/** Issue 31: GW-04 arming schedules, RB-02 ring duration from the device list; the B8K station NVR uid rule. */
@RunWith(RobolectricTestRunner.class)
public class NvrGatewayBellTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Clicks the view with this id on the activity and builds the screen it started. */
    private static ActivityController<? extends Activity> next(Activity from, int id) {
        from.findViewById(id).performClick();
        return started(from);
    }

    static ActivityController<? extends Activity> started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> kind = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(kind, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the device list and clicks the row whose view has this id. */
    private static Activity listRow(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, id) != null);
        View row = shown(root, id);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return started(main).get();
    }

    @Test
    public void aNewArmingScheduleIsListedWithItsMode() {
        registerAndLogIn("schedules@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00E204", 1)));
        Activity detail = listRow(R.id.tv_gateway_name);
        Activity settings = next(detail, R.id.im_navigate_right).get();
        Activity arming = next(settings, R.id.ly_gateway_arming_setting).get();
        ActivityController<? extends Activity> list = next(arming, R.id.ll_gw_arming_time);
        Activity add = next(list.get(), R.id.bt_arming_time_add).get();
        add.findViewById(R.id.ly_navigate_rightsave).performClick();
        waitFor(add::isFinishing);

        list.pause().resume();
        ListView times = list.get().findViewById(R.id.lv_gw_arming_time);
        waitFor(() -> times.getAdapter() != null && times.getAdapter().getCount() == 1);
        assertEquals(1, ((GwArmingTimeInfo) times.getAdapter().getItem(0)).getGwModel());
    }

    @Test
    public void aChosenRingDurationIsKeptOnTheCloud() {
        CloudServer.start().registerDevice("00626E00B205", new JsonObject());
        registerAndLogIn("bells@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00B205", 2)));
        Activity hub = listRow(R.id.tv_ringbell_name);
        Activity duration = next(hub, R.id.ly_ringtone_duration).get();
        ListView times = duration.findViewById(R.id.listview);
        times.performItemClick(times.getChildAt(2), 2, 2);
        waitFor(duration::isFinishing);

        Ringbell reread = new Ringbell();
        reread.setIvid(ActivityStack.ringbellList.get(0).getIvid());
        assertEquals(0, send(new GetRingBellPropertiesRequest(reread)));
        assertEquals(5, reread.getRing_setting_time());
    }

    @Test
    public void theB8kStationNvrIsOneDeviceByItsUid() {
        String station = "ABCDEFGHIJKLMNOPQRSTU3XY";
        assertTrue(CommonUtils.isB8kNvr(station) && CommonUtils.isBaseStation(station) && CommonUtils.isB8kDevice(station)
                && CommonUtils.isStationNvrUid(station) && CommonUtils.isStationUid(station));
        String plain = "ABCDEFGHIJKLMNOPQRSTU2XY";
        assertEquals(CommonUtils.isB8kNvr(plain), CommonUtils.isBaseStation(plain));
        assertEquals(CommonUtils.isB8kNvr(plain), CommonUtils.isB8kDevice(plain));
        assertEquals(CommonUtils.isB8kNvr(plain), CommonUtils.isStationNvrUid(plain));
    }
}
