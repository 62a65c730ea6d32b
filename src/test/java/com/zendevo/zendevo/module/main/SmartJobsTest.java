/*
 * Exercises the Smart tab against CloudServer. storeRule saves a rule on the cloud through
 * SaveRuleRequest, and smartTab opens MainActivity on that tab. The tests check that a stored rule
 * is listed and that toggling its switch changes the cloud's state, and that a triggered started
 * rule is logged under today. They also build a new rule from a camera's event and function, and
 * check that a device with no functions still offers its events. pick stands in for the rule
 * screen's two nested result screens by handing each result back by hand. The last test leaves the
 * tap-to-run screen before the run's answer arrives.
 */
package com.zendevo.zendevo.module.main;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.IOTRule;
import com.zendevo.zendevo.entity.IOTRuleExecute;
import com.zendevo.zendevo.entity.SmartExecuteDayLogs;
import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.RuleEngine;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.zendevo.zendevo.entity.rule.TriggerDevice;
import com.zendevo.zendevo.module.iot.DeviceActionListActivity;
import com.zendevo.zendevo.module.iot.DeviceTriggerListActivity;
import com.zendevo.zendevo.module.iot.IOTRuleListActivity;
import com.zendevo.zendevo.module.iot.RuleEngineDeviceListActivity;
import com.zendevo.zendevo.module.iot.RuleEngineManageActivity;
import com.zendevo.zendevo.module.iot.fragment.TapToRunRuleFragment;
import com.zendevo.zendevo.module.smartmodel.SmartExecuteLogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import request.RuleEngineListRequest;
import request.SaveRuleRequest;
import standin.CloudServer;

/** Smart tab: the rule list and its switch, a new rule, the log of the rules run. */
@RunWith(RobolectricTestRunner.class)
public class SmartJobsTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** A rule on the camera's events, stored on the cloud as the rule screen saves one. */
    private static void storeRule(String mac, String name, String state) {
        // The rule id is "rule" followed by the MAC, so each camera gets its own id, for example
        // rule00626E00C101.
        RuleEngine rule = new RuleEngine();
        rule.setId("rule" + mac);
        rule.setName(name);
        // State is a plain string; the tests store either "stopped" or "started".
        rule.getState().setValue(state);
        // The trigger's device id ties the rule to the camera's events. The action is left empty
        // because only the trigger side matters here.
        TriggerDevice device = new TriggerDevice();
        device.setDeviceId(mac);
        Trigger trigger = new Trigger();
        trigger.setDevice(device);
        rule.setTriggers(trigger);
        rule.setActions(new Action());
        // The rule is serialised with Gson as the request body, and a 0 result means the cloud
        // accepted it.
        assertEquals(0, send(new SaveRuleRequest(new Gson().toJson(rule))));
    }

    /**
     * Builds a visible MainActivity and taps the Smart tab. Callers wait for the tab's content
     * themselves, since it loads asynchronously.
     */
    private static MainActivity smartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_smart).performClick();
        return main;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aStoredRuleIsListedAndItsSwitchIsKeptOnTheCloud() {
        registerAndLogIn("rules@example.com", "Secret123");
        HomeJobsTest.bind("00626E00C101", "Porch");
        storeRule("00626E00C101", "Porch light", "stopped");

        MainActivity main = smartTab();
        // Wait until the rule's name is shown anywhere in the window, which means the list has
        // been filled from the cloud.
        waitFor(() -> showsText(main.getWindow().getDecorView(), "Porch light"));
        // The second child of the first rule row is tapped as the rule's switch.
        ListView rules = main.findViewById(R.id.lv_automation_rule);
        ((ViewGroup) rules.getChildAt(0)).getChildAt(1).performClick();
        // The rule was stored stopped, so polling the cloud's rule list until the first rule reads
        // started proves that the tap was sent to the cloud.
        waitFor(() -> "started".equals(((List<RuleEngine>) HomeJobsTest.result(new RuleEngineListRequest())).get(0).getState().getValue()));
    }

    @Test
    public void aStartedRulesTriggerIsLoggedUnderToday() {
        registerAndLogIn("rulelog@example.com", "Secret123");
        HomeJobsTest.bind("00626E00C401", "Gate");
        // The rule is stored already started, and the motion event sent to the camera afterwards
        // is what should produce a log entry.
        storeRule("00626E00C401", "Gate light", "started");
        JsonObject event = new JsonObject();
        event.addProperty("type", "motion");
        CloudServer.start().deviceEvent("00626E00C401", event);

        MainActivity main = smartTab();
        // The log icon belongs to the Smart tab's layout, which appears asynchronously after the
        // tab click.
        waitFor(() -> main.findViewById(R.id.iv_navigate_rule_logs) != null);
        main.findViewById(R.id.iv_navigate_rule_logs).performClick();
        SmartExecuteLogActivity log = Robolectric.buildActivity(SmartExecuteLogActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        ExpandableListView days = log.findViewById(R.id.listview);
        // The adapter is set only once the log has loaded, so the group checks must wait for it.
        waitFor(() -> days.getExpandableListAdapter() != null);
        // A single event gives exactly one day group, and its key is today formatted yyyyMMdd in
        // Locale.ROOT.
        assertEquals(1, days.getExpandableListAdapter().getGroupCount());
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()),
                ((SmartExecuteDayLogs) days.getExpandableListAdapter().getGroup(0)).getDay());
        waitFor(() -> showsText(log.getWindow().getDecorView(), "Gate light"));
    }

    /**
     * The device list the rule screen opened for a result: its first device, that device's first
     * event or function, and the pick handed back to the rule screen.
     */
    private static void pick(Activity manage, Class<? extends Activity> rows) {
        // Takes the device-list intent the rule screen started, builds that screen and taps its
        // first device.
        Intent toDevices = shadowOf(manage).getNextStartedActivity();
        Activity devices = Robolectric.buildActivity(RuleEngineDeviceListActivity.class, toDevices).setup().get();
        ((ListView) devices.findViewById(R.id.lv_iot_device_list)).performItemClick(null, 0, 0);
        // The device list in turn starts the events or functions screen given as rows, where the
        // first row is tapped.
        Intent toRows = shadowOf(devices).getNextStartedActivity();
        Activity rowScreen = Robolectric.buildActivity(rows, toRows).setup().get();
        ((ListView) rowScreen.findViewById(R.id.lv_function_list)).performItemClick(null, 0, 0);
        // Results are handed back innermost first: the row screen's result to the device list,
        // then the device list's result to the rule screen. The device list can only pass the pick
        // on after it has received it.
        shadowOf(devices).receiveResult(toRows, shadowOf(rowScreen).getResultCode(), shadowOf(rowScreen).getResultIntent());
        shadowOf(manage).receiveResult(toDevices, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewRuleOfTheCamerasEventAndFunctionReachesTheCloud() {
        registerAndLogIn("newrule@example.com", "Secret123");
        JsonObject record = new JsonObject();
        // The model has one function, LinkSiren, flagged ruleExec, and one event, Motion, flagged
        // ruleCondition. The saved rule is expected to carry their name fields, Motion and Siren,
        // rather than the function's id.
        record.add("tslModel", JsonParser.parseString("{\"deviceId\":\"00626E00C301\",\"productId\":\"P1\","
                + "\"functions\":{\"LinkSiren\":{\"id\":\"LinkSiren\",\"name\":\"Siren\",\"inputs\":[],\"expand\":{\"ruleExec\":true}}},"
                + "\"events\":{\"Motion\":{\"id\":\"Motion\",\"name\":\"Motion\",\"expand\":{\"ruleCondition\":true}}}}"));
        CloudServer.start().registerDevice("00626E00C301", record);
        HomeJobsTest.bind("00626E00C301", "Hall");

        MainActivity main = smartTab();
        // Rule building waits until the first active device carries its TSL model.
        waitFor(() -> !ActivityStack.activeDevices.isEmpty() && ActivityStack.activeDevices.get(0).getIvyTSLMode() != null);
        main.findViewById(R.id.iv_navigate_rule_add).performClick();
        RuleEngineManageActivity manage = Robolectric.buildActivity(RuleEngineManageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The condition is picked before the action, each through the same pick sequence with its
        // own list screen.
        manage.findViewById(R.id.tv_add_rule_condition).performClick();
        pick(manage, DeviceTriggerListActivity.class);
        manage.findViewById(R.id.tv_add_rule_execute).performClick();
        pick(manage, DeviceActionListActivity.class);
        // Saving opens a naming dialog; the name typed there is confirmed and becomes the rule's
        // name on the cloud.
        manage.findViewById(R.id.ly_navigate_save).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_update_name)).setText("Hall siren");
        name.findViewById(R.id.btn_update_confirm).performClick();
        // The rule screen finishes once the save has gone through, so reading the cloud's list
        // after this wait sees the new rule.
        waitFor(manage::isFinishing);

        // The cloud's first rule must carry the given name, the event's name as its trigger and
        // the function's name as its action.
        RuleEngine saved = ((List<RuleEngine>) HomeJobsTest.result(new RuleEngineListRequest())).get(0);
        assertEquals("Hall siren", saved.getName());
        assertEquals("Motion", saved.getTriggers().get(0).getName());
        assertEquals("Siren", saved.getActions().get(0).getName());
    }

    @Test
    public void aDeviceWithEventsButNoFunctionsOffersItsEventsAsConditions() {
        registerAndLogIn("eventsonly@example.com", "Secret123");
        JsonObject record = new JsonObject();
        // functions is explicitly null, while the single event is still flagged as a condition.
        record.add("tslModel", JsonParser.parseString("{\"deviceId\":\"00626E00C501\",\"productId\":\"P1\",\"functions\":null,"
                + "\"events\":{\"Motion\":{\"id\":\"Motion\",\"name\":\"Motion\",\"expand\":{\"ruleCondition\":true}}}}"));
        CloudServer.start().registerDevice("00626E00C501", record);
        HomeJobsTest.bind("00626E00C501", "Hall");

        MainActivity main = smartTab();
        waitFor(() -> !ActivityStack.activeDevices.isEmpty() && ActivityStack.activeDevices.get(0).getIvyTSLMode() != null);
        main.findViewById(R.id.iv_navigate_rule_add).performClick();
        RuleEngineManageActivity manage = Robolectric.buildActivity(RuleEngineManageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        manage.findViewById(R.id.tv_add_rule_condition).performClick();
        pick(manage, DeviceTriggerListActivity.class);
        ListView conditions = manage.findViewById(R.id.lv_rule_condition_list);
        // The rule screen's condition list shows the Motion event, so a null functions map does
        // not prevent events being offered.
        assertEquals("Motion", ((Trigger) conditions.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aTapToRunAnswerThatComesAfterTheScreenIsLeftShowsNothing() {
        registerAndLogIn("taptorun@example.com", "Secret123");
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        // The controller is kept so the screen can be paused, stopped and destroyed later.
        ActivityController<IOTRuleListActivity> screen = Robolectric.buildActivity(IOTRuleListActivity.class).setup().visible();
        // The test takes the activity's first fragment as the tap-to-run fragment.
        TapToRunRuleFragment tapToRun = (TapToRunRuleFragment) screen.get().fragments.get(0);
        IOTRule rule = new IOTRule();
        rule.setRuleId("rule1");
        rule.setRuleName("Lights on");
        // The rule gets a single execute entry, for the device Hall, and is the only rule given to
        // the fragment.
        rule.setIotRuleExecutes(new IOTRuleExecute("ivid1", null, "Hall", null, null));
        tapToRun.setFragmentData(Collections.singletonList(rule));
        // getView on the grid's adapter builds the first cell directly, and tapping that cell's
        // second child starts the run.
        GridView grid = tapToRun.getView().findViewById(R.id.gv_tap_to_run_rule);
        ((ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(1).performClick();
        screen.pause().stop().destroy(); // the run's answer is still on its way
        // The test has no assertion: it passes as long as settling the pending work, including the
        // late answer, raises nothing after the screen is gone.
        AppTestSupport.settle();
    }
}
