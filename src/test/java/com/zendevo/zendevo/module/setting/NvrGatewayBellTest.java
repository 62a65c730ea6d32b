package com.zendevo.zendevo.module.setting;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.main.HomeJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.IotEditText;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GwArmingTimeInfo;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.module.iot.IOTRingBellActivity;
import com.zendevo.zendevo.module.pay.CloudAnswersJobsTest;
import com.zendevo.zendevo.module.ringbell.RingBellModifyAccountActivity;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.util.CommonUtils;
import request.AddToCloudRequest;
import request.BaseRequest;
import request.DeviceListRequest;
import request.GetRingBellPropertiesRequest;
import standin.CloudServer;

/** The gateway and ring bell jobs from their device-list rows; the B8K station NVR uid rule. */
@RunWith(RobolectricTestRunner.class)
public class NvrGatewayBellTest {

    /**
     * JUnit wraps each test in this rule, so each test starts from AppTestSupport.freshStart.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Clicks the view with this id on the activity and builds the screen it started. */
    public static ActivityController<? extends Activity> next(Activity from, int id) {
        // The click has to start a screen; started fails if none was started.
        from.findViewById(id).performClick();
        return started(from);
    }

    static ActivityController<? extends Activity> started(Activity from) {
        // The intent is removed from the shadow's queue, so two calls in a row build two different
        // started screens.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // asSubclass throws ClassCastException if the started class is not an Activity.
            Class<? extends Activity> kind = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(kind, intent).setup();
        } catch (ClassNotFoundException e) {
            // The checked exception is wrapped so started and next need no throws clause and fail
            // the test where they are called.
            throw new AssertionError(e);
        }
    }

    /** The value the cloud keeps for this device under /store/get/WHAT (read as the app's store requests read). */
    private static Object stored(String what, String ivid) {
        // A one-element array lets the anonymous request write the answer back.
        Object[] value = {null};
        // The request is named Get plus WHAT and posts to /store/get/WHAT; its code must be 0.
        assertEquals(0, send(new BaseRequest("Get" + what, "/store/get/" + what) {
            {
                // The instance initializer adds the device's ivid to the request before it is
                // sent.
                put("ivid", ivid);
            }

            @Override
            public void onSucceed(Object result) {
                // The answer is stored as it arrives; if onSucceed is never called the method
                // returns null, which String.valueOf turns into "null" in the callers.
                value[0] = result;
            }
        }));
        return value[0];
    }

    /** Opens the device list and clicks the row whose view has this id. */
    public static Activity listRow(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Waits until a view with this id is shown on the home list.
        waitFor(() -> shown(root, id) != null);
        View row = shown(root, id);
        // The label itself has no click listener, so the loop climbs to the nearest ancestor that
        // has one, the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row's click has to have started the device's screen.
        return started(main).get();
    }

    @Test
    public void aNewArmingScheduleIsListedWithItsMode() {
        registerAndLogIn("schedules@example.com", "Secret123");
        // The device is bound to the account with kind 1 and then appears as a gateway row.
        assertEquals(0, send(new AddToCloudRequest("00626E00E204", 1)));
        Activity detail = listRow(R.id.tv_gateway_name);
        Activity settings = next(detail, R.id.im_navigate_right).get();
        Activity arming = next(settings, R.id.ly_gateway_arming_setting).get();
        // The controller is kept so the list screen can be paused and resumed after the new
        // schedule is saved.
        ActivityController<? extends Activity> list = next(arming, R.id.ll_gw_arming_time);
        Activity add = next(list.get(), R.id.bt_arming_time_add).get();
        // The new schedule is saved with the add screen's defaults.
        add.findViewById(R.id.ly_navigate_rightsave).performClick();
        waitFor(add::isFinishing);

        // Pausing and resuming makes the list screen read its schedules again.
        list.pause().resume();
        ListView times = list.get().findViewById(R.id.lv_gw_arming_time);
        waitFor(() -> times.getAdapter() != null && times.getAdapter().getCount() == 1);
        // The single schedule carries model 1.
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
        // The third duration row is clicked; the cloud then keeps 5 for it.
        times.performItemClick(times.getChildAt(2), 2, 2);
        waitFor(duration::isFinishing);

        // A fresh Ringbell with only the ivid is filled from the cloud, not from the cached list
        // item.
        Ringbell reread = new Ringbell();
        reread.setIvid(ActivityStack.ringbellList.get(0).getIvid());
        assertEquals(0, send(new GetRingBellPropertiesRequest(reread)));
        assertEquals(5, reread.getRing_setting_time());
    }

    @Test
    public void anIotBellsPropertySetOnItsScreenIsKept() {
        // The bell registers product 7 with volume 3, and its model declares volume as a number.
        JsonObject bell = JsonParser.parseString("{\"productId\": 7, \"properties\": {\"volume\": \"3\"}, \"tslModel\":"
                + " {\"productId\": \"7\", \"properties\": {\"volume\": {\"id\": \"volume\", \"name\": \"Volume\","
                + " \"valueType\": {\"valueType\": \"NUMBER\"}}}}}").getAsJsonObject();
        CloudServer.start().registerDevice("00626E00B206", bell);
        registerAndLogIn("iotbells@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00B206", 2)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row is clicked only after the bell is listed with its property values and its row
        // shows.
        waitFor(() -> !ActivityStack.ringbellList.isEmpty() && ActivityStack.ringbellList.get(0).getPropertyValues() != null
                && shown(main.getWindow().getDecorView(), R.id.tv_ringbell_name) != null);
        View row = shown(main.getWindow().getDecorView(), R.id.tv_ringbell_name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity screen = started(main).get();
        // A bell with a product model opens the IoT bell screen.
        assertEquals(IOTRingBellActivity.class, screen.getClass());
        ListView list = screen.findViewById(R.id.lv_iot_function_list);
        // Function row 0 opens the volume editor.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity editor = started(screen).get();
        ((IotEditText) ((ViewGroup) editor.findViewById(R.id.ll_iot_menu_display)).getChildAt(0)).setText("5");
        // The editor saves, then finishes once the cloud has kept the value.
        editor.findViewById(R.id.ly_navigate_save).performClick();
        waitFor(editor::isFinishing);

        Ringbell reread = new Ringbell();
        reread.setIvid(ActivityStack.ringbellList.get(0).getIvid());
        // The reread is given an empty IvyTSLMode, and the answer then holds only the volume
        // property.
        reread.setIvyTSLMode(new IvyTSLMode());
        assertEquals(0, send(new GetRingBellPropertiesRequest(reread)));
        assertEquals(Collections.singleton("volume"), reread.getPropertyValues().keySet());
        // The saved 5 replaces the registered 3.
        assertEquals("5", reread.getPropertyValues().get("volume").getValue());
    }

    /** An IoT bell's reboot goes out with the bell's device id and reaches its command store. */
    @Test
    public void anIotBellsRebootIsSentForIt() {
        // This bell's model declares no properties; only the reboot is checked.
        CloudServer.start().registerDevice("00626E00B209", JsonParser.parseString("{\"productId\": 7, \"properties\": {\"volume\": \"3\"},"
                + " \"tslModel\": {\"productId\": \"7\", \"properties\": {}}}").getAsJsonObject());
        registerAndLogIn("iotbellreboot@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00B209", 2)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !ActivityStack.ringbellList.isEmpty() && ActivityStack.ringbellList.get(0).getPropertyValues() != null
                && shown(main.getWindow().getDecorView(), R.id.tv_ringbell_name) != null);
        View row = shown(main.getWindow().getDecorView(), R.id.tv_ringbell_name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity screen = started(main).get();
        assertEquals(IOTRingBellActivity.class, screen.getClass());
        screen.findViewById(R.id.ly_reboot_camera).performClick();
        // The confirm dialog is awaited before its button is pressed.
        waitFor(() -> StationNvrTest.deleteButton() != null);
        StationNvrTest.deleteButton().performClick();
        String ivid = ActivityStack.ringbellList.get(0).getIvid();
        // The cloud's deviceCommand store for this bell must hold a reboot command.
        waitFor(() -> String.valueOf(stored("deviceCommand", ivid)).contains("\"command\":\"reboot\""));
    }

    @Test
    public void aBellsNightLightTurnedOnIsKeptOnTheCloudAndItsRebootIsSent() {
        CloudServer.start().registerDevice("00626E00B207", new JsonObject());
        registerAndLogIn("belllights@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00B207", 2)));
        Activity hub = listRow(R.id.tv_ringbell_name);
        // The night-light switch is clicked on the bell's hub.
        hub.findViewById(R.id.tb_night_light).performClick();
        Ringbell bell = ActivityStack.ringbellList.get(0);
        // The local bell has its switch set once the change is done.
        waitFor(() -> bell.getNightlight_switch() == 1);

        Ringbell reread = new Ringbell();
        reread.setIvid(bell.getIvid());
        // Reread from the cloud, the switch is 1 as well.
        assertEquals(0, send(new GetRingBellPropertiesRequest(reread)));
        assertEquals(1, reread.getNightlight_switch());

        hub.findViewById(R.id.ly_reboot_camera).performClick();
        // The reboot dialog is confirmed straight away; the stored command is then awaited.
        StationNvrTest.deleteButton().performClick();
        waitFor(() -> String.valueOf(stored("deviceCommand", bell.getIvid())).contains("\"command\":\"reboot\""));
    }

    /**
     * a LAN bell's firmware page shows the version it registered and offers the newest app firmware published for its
     * system version, which it runs: reopened, the page reads it as current.
     */
    @Test
    public void aBellsFirmwarePageShowsTheVersionItRegisteredAndOffersTheOnePublishedForIt() {
        CloudServer.start().registerDevice("00626E00B208", JsonParser.parseString(
                "{\"properties\": {\"version\": {\"sysVersion\": \"1.2.3\", \"appVersion\": \"4.5.6\"}}}").getAsJsonObject());
        // Two firmwares are published for system 1.2.3; the page must offer the newer one, 4.6.0,
        // not 4.5.7.
        CloudServer.start().publishFirmware("1.2.3", JsonParser.parseString("{\"version\": \"4.5.7\", \"type\": 2, \"detailsId\": 5}").getAsJsonObject());
        CloudServer.start().publishFirmware("1.2.3", JsonParser.parseString("{\"version\": \"4.6.0\", \"type\": 2, \"detailsId\": 6}").getAsJsonObject());
        registerAndLogIn("bellversion@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00B208", 2)));
        Activity hub = listRow(R.id.tv_ringbell_name);
        waitFor(() -> "1.2.3".equals(ActivityStack.ringbellList.get(0).getVersion_sysVersion()));
        Activity firmware = next(hub, R.id.ly_firmware_upgrade).get();
        // The current version shows as system and app version joined by an underscore:
        // 1.2.3_4.5.6.
        String shown = firmware.getString(R.string.firmwareupgrade_current_version) + "1.2.3_4.5.6";
        waitFor(() -> AppTestSupport.showsText(firmware.getWindow().getDecorView(), shown));
        TextView offered = firmware.findViewById(R.id.tv_getfirmwaresucc_new_version);
        waitFor(() -> offered.isShown() && "New version: 1.2.3_4.6.0".contentEquals(offered.getText()));
        // CloudAnswersJobsTest.upgraded has to report true for the page's upgrade.
        assertTrue(CloudAnswersJobsTest.upgraded(firmware));

        // The list row is opened again, so the bell is read anew and reports app version 4.6.0.
        Activity again = listRow(R.id.tv_ringbell_name);
        waitFor(() -> "4.6.0".equals(ActivityStack.ringbellList.get(0).getVersion_appVersion()));
        TextView current = next(again, R.id.ly_firmware_upgrade).get().findViewById(R.id.tv_latest_current_version);
        // The reopened page reads 1.2.3_4.6.0 as current.
        waitFor(() -> current.isShown() && current.getText().toString().endsWith("1.2.3_4.6.0"));
    }

    /** An IoT bell's firmware page, from its functions, offers the firmware published for the versions it registered with, labelled, with its notes. */
    @Test
    public void anIotBellsFirmwarePageOffersTheNewerFirmware() {
        CloudServer.start().registerDevice("00626E00B210", JsonParser.parseString("{\"productId\": 7, \"properties\": {\"volume\": \"3\"},"
                + " \"hardwareVer\": \"1.4.0.1\", \"firmwareVer\": \"2.1.0.0\", \"tslModel\": {\"productId\": \"7\", \"properties\": {}}}").getAsJsonObject());
        CloudServer.start().publishFirmware("1.4.0.1", JsonParser.parseString("{\"version\": \"2.2.0.0\", \"type\": 2, \"detailsId\": 8,"
                + " \"desEnglish\": \"Louder chime\", \"downloadUri\": \"http://127.0.0.1/bell.bin\"}").getAsJsonObject());
        registerAndLogIn("iotbellfirmware@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00B210", 2)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !ActivityStack.ringbellList.isEmpty() && ActivityStack.ringbellList.get(0).getPropertyValues() != null
                && shown(main.getWindow().getDecorView(), R.id.tv_ringbell_name) != null);
        ((View) shown(main.getWindow().getDecorView(), R.id.tv_ringbell_name).getParent()).performClick();
        // The bell screen's right title button opens its functions.
        Activity functions = next(started(main).get(), R.id.ly_navigate_rightsave).get();
        Activity firmware = next(functions, R.id.ll_firmware_upgrade).get();
        TextView offered = firmware.findViewById(R.id.tv_getfirmwaresucc_new_version);
        waitFor(() -> offered.isShown() && "New version: 2.2.0.0".contentEquals(offered.getText()));
        // The firmware's English notes are shown on the page.
        assertTrue(AppTestSupport.showsText(firmware.getWindow().getDecorView(), "Louder chime"));
    }

    @Test
    public void aGatewaysAlarmNumbersAreKeptAndADuplicateIsRefused() {
        registerAndLogIn("gwphones@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00E205", 1)));
        Activity detail = listRow(R.id.tv_gateway_name);
        Activity settings = next(detail, R.id.im_navigate_right).get();
        Activity phones = next(settings, R.id.ly_alarm_phone_num).get();
        // Each pair is an area code field and a number field; both rows get 1 and 5550100.
        int[][] rows = {{R.id.et_area_code_1, R.id.et_phone_number_1}, {R.id.et_area_code_2, R.id.et_phone_number_2}};
        for (int[] row : rows) {
            ((EditText) phones.findViewById(row[0])).setText("1");
            ((EditText) phones.findViewById(row[1])).setText("5550100");
        }
        phones.findViewById(R.id.ly_navigate_rightsave).performClick();
        // After the first save the page is still open: two equal numbers are refused.
        ShadowLooper.idleMainLooper();
        assertFalse(phones.isFinishing());
        ((EditText) phones.findViewById(R.id.et_phone_number_2)).setText("5550101");
        phones.findViewById(R.id.ly_navigate_rightsave).performClick();
        waitFor(phones::isFinishing);

        // The phone page is opened again from the same settings screen, so it reads the numbers
        // anew.
        Activity again = next(settings, R.id.ly_alarm_phone_num).get();
        waitFor(() -> "5550101".equals(((EditText) again.findViewById(R.id.et_phone_number_2)).getText().toString()));
        assertEquals("5550100", ((EditText) again.findViewById(R.id.et_phone_number_1)).getText().toString());
    }

    @Test
    public void aGatewaysLanguageIsReadBackItsNameKeptAndItsDeleteUnbindsIt() {
        registerAndLogIn("gwlanguage@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00E206", 1)));
        Activity settings = next(listRow(R.id.tv_gateway_name), R.id.im_navigate_right).get();
        Activity language = next(settings, R.id.ly_gateway_host_language).get();
        // Choosing the rl_host_lan_de row saves the language, and the page closes.
        language.findViewById(R.id.rl_host_lan_de).performClick();
        waitFor(language::isFinishing);
        // Clearing the cached devices makes the reopened list read the gateway from the cloud
        // again.
        ActivityStack.iotDevices.clear();
        Activity again = next(next(listRow(R.id.tv_gateway_name), R.id.im_navigate_right).get(), R.id.ly_gateway_host_language).get();
        // The reopened page marks the same language.
        waitFor(() -> again.findViewById(R.id.iv_host_lan_de).getVisibility() == View.VISIBLE);
        // The name page opens from the first settings screen, which is still alive.
        Activity version = next(settings, R.id.ly_gateway_host_version).get();
        ((EditText) version.findViewById(R.id.et_gateway_name)).setText("Hall");
        version.findViewById(R.id.ly_navigate_rightsave).performClick();
        waitFor(version::isFinishing);
        // The cache is cleared again, so the list request fills it from the cloud.
        ActivityStack.iotDevices.clear();
        assertEquals(0, send(new DeviceListRequest()));
        assertEquals("Hall", ActivityStack.gateways.get(0).getDeviceName());

        // Delete asks for confirmation, and the dialog's confirm button is then pressed.
        settings.findViewById(R.id.tv_gateway_delete).performClick();
        StationNvrTest.deleteButton().performClick();
        // After the unbind, the settings screen starts another screen; the wait is for that.
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(0, send(new DeviceListRequest()));
        // Read from the cloud again, the account has no gateways left.
        assertTrue(ActivityStack.gateways.isEmpty());
    }

    @Test
    public void aPresentGatewayIsArmedDisarmedAndSetHomeAndTheModeIsReadBack() {
        CloudServer.start().registerDevice("00626E00E207", new JsonObject());
        registerAndLogIn("gwarming@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00E207", 1)));
        Activity detail = listRow(R.id.tv_gateway_name);
        // The arming button is enabled once the gateway's state has been read.
        waitFor(() -> detail.findViewById(R.id.iv_gateway_control_arming).isEnabled());
        // the screen's own first status queries answer before the first click (a later answer would
        // put back the mode read before it)
        int[] turns = {0};
        // The condition turns true only on its 26th call, so waitFor keeps going for 25 calls
        // before the first click.
        waitFor(() -> ++turns[0] > 25);
        Gateway gateway = ActivityStack.gateways.get(0);
        // Each step pairs a button with the arming status it must set: arm 1, disarm 0, home 2.
        int[][] steps = {{R.id.iv_gateway_control_arming, 1}, {R.id.iv_gateway_control_disarming, 0},
                {R.id.iv_gateway_control_home_defense, 2}};
        for (int[] step : steps) {
            detail.findViewById(step[0]).performClick();
            // The status is awaited after each click, so the three clicks go out one after
            // another.
            waitFor(() -> gateway.getArmingStatus() == step[1]);
        }
        ActivityStack.iotDevices.clear();
        listRow(R.id.tv_gateway_name);
        // A new gateway object, read after the cache is cleared, must hold the last mode, 2.
        waitFor(() -> ActivityStack.gateways.get(0) != gateway && ActivityStack.gateways.get(0).getArmingStatus() == 2);
    }

    @Test
    public void aGatewaysRegisteredSensorIsListedInItsAccessories() {
        CloudServer.start().registerDevice("00626E00E208", JsonParser.parseString("{\"sensors\": [{\"ivid\": \"s1\","
                + " \"deviceName\": \"Back door\", \"deviceType\": 1, \"online\": true}]}").getAsJsonObject());
        registerAndLogIn("gwsensors@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00E208", 1)));
        Activity accessories = next(listRow(R.id.tv_gateway_name), R.id.ly_accessories_management).get();
        // The registered sensor's name appears on the accessories page.
        assertTrue(AppTestSupport.showsText(accessories.getWindow().getDecorView(), "Back door"));
    }

    @Test
    public void aBellsNewLoginAndNameSetOnItsPagesAreKept() {
        CloudServer.start().registerDevice("00626E00B209", JsonParser.parseString(
                "{\"properties\": {\"account\": {\"user\": \"admin\", \"password\": \"Bell2024\"}}}").getAsJsonObject());
        registerAndLogIn("bellsecurity@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00B209", 2)));
        Activity hub = listRow(R.id.tv_ringbell_name);
        // The hub has read the bell's registered account once the user name is admin.
        waitFor(() -> "admin".equals(ActivityStack.ringbellList.get(0).getUserName()));
        Activity security = next(hub, R.id.ly_ring_security_settings).get();
        // The fields are, in order, the old user, the old password, the new user and the new
        // password twice; the strings line up with the ids below.
        String[] fields = {"admin", "Bell2024", "keeper", "abc123", "abc123"};
        int[] ids = {R.id.et_camera_username, R.id.et_camera_password, R.id.et_camera_username_new,
                R.id.et_camera_password_new1, R.id.et_camera_password_new2};
        for (int i = 0; i < ids.length; i++) {
            ((CommonEditText) security.findViewById(ids[i])).editText.setText(fields[i]);
        }
        security.findViewById(R.id.btn_submit).performClick();
        // The page finishes once the cloud has kept the new login.
        waitFor(security::isFinishing);

        Ringbell reread = new Ringbell();
        reread.setIvid(ActivityStack.ringbellList.get(0).getIvid());
        assertEquals(0, send(new GetRingBellPropertiesRequest(reread)));
        assertEquals("keeper", reread.getUserName());
        assertEquals("abc123", reread.getPassword());

        Activity info = next(hub, R.id.ly_ring_info).get();
        ((EditText) info.findViewById(R.id.et_camera_name)).setText("Porch");
        info.findViewById(R.id.ly_navigate_rightsave).performClick();
        waitFor(info::isFinishing);
        // The same reread object is filled again from the cloud after the rename.
        assertEquals(0, send(new GetRingBellPropertiesRequest(reread)));
        assertEquals("Porch", reread.getDeviceName());
    }

    @Test
    public void aBellResetFromItsHubOpensTheAccountPageFromItsRow() {
        CloudServer.start().registerDevice("00626E00B20A", new JsonObject());
        registerAndLogIn("bellreset@example.com", "Secret123");
        assertEquals(0, send(new AddToCloudRequest("00626E00B20A", 2)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(main.getWindow().getDecorView(), R.id.tv_ringbell_name) != null);
        View row = shown(main.getWindow().getDecorView(), R.id.tv_ringbell_name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity reset = next(started(main).get(), R.id.ly_reset_device).get();
        reset.findViewById(R.id.ly_reset_now).performClick();
        // Cancelling the reset dialog still ends the reset page.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_cancel).performClick();
        waitFor(reset::isFinishing);

        // The same row, clicked again after the reset, must open the account page.
        row.performClick();
        assertEquals(RingBellModifyAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theB8kKitsBaseStationAndRecorderAreToldByTheirUid() {
        // The first 21 characters are letters, then 3 at index 21 and X at index 22.
        String station = "ABCDEFGHIJKLMNOPQRSTU3XY";
        assertTrue(CommonUtils.isB8kNvr(station) && CommonUtils.isBaseStation(station) && CommonUtils.isB8kDevice(station)
                && CommonUtils.isStationNvrUid(station) && CommonUtils.isStationUid(station));
        String recorder = "ABCDEFGHIJKLMNOPQRSTU3NY";
        // Changing X to N keeps the kit NVR and station rules true but turns off the base-station
        // and B8K-device rules.
        assertTrue(CommonUtils.isB8kNvr(recorder) && !CommonUtils.isBaseStation(recorder) && !CommonUtils.isB8kDevice(recorder)
                && CommonUtils.isStationNvrUid(recorder) && CommonUtils.isStationUid(recorder));
        String plain = "ABCDEFGHIJKLMNOPQRSTU2XY";
        // With 2 at index 21, only agreement between the rules is checked, not their values.
        assertEquals(CommonUtils.isB8kNvr(plain), CommonUtils.isBaseStation(plain));
        assertEquals(CommonUtils.isB8kNvr(plain), CommonUtils.isB8kDevice(plain));
        assertEquals(CommonUtils.isB8kNvr(plain), CommonUtils.isStationNvrUid(plain));
    }
}
