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

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.GwArmingTimeInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.CommonUtils;
import request.AddToCloudRequest;

/** Issue 31: GW-04 arming schedules from the device list; the B8K station NVR uid rule. */
@RunWith(RobolectricTestRunner.class)
public class NvrGatewayBellTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Clicks the view with this id on the activity and builds the screen it started. */
    private static ActivityController<? extends Activity> next(Activity from, int id) {
        View view = from.findViewById(id);
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> kind = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(kind, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aNewArmingScheduleIsListedWithItsMode() {
        registerAndLogIn("schedules@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00E204", 1)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.tv_gateway_name) != null);
        View row = shown(root, R.id.tv_gateway_name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(GatewayDetailActivity2.class, detailIntent).setup().get();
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
    public void theB8kStationNvrIsOneDeviceByItsUid() {
        String station = "ABCDEFGHIJKLMNOPQRSTU3XY";
        assertTrue(CommonUtils.isB8kNvr(station) && CommonUtils.isBaseStation(station) && CommonUtils.isB8kDevice(station));
        String plain = "ABCDEFGHIJKLMNOPQRSTU2XY";
        assertEquals(CommonUtils.isB8kNvr(plain), CommonUtils.isBaseStation(plain));
        assertEquals(CommonUtils.isB8kNvr(plain), CommonUtils.isB8kDevice(plain));
    }
}
